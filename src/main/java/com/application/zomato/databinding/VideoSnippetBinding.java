/*
 * Abstract binding for the video snippet layout of an EditorialReviewSnippetViewModel, exposing
 * its text, icon and image views and an included video-controls binding. The constructor links the
 * included binding as a child so it is bound along with this one. The static inflate methods build
 * the whole tree from layout_video_snippet.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewSnippetViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.binding.VideoSelectiveControlsType1Binding;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class VideoSnippetBinding extends ViewDataBinding {

  /**
   * A view field named root, kept apart from the binding's own root that arrives as _root.
   */
  @NonNull
  public final View root;

  @NonNull
  public final ZIconFontTextView iconText;

  /**
   * Marked nullable, so callers should check it before use.
   */
  @Nullable
  public final VideoSelectiveControlsType1Binding includedLayout;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ZTextView primaryText;

  @NonNull
  public final ZTextView secondaryText;

  @NonNull
  public final ZTextView tertiaryText;

  @NonNull
  public final ZTextView footerText;

  @Bindable
  protected EditorialReviewSnippetViewModel mViewModel;

  protected VideoSnippetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View root, ZIconFontTextView iconText, VideoSelectiveControlsType1Binding includedLayout,
      RoundedImageView image, ZTextView primaryText, ZTextView secondaryText, ZTextView tertiaryText,
      ZTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.iconText = iconText;
    this.includedLayout = includedLayout;
    // Registers the included binding as a child of this one so its pending bindings run when this
    // binding executes; it happens in the constructor, before any pass.
    setContainedBinding(this.includedLayout);
    this.image = image;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.footerText = footerText;
  }

  /**
   * The concrete subclass decides how the view model reaches the views.
   */
  public abstract void setViewModel(@Nullable EditorialReviewSnippetViewModel viewModel);

  @NonNull
  public static VideoSnippetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoSnippetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false the parent only supplies layout parameters and the root is
    // returned detached; with true it is added to the parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_video_snippet, parent, attachToParent, component);
  }
}
