/*
 * Abstract data binding for the horizontal plan item layout. It holds the layout's root, text and
 * icon views, and a PlanSectionViewModel that a concrete subclass stores through setItem. Callers
 * get an instance from bindView, which attaches an already inflated view to
 * R.layout.item_horizontal_plan using either the default binding component or a given one.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.PlanSectionViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class HorizontalPlanItemBinding extends ViewDataBinding {
  /** variables */
  @Nullable
  protected PlanSectionViewModel mItem;

  /** bindingcollection */
  @NonNull
  public final ZIconFontTextView icon;
  @NonNull
  public final NitroTextView subtitle;
  @NonNull
  public final ZTextView price;
  @NonNull
  public final ZTextView detail;
  @NonNull
  public final ZTextView badge;
  @NonNull
  public final ZTextView title;
  @NonNull
  public final RelativeLayout root;

  /**
   * The views are found and cast by the caller, and this constructor only stores them.
   * localFieldCount goes to ViewDataBinding, which uses it to size its slots for observed objects.
   */
  protected HorizontalPlanItemBinding(@Nullable Object bindingComponent, @NonNull View root_, int localFieldCount
    ,@NonNull RelativeLayout root ,@NonNull ZTextView title ,@NonNull ZIconFontTextView icon ,@NonNull NitroTextView subtitle ,@NonNull ZTextView price ,@NonNull ZTextView detail ,@NonNull ZTextView badge
 ) {
    super(bindingComponent, root_, localFieldCount);
    this.root = root ;
    this.title = title ;
    this.icon = icon ;
    this.subtitle = subtitle ;
    this.price = price ;
    this.detail = detail ;
    this.badge = badge ;
  }
  public abstract void setItem(@Nullable PlanSectionViewModel Item);

  @NonNull
  public static HorizontalPlanItemBinding bindView(View root) {
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @Nullable
  public static HorizontalPlanItemBinding bindView(View root_, @Nullable Object bindingComponent) {
    return (HorizontalPlanItemBinding)bind(bindingComponent, root_, R.layout.item_horizontal_plan);
  }

}
