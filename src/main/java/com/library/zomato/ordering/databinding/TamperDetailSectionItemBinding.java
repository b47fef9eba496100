/*
 * Holds typed references to the views of the tamper_detail_section_item layout and the
 * TamperProofSectionsData bound to them, and offers static ways to create the binding. The inflate
 * overloads inflate that layout, optionally into a parent with an attach flag, and bind wraps a
 * view already inflated from it. Overloads without a component pass DataBindingUtil's default
 * component. TamperDetailSectionItemBindingImpl implements setViewModel, which stores the model in
 * mViewModel.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.tamperproof.TamperProofSectionsData;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class TamperDetailSectionItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ImageView ivBig;

  @NonNull
  public final ImageView ivSmall;

  @NonNull
  public final NitroZSeparator separator;

  @NonNull
  public final ZTextView tvSubtitle;

  @NonNull
  public final ZTextView tvTitle;

  /**
   * Written by the subclass in setViewModel. getViewModel returns it, or null if none has been
   * set.
   */
  protected TamperProofSectionsData mViewModel;

  protected TamperDetailSectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier1, ImageView ivBig, ImageView ivSmall,
      NitroZSeparator separator, ZTextView tvSubtitle, ZTextView tvTitle) {
    // _localFieldCount is the number of observable slots the subclass may register;
    // TamperDetailSectionItemBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier1 = barrier1;
    this.ivBig = ivBig;
    this.ivSmall = ivSmall;
    this.separator = separator;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable TamperProofSectionsData viewModel);

  @Nullable
  public TamperProofSectionsData getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TamperDetailSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TamperDetailSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated row is added to root. Otherwise root is only used to
    // build the row's layout params.
    return ViewDataBinding.<TamperDetailSectionItemBinding>inflateInternal(inflater, R.layout.tamper_detail_section_item, root, attachToRoot, component);
  }

  @NonNull
  public static TamperDetailSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TamperDetailSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root view's layout params are not applied and the row is not
    // attached anywhere.
    return ViewDataBinding.<TamperDetailSectionItemBinding>inflateInternal(inflater, R.layout.tamper_detail_section_item, null, false, component);
  }

  public static TamperDetailSectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TamperDetailSectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from tamper_detail_section_item, because the result is cast
    // to this type on the strength of that layout id.
    return (TamperDetailSectionItemBinding)bind(component, view, R.layout.tamper_detail_section_item);
  }
}
