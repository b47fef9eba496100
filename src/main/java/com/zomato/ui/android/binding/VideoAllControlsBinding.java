/*
 * Declares the views of the video controls layout and a VideoViewModel variable, and leaves
 * setViewModel to a concrete subclass. The protected constructor stores each view it receives and
 * registers the nested included binding as contained by this one. Instances come only from
 * bindView, which wraps a view hierarchy already inflated from layout_video_all_controls_type1,
 * using the default binding component unless one is given.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.video.customViews.ZExoSeekbar;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Binding for the video player controls layout: icons, shadows, seek bar,
 * time text and an included base binding.
 */
public abstract class VideoAllControlsBinding extends ViewDataBinding  {

    public final ZIconFontTextView backIcon;
    public final View topShadow;
    public final ConstraintLayout controlsContainer;
    public final ZIconFontTextView playIcon;
    public final ZIconFontTextView pauseIcon;
    public final ZIconFontTextView nextIcon;
    /**
     * Binding of the nested included layout; that layout's views are reached through this object,
     * not through fields here.
     */
    public final VideoBaseBinding includedBinding;
    public final ZIconFontTextView muteIcon;
    public final View bottomDivider;
    public final ZIconFontTextView fullscreenIcon;
    public final ZExoSeekbar seekBar;
    public final ZTextView timeText;
    public final View bottomShadow;
    public final ConstraintLayout bottomContainer;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it stays null until
     * then.
     */
    protected com.zomato.ui.android.video.baseViewModels.VideoViewModel mViewModel;

    /**
     * The parameter order differs from the field order above: bottomShadow comes third, right
     * after topShadow, so a subclass must pass the views in exactly this sequence.
     */
    protected VideoAllControlsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zomato.ui.lib.atom.ZIconFontTextView backIcon
        , View topShadow
        , View bottomShadow
        , ConstraintLayout controlsContainer
        , com.zomato.ui.lib.atom.ZIconFontTextView playIcon
        , com.zomato.ui.lib.atom.ZIconFontTextView pauseIcon
        , com.zomato.ui.lib.atom.ZIconFontTextView nextIcon
        , VideoBaseBinding includedBinding
        , com.zomato.ui.lib.atom.ZIconFontTextView muteIcon
        , View bottomDivider
        , com.zomato.ui.lib.atom.ZIconFontTextView fullscreenIcon
        , com.zomato.ui.android.video.customViews.ZExoSeekbar seekBar
        , com.zomato.ui.lib.atom.ZTextView timeText
        , ConstraintLayout bottomContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.topShadow = topShadow;
        this.bottomShadow = bottomShadow;
        this.controlsContainer = controlsContainer;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.nextIcon = nextIcon;
        this.includedBinding = includedBinding;
        // Marks the included binding as contained by this one, so running this binding's pending
        // bindings also runs those of the included binding.
        setContainedBinding(this.includedBinding);
        this.muteIcon = muteIcon;
        this.bottomDivider = bottomDivider;
        this.fullscreenIcon = fullscreenIcon;
        this.seekBar = seekBar;
        this.timeText = timeText;
        this.bottomContainer = bottomContainer;
    }
    public abstract void setViewModel(com.zomato.ui.android.video.baseViewModels.VideoViewModel ViewModel);

    public com.zomato.ui.android.video.baseViewModels.VideoViewModel getViewModel() {
        return mViewModel;
    }


    public static VideoAllControlsBinding bindView(View view) {
        return bindViewWith(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VideoAllControlsBinding bindViewWith(View view, Object component) {
        // bind creates the binding that belongs to layout_video_all_controls_type1 over the given
        // view, which should be that layout's root, and the result is cast to this type.
        return (VideoAllControlsBinding)bind(component, view, com.zomato.ui.android.R.layout.layout_video_all_controls_type1);
    }
}
