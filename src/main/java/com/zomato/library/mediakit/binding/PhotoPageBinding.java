/*
 * Declares the view references and view-model slot for a page with an action button, an overlay
 * and a list. A concrete subclass supplies setViewModel and the code that pushes model values into
 * these views.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.photos.photos.viewmodel.MediaPreviewViewModel;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.overlay.NitroOverlay;

public abstract class PhotoPageBinding extends ViewDataBinding {
    public final ZUKButton actionButton;

    public final NitroOverlay overlay;

    public final RecyclerView recyclerView;

    protected MediaPreviewViewModel viewModel;

    /**
     * Stores the three child views handed in by the subclass; bindingComponent, root and
     * localFieldCount go unchanged to ViewDataBinding.
     */
    protected PhotoPageBinding(Object bindingComponent, View root, int localFieldCount
            , ZUKButton actionButton
            , NitroOverlay overlay
            , RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.overlay = overlay;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(MediaPreviewViewModel viewModel);
}
