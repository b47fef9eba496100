/*
 * Base type for the link_text layout's binding, holding a LinkTextViewModel that subclasses store
 * and observe in setItem. The inflate helpers create the concrete binding through
 * ViewDataBinding.inflateInternal with that layout resource.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.zbenefits.rv.linktext.LinkTextViewModel;

public abstract class LinkTextBinding extends ViewDataBinding {
  /**
   * Filled only through a subclass's setItem; it stays null until that is called.
   */
  protected LinkTextViewModel mItem;

  protected LinkTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static LinkTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LinkTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<LinkTextBinding>inflateInternal(inflater, R.layout.link_text, root, attachToRoot, component);
  }

  public abstract void setItem(LinkTextViewModel item);
}
