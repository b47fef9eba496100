/*
 * Holds typed references to the five views of a media selection layout (a camera preview, a photo
 * list, an empty-state view, a button and a text view) and declares the setter through which a
 * SelectMediaViewModel is supplied. Subclasses pass the views they have located to the
 * constructor, which stores them in final fields. Subclasses implement the setter to keep the
 * viewModel field and refresh the views.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.photos.photos.view.CameraPreview;
import com.zomato.library.mediakit.photos.photos.viewmodel.SelectMediaViewModel;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class CameraBinding extends ViewDataBinding {
    // views
    public final ZButton button;
    public final CameraPreview cameraPreview;
    public final NoContentView noContent;
    public final RecyclerView photoList;
    public final ZTextView textView;
    // variables
    protected SelectMediaViewModel viewModel;

    /**
     * Arguments are positional, in the order textView, button, cameraPreview, noContent,
     * photoList, which differs from the field order above.
     */
    protected CameraBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , ZTextView textView
            , ZButton button
            , CameraPreview cameraPreview
            , NoContentView noContent
            , RecyclerView photoList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.button = button;
        this.cameraPreview = cameraPreview;
        this.noContent = noContent;
        this.photoList = photoList;
    }
    // variable setters
    public abstract void setCameraViewModel(@Nullable SelectMediaViewModel ViewModel);

}
