/*
 * Abstract binding for the item_vertical_plan layout that holds a PlanListViewModel and leaves
 * setViewModel to the concrete class. bindView attaches to an already inflated view, using the
 * library's default component unless one is passed to the deprecated overload.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.PlanListViewModel;

public abstract class ItemVerticalPlanBinding extends ViewDataBinding {

    public static ItemVerticalPlanBinding bindView(View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(PlanListViewModel ViewModel);

    protected PlanListViewModel viewModel;

    protected ItemVerticalPlanBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Deprecated
    public static ItemVerticalPlanBinding bindView(View view, Object component) {
        return (ItemVerticalPlanBinding) bind(component, view, R.layout.item_vertical_plan);
    }
}
