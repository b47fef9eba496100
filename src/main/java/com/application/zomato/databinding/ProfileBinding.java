/*
 * Declares the edit-profile screen binding. It exposes the form's inputs, images, buttons,
 * containers, bottom sheet and toolbar as public final views, all passed in by the concrete
 * subclass, along with a contained page header binding. Two bindable fields hold an
 * EditProfileViewModel and a PageHeaderViewModel; only the first has an abstract setter here.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.EditProfileViewModel;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.collectionViews.ZBottomSheetHouse;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.toolbar.ZToolBar;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZCircularImageView;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ProfileBinding extends ViewDataBinding {
  /**
   * Carries no nullness annotation, so nothing in this class promises it is non-null.
   */
  public final View accountView;

  @NonNull
  public final ZRoundedImageView avatar;

  @NonNull
  public final ZButton saveButton;

  @NonNull
  public final ZEditTextFinal nameInput;

  @NonNull
  public final ZEditTextFinal emailInput;

  @NonNull
  public final ZEditTextFinal phoneInput;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ZEditTextFinal addressInput;

  /**
   * A whole binding rather than a view; the constructor registers it as contained, so it rebinds
   * under this one.
   */
  @NonNull
  public final PageHeaderBinding progressView;

  @NonNull
  public final IsdEditText isdInput;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ZTextView titleText;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final ZBottomSheetHouse bottomSheet;

  @NonNull
  public final ZUKButton continueButton;

  @Nullable
  public final ZToolBar toolbar;

  @NonNull
  public final ZCircularImageView profileImage;

  @Bindable
  protected EditProfileViewModel mViewModel;

  /**
   * Has no abstract setter in this class, unlike mViewModel.
   */
  @Bindable
  protected PageHeaderViewModel mPageHeader;

  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View accountView, ZRoundedImageView avatar, ZButton saveButton, ZEditTextFinal nameInput,
      ZEditTextFinal emailInput, ZEditTextFinal phoneInput, LinearLayout formContainer,
      ZEditTextFinal addressInput, PageHeaderBinding progressView, IsdEditText isdInput,
      LinearLayout infoContainer, ZTextView titleText, FrameLayout overlay,
      ZBottomSheetHouse bottomSheet, ZUKButton continueButton, ZToolBar toolbar,
      ZCircularImageView profileImage) {
    // Each view is stored exactly as passed, with no lookup or check, so the subclass must supply
    // them in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountView = accountView;
    this.avatar = avatar;
    this.saveButton = saveButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.formContainer = formContainer;
    this.addressInput = addressInput;
    this.progressView = progressView;
    // Registered as contained right after assignment, so the header binding's rebind requests
    // route through this binding.
    setContainedBinding(this.progressView);
    this.isdInput = isdInput;
    this.infoContainer = infoContainer;
    this.titleText = titleText;
    this.overlay = overlay;
    this.bottomSheet = bottomSheet;
    this.continueButton = continueButton;
    this.toolbar = toolbar;
    this.profileImage = profileImage;
  }

  public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);
}
