/*
 * Declares the typed binding for the tamper-proof fragment layout: the two views it exposes, its
 * two variables (a view model and a close listener), and static inflate and bind factories.
 * Subclasses hold the binding logic. Each factory passes the tamper_proof_fragment_layout resource
 * id to the data-binding runtime, which returns the binding typed as this class.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.emptyStates.NoContentView;

public abstract class TamperProofFragmentLayoutBinding extends ViewDataBinding {
  public final NoContentView noContentView;

  public final RecyclerView sectionsDataRV;

  /**
   * Both variable fields are written only by subclass setters; the getters just read them and
   * return null until a setter runs.
   */
  protected com.library.zomato.ordering.tamperproof.TamperProofViewModel mViewModel;

  protected View.OnClickListener mOnClickClose;

  protected TamperProofFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NoContentView noContentView, RecyclerView sectionsDataRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noContentView = noContentView;
    this.sectionsDataRV = sectionsDataRV;
  }

  public abstract void setViewModel(com.library.zomato.ordering.tamperproof.TamperProofViewModel viewModel);

  public com.library.zomato.ordering.tamperproof.TamperProofViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickClose(View.OnClickListener onClickClose);

  public View.OnClickListener getOnClickClose() {
    return mOnClickClose;
  }

  /**
   * The overloads without a component use DataBindingUtil's default component; root and
   * attachToRoot behave as in LayoutInflater.
   */
  public static TamperProofFragmentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TamperProofFragmentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<TamperProofFragmentLayoutBinding>inflateInternal(inflater, com.library.zomato.ordering.R.layout.tamper_proof_fragment_layout, root, attachToRoot, component);
  }

  public static TamperProofFragmentLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TamperProofFragmentLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the inflated view is not attached anywhere.
    return ViewDataBinding.<TamperProofFragmentLayoutBinding>inflateInternal(inflater, com.library.zomato.ordering.R.layout.tamper_proof_fragment_layout, null, false, component);
  }

  public static TamperProofFragmentLayoutBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TamperProofFragmentLayoutBinding bind(View view,
      Object component) {
    // Wraps an already inflated view; the cast assumes the view came from this layout.
    return (TamperProofFragmentLayoutBinding)bind(component, view, com.library.zomato.ordering.R.layout.tamper_proof_fragment_layout);
  }
}
