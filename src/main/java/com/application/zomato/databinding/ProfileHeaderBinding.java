/*
 * Exposes the frame layout and title text view of a card layout, plus a protected
 * ProfileCardViewModel slot for subclasses to fill.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.ProfileCardViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final ZTextView titleText;

  /**
   * No setViewModel is declared here, so code holding only this type sets the model through
   * setVariable.
   */
  protected ProfileCardViewModel mViewModel;

  protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ZTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.titleText = titleText;
  }
}
