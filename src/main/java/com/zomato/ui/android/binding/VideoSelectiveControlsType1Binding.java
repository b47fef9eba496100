/*
 * Declares the abstract binding for layout_video_selective_controls_type1. It holds final
 * references to the layout's views, the embedded base video binding and an
 * ExpandableVideoViewModel. The static inflate and bind factories pass the layout id and, unless a
 * component is given, DataBindingUtil's default component to ViewDataBinding, which returns the
 * binding created for that layout.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;

public abstract class VideoSelectiveControlsType1Binding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final ZIconFontTextView backIcon;

  public final ZIconFontTextView closeIcon;

  public final ZIconFontTextView fullscreenIcon;

  public final VideoBaseBinding videoBase;

  public final ZIconFontTextView playPauseIcon;

  public final View touchArea;

  public final ZIconFontTextView muteIcon;

  public final ZImageView thumbnailView;

  public final ConstraintLayout controlsContainer;

  protected ExpandableVideoViewModel mViewModel;

  protected VideoSelectiveControlsType1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ZIconFontTextView backIcon,
      ZIconFontTextView closeIcon, ZIconFontTextView fullscreenIcon, VideoBaseBinding videoBase,
      ZIconFontTextView playPauseIcon, View touchArea, ZIconFontTextView muteIcon,
      ZImageView thumbnailView, ConstraintLayout controlsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.closeIcon = closeIcon;
    this.fullscreenIcon = fullscreenIcon;
    this.videoBase = videoBase;
    // Registers videoBase as contained in this binding, which needs the field to be assigned
    // first.
    setContainedBinding(this.videoBase);
    this.playPauseIcon = playPauseIcon;
    this.touchArea = touchArea;
    this.muteIcon = muteIcon;
    this.thumbnailView = thumbnailView;
    this.controlsContainer = controlsContainer;
  }

  public abstract void setViewModel(ExpandableVideoViewModel viewModel);

    public ExpandableVideoViewModel getViewModel() {
        return mViewModel;
    }


  public static VideoSelectiveControlsType1Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoSelectiveControlsType1Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout into root when attachToRoot is true, otherwise only uses root for layout
    // parameters, and returns its binding.
    return ViewDataBinding.<VideoSelectiveControlsType1Binding>inflateInternal(inflater, R.layout.layout_video_selective_controls_type1, root, attachToRoot, component);
  }

  public static VideoSelectiveControlsType1Binding bind(View view) {
    // Binds an existing view that was inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoSelectiveControlsType1Binding bind(View view, Object component) {
    return (VideoSelectiveControlsType1Binding)bind(component, view, R.layout.layout_video_selective_controls_type1);
  }
}
