/*
 * Base type for a plan header layout holding a constraint layout, a guideline, an image view and
 * two text views, bound to a text snippet view model. The constructor only stores the views, and
 * setViewModel is left to the concrete binding. bind attaches to an already inflated view of
 * layout item_plan_header, using the default binding component unless one is passed.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.TextSnippetViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class PlanHeaderBinding extends ViewDataBinding {

  public final Guideline guideline;

  public final ImageView icon;

  public final ConstraintLayout root;

  public final ZTextView subtitle;

  public final ZTextView title;

  protected TextSnippetViewModel mViewModel;

  protected PlanHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView icon, ConstraintLayout root, ZTextView subtitle,
      ZTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.icon = icon;
    this.root = root;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setViewModel(TextSnippetViewModel viewModel);

  public static PlanHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanHeaderBinding bind(View view, Object component) {
    return (PlanHeaderBinding)bind(component, view, R.layout.item_plan_header);
  }
}
