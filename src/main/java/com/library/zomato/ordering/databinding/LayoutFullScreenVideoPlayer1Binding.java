/*
 * Declares the binding type for the full-screen video player layout. It holds one public final
 * field per view with an id, a handle to the included base video layout, and the
 * FullScreenVideoPlayer1VM the layout reads. Every static inflate and bind method goes through the
 * layout resource R.layout.layout_full_screen_video_player1 and casts the result to this type.
 * LayoutFullScreenVideoPlayer1BindingImpl subclasses it and supplies setViewModel and the update
 * logic that fills these views.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1VM;
import com.zomato.ui.android.binding.VideoBaseBinding;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.video.customViews.ZExoSeekbar;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * The view fields are set once in the constructor and stay final, so callers can keep view
 * references for as long as they hold the binding.
 */
public abstract class LayoutFullScreenVideoPlayer1Binding extends ViewDataBinding {

    @NonNull
    public final View bottomGradient;

    @NonNull
    public final ZButton browseButton;

    @NonNull
    public final View controlsShowHideTouchView;

    @NonNull
    public final ConstraintLayout controlsViewGroup;

    @NonNull
    public final ZIconFontTextView crossButton;

    @NonNull
    public final ZIconFontTextView exoPlay;

    @NonNull
    public final ZIconFontTextView forwardIcon;

    @NonNull
    public final ZIconFontTextView fullScreenButton;

    /**
     * Current view model, written by the subclass's setViewModel and returned by getViewModel;
     * null until one is set.
     */
    protected FullScreenVideoPlayer1VM mViewModel;

    /**
     * Binding of the included base video layout rather than a plain view. The subclass forwards
     * invalidation, the lifecycle owner and a view model to it.
     */
    @NonNull
    public final VideoBaseBinding layoutVideoBaseIncludeId;

    @NonNull
    public final NitroOverlay overlay;

    @NonNull
    public final View pausePlayRewindForward;

    @NonNull
    public final ZIconFontTextView rewindIcon;

    @NonNull
    public final ZExoSeekbar seekBar;

    @NonNull
    public final ZTextView seekbarTime;

    @NonNull
    public final ZIconFontTextView shareButton;

    @NonNull
    public final View topGradient;

    @NonNull
    public final ZTextView totalTime;

    @NonNull
    public final ZTextView videoDescription;

    @NonNull
    public final ConstraintLayout videoSnippetParent;

    @NonNull
    public final ZTextView videoTitle;

    /**
     * Receives views the subclass has already located. _localFieldCount is the number of
     * observable slots the subclass uses, which is four in
     * LayoutFullScreenVideoPlayer1BindingImpl.
     */
    protected LayoutFullScreenVideoPlayer1Binding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull View bottomGradient, @NonNull ZButton browseButton,
        @NonNull View controlsShowHideTouchView, @NonNull ConstraintLayout controlsViewGroup,
        @NonNull ZIconFontTextView crossButton, @NonNull ZIconFontTextView exoPlay,
        @NonNull ZIconFontTextView forwardIcon, @NonNull ZIconFontTextView fullScreenButton,
        @NonNull VideoBaseBinding layoutVideoBaseIncludeId, @NonNull NitroOverlay overlay,
        @NonNull View pausePlayRewindForward, @NonNull ZIconFontTextView rewindIcon,
        @NonNull ZExoSeekbar seekBar, @NonNull ZTextView seekbarTime,
        @NonNull ZIconFontTextView shareButton, @NonNull View topGradient,
        @NonNull ZTextView totalTime, @NonNull ZTextView videoDescription,
        @NonNull ConstraintLayout videoSnippetParent, @NonNull ZTextView videoTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGradient = bottomGradient;
        this.browseButton = browseButton;
        this.controlsShowHideTouchView = controlsShowHideTouchView;
        this.controlsViewGroup = controlsViewGroup;
        this.crossButton = crossButton;
        this.exoPlay = exoPlay;
        this.forwardIcon = forwardIcon;
        this.fullScreenButton = fullScreenButton;
        this.layoutVideoBaseIncludeId = layoutVideoBaseIncludeId;
        // Marks the include as contained in this binding, so its updates are driven from this
        // binding's executeBindings.
        setContainedBinding(this.layoutVideoBaseIncludeId);
        this.overlay = overlay;
        this.pausePlayRewindForward = pausePlayRewindForward;
        this.rewindIcon = rewindIcon;
        this.seekBar = seekBar;
        this.seekbarTime = seekbarTime;
        this.shareButton = shareButton;
        this.topGradient = topGradient;
        this.totalTime = totalTime;
        this.videoDescription = videoDescription;
        this.videoSnippetParent = videoSnippetParent;
        this.videoTitle = videoTitle;
    }

    /**
     * The subclass implements this. It also registers the view model for change notifications and
     * schedules a rebind.
     */
    public abstract void setViewModel(@Nullable FullScreenVideoPlayer1VM viewModel);

    @Nullable
    public FullScreenVideoPlayer1VM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutFullScreenVideoPlayer1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFullScreenVideoPlayer1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutFullScreenVideoPlayer1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_full_screen_video_player1, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutFullScreenVideoPlayer1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFullScreenVideoPlayer1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutFullScreenVideoPlayer1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_full_screen_video_player1, null, false, component);
    }
    /**
     * Binds a view of this layout that is already inflated instead of inflating a new one.
     */
    public static LayoutFullScreenVideoPlayer1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutFullScreenVideoPlayer1Binding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutFullScreenVideoPlayer1Binding)bind(component, view, R.layout.layout_full_screen_video_player1);
    }
}
