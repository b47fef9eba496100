/*
 * Abstract data-binding base for the item_suspended_plan_section layout. It holds four text views
 * and a LinearLayout as public final fields set in the constructor, and declares setItem for
 * subclasses to store mItem. The static bind helpers attach to an already inflated view, using the
 * default binding component unless one is given.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.SuspendedPlanViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class SuspendedPlanSectionBinding extends ViewDataBinding {
  public final NitroTextView headerText;
  public final NitroTextView subtitleText;
  public final NitroTextView valueText;
  public final LinearLayout actionLayout;
  public final NitroTextView titleText;
  protected SuspendedPlanViewModel mItem;

  protected SuspendedPlanSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NitroTextView headerText, NitroTextView subtitleText, NitroTextView valueText,
      LinearLayout actionLayout, NitroTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
  }

  public abstract void setItem(SuspendedPlanViewModel item);

  public static SuspendedPlanSectionBinding bind(View view) {
    // Passes DataBindingUtil's default component to bindTo.
    return bindTo(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuspendedPlanSectionBinding bindTo(View view, Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this type.
    return (SuspendedPlanSectionBinding) bind(component, view, R.layout.item_suspended_plan_section);
  }
}
