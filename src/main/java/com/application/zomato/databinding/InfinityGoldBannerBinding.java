/*
 * Declares the typed binding for the gold banner list item. It exposes four public text views and
 * a protected InfinityTextVM2 slot that subclasses fill through setViewModel. Both static inflate
 * methods inflate list_item_infinity_gold_banner and return the binding, and the three-argument
 * form supplies the default binding component.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.InfinityTextVM2;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class InfinityGoldBannerBinding extends ViewDataBinding {
  public final ZTextView footerText;

  public final ZTextView primaryText;

  public final ZTextView subtitleText;

  public final ZTextView tertiaryText;

  /**
   * The view model is stored by the subclass's setViewModel; being protected, it is read directly
   * only by subclasses and this package.
   */
  protected InfinityTextVM2 mViewModel;

  protected InfinityGoldBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ZTextView footerText, ZTextView primaryText, ZTextView subtitleText,
      ZTextView tertiaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
    this.primaryText = primaryText;
    this.subtitleText = subtitleText;
    this.tertiaryText = tertiaryText;
  }

  public abstract void setViewModel(InfinityTextVM2 viewModel);

  public static InfinityGoldBannerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This delegates with DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfinityGoldBannerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for that layout.
    return ViewDataBinding.<InfinityGoldBannerBinding>inflateInternal(inflater, R.layout.list_item_infinity_gold_banner, root, attachToRoot, component);
  }
}
