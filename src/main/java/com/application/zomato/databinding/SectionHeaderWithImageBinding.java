/*
 * Declares the image and title views of the section header layout together with its
 * EditorialReviewItemViewModel, and builds the binding from layout_section_header_with_image
 * through static inflate methods. The concrete subclass supplies setViewModel.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewItemViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class SectionHeaderWithImageBinding extends ViewDataBinding {

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final NitroTextView titleText;

  @Bindable
  protected EditorialReviewItemViewModel mViewModel;

  /**
   * The subclass passes in image and titleText after finding them in the layout, and they are
   * final for the binding's lifetime.
   */
  protected SectionHeaderWithImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView image, NitroTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable EditorialReviewItemViewModel viewModel);

  @NonNull
  public static SectionHeaderWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionHeaderWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the returned root is detached and the
    // caller must add it to a view group.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_section_header_with_image, null, false, component);
  }
}
