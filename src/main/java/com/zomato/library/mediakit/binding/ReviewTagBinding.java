/*
 * Declares the tag pill, rounded image, title, subtitle and footer texts and their container, plus
 * the ReviewSectionViewModel variable, for a review section row. ReviewTagBindingImpl supplies the
 * views through the constructor and implements setViewModel, which keeps the model in mViewModel.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.library.mediakit.reviews.views.tagpills.ReviewSectionViewModel;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ReviewTagBinding extends ViewDataBinding {
  @NonNull
  public final ZTag tag;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ZTextView titleText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ZTextView subtitleText;

  @NonNull
  public final ZTextView footerText;

  protected ReviewSectionViewModel mViewModel;

  /**
   * The argument order must match the casts in the subclass constructor; there, containerLayout is
   * the one view found by id.
   */
  protected ReviewTagBinding(Object _bindingComponent, View _root, int _localFieldCount, ZTag tag,
      RoundedImageView image, ZTextView titleText, LinearLayout containerLayout,
      ZTextView subtitleText, ZTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tag = tag;
    this.image = image;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(@Nullable ReviewSectionViewModel viewModel);
}
