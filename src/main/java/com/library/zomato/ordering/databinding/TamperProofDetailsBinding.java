/*
 * Holds view references for the tamper_proof_details screen (a title, an icon, a section list, a
 * no-content view and a progress view) plus two variables: a close click listener and a
 * TamperProofViewModel. The setters for these variables are abstract, and the getters return
 * whatever the implementing class last stored. Static inflate and bind helpers create the binding
 * for that layout or attach one to an existing view, using DataBindingUtil's default component
 * unless one is passed.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.tamperproof.TamperProofViewModel;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class TamperProofDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final IconFont iconFont2;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final NitroTextView pageTitle;

  /**
   * Typed as a plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View progressview;

  @NonNull
  public final RecyclerView sectionsDataRV;

  /**
   * Null until setOnClickClose stores a listener.
   */
  protected View.OnClickListener mOnClickClose;

  /**
   * Null until setViewModel stores a model.
   */
  protected TamperProofViewModel mViewModel;

  protected TamperProofDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier1, IconFont iconFont2, NoContentView noContentView, NitroTextView pageTitle,
      View progressview, RecyclerView sectionsDataRV) {
    // The subclass's count of observable slots is passed on unchanged to the base binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier1 = barrier1;
    this.iconFont2 = iconFont2;
    this.noContentView = noContentView;
    this.pageTitle = pageTitle;
    this.progressview = progressview;
    this.sectionsDataRV = sectionsDataRV;
  }

  public abstract void setOnClickClose(@Nullable View.OnClickListener onClickClose);

  @Nullable
  public View.OnClickListener getOnClickClose() {
    return mOnClickClose;
  }

  public abstract void setViewModel(@Nullable TamperProofViewModel viewModel);

  @Nullable
  public TamperProofViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TamperProofDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TamperProofDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the screen is inflated with root's layout params but is not added
    // to root.
    return ViewDataBinding.<TamperProofDetailsBinding>inflateInternal(inflater, R.layout.tamper_proof_details, root, attachToRoot, component);
  }

  @NonNull
  public static TamperProofDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TamperProofDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root view's layout params are not applied.
    return ViewDataBinding.<TamperProofDetailsBinding>inflateInternal(inflater, R.layout.tamper_proof_details, null, false, component);
  }

  public static TamperProofDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TamperProofDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from tamper_proof_details.
    return (TamperProofDetailsBinding)bind(component, view, R.layout.tamper_proof_details);
  }
}
