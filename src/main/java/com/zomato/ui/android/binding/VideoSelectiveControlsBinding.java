/*
 * Abstract data-binding holder for the selective video controls layout. It keeps that layout's
 * views, the included VideoBaseBinding and an ExpandableVideoViewModel, while a subclass supplies
 * setViewModel. The static bindView methods attach a binding to an already inflated view of
 * layout_video_selective_controls_type2.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class VideoSelectiveControlsBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ZIconFontTextView rewindButton;
    public final VideoBaseBinding videoBaseBinding;
    public final ZIconFontTextView forwardButton;
    public final View overlayView;
    public final ZIconFontTextView fullscreenButton;
    public final ZIconFontTextView muteButton;
    public final ConstraintLayout controlsContainer;
    public final ZTextView videoSubtitle;
    /**
     * Returned by getViewModel; VideoSelectiveControlsType2Binding stores the model here in its
     * setViewModel.
     */
    protected ExpandableVideoViewModel viewModel;

    public ExpandableVideoViewModel getViewModel() {
        return viewModel;
    }

    protected VideoSelectiveControlsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ZIconFontTextView rewindButton, VideoBaseBinding videoBaseBinding, ZIconFontTextView forwardButton, View overlayView, ZIconFontTextView fullscreenButton, ZIconFontTextView muteButton, ConstraintLayout controlsContainer, ZTextView videoSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.rewindButton = rewindButton;
        this.videoBaseBinding = videoBaseBinding;
        // Marks the included binding as contained by this one, so a rebind it requests is
        // forwarded here and both update in one pass.
        this.setContainedBinding(videoBaseBinding);
        this.forwardButton = forwardButton;
        this.overlayView = overlayView;
        this.fullscreenButton = fullscreenButton;
        this.muteButton = muteButton;
        this.controlsContainer = controlsContainer;
        this.videoSubtitle = videoSubtitle;
    }

    public static VideoSelectiveControlsBinding bindView(View view) {
        // Uses DataBindingUtil's default component.
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoSelectiveControlsBinding bindView(View view, Object component) {
        // Binds an existing view of layout_video_selective_controls_type2 instead of inflating
        // one, and casts the result to this type.
        return (VideoSelectiveControlsBinding)ViewDataBinding.bind(component, view, R.layout.layout_video_selective_controls_type2);
    }

    public abstract void setViewModel(ExpandableVideoViewModel ViewModel);
}
