/*
 * Declares the binding for the ad-item snippet layout: a title text, a rounded image, a button,
 * and the current view model. Its inflate methods build it from the snippet_fw_ad_item layout, and
 * subclasses supply setViewModel.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.viewrender.snippetfwadItem.SnippetFwAdItemViewModel;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class FwAdItemBinding extends ViewDataBinding {
  public final ZButton button;
  public final ZRoundedImageView image;
  public final ZTextView title;
  protected SnippetFwAdItemViewModel mViewModel;

  /**
   * The parameter order is title, image, button. FwAdItemBindingImpl passes layout slots 2, 1 and
   * 3 in that order.
   */
  protected FwAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZTextView title, ZRoundedImageView image, ZButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.image = image;
    this.button = button;
  }

  public abstract void setViewModel(
      SnippetFwAdItemViewModel ViewModel);

  public static FwAdItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FwAdItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FwAdItemBinding)ViewDataBinding.<FwAdItemBinding>inflateInternal(inflater, R.layout.snippet_fw_ad_item, root, attachToRoot, component);
  }
}
