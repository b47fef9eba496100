/*
 * Base holder for a layout whose one tracked view is a RecyclerView. Subclasses receive that view
 * through the constructor and implement setPhotoData to store an AlbumListViewModel in photoData
 * and rebind the list.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.photos.photos.viewmodel.AlbumListViewModel;

public abstract class PhotoListBinding extends ViewDataBinding {
    // views
    public final RecyclerView recyclerView;
    // variables
    protected AlbumListViewModel photoData;

    protected PhotoListBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    // variable setters
    public abstract void setPhotoData(@Nullable AlbumListViewModel PhotoData);
}
