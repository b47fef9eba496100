/*
 * Declares the binding contract for the cover image selection screen, exposing a frame container,
 * an overlay, a list and an action button. It also holds an ImageSelectionViewModel slot that
 * subclasses fill through setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.user.cover.viewmodel.ImageSelectionViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.lib.atom.ZButton;

public abstract class UserCoverBaseBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final NitroOverlay overlay;
    public final RecyclerView recyclerView;
    public final ZButton actionButton;
    protected ImageSelectionViewModel mViewModel;

    protected UserCoverBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   FrameLayout frameContainer, NitroOverlay overlay,
                                   RecyclerView recyclerView, ZButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.overlay = overlay;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(ImageSelectionViewModel viewModel);
}
