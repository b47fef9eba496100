/*
 * Abstract binding for an album row. It holds the title, count, thumbnail and container views plus
 * a PhotoSelectionViewModel slot, and offers static helpers that bind an already inflated view to
 * the item_select_album layout. The concrete subclass implements setPhoto and keeps the views up
 * to date.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoSelectionViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class SelectAlbumItemBinding extends ViewDataBinding {
    public final NitroTextView countView;

    public final FrameLayout container;

    public final NitroTextView titleView;

    public final ImageView thumbnailView;

    protected PhotoSelectionViewModel albumModel;

    protected SelectAlbumItemBinding(Object bindingComponent
            , View root, int localFieldCount, NitroTextView titleView
            , NitroTextView countView, ImageView thumbnailView
            , FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.countView = countView;
        this.thumbnailView = thumbnailView;
        this.container = container;
    }

    public abstract void setPhoto(PhotoSelectionViewModel viewModel);

    /**
     * Passes the default component from DataBindingUtil, so callers need no component of their
     * own, and returns whatever bindItem produces.
     */
    public static SelectAlbumItemBinding bindWithDefaults(View view) {
        return bindItem(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectAlbumItemBinding bindItem(View view
            , Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with the item_select_album layout id and casts the
        // result to this type.
        return (SelectAlbumItemBinding) bind(bindingComponent, view, R.layout.item_select_album);
    }
}
