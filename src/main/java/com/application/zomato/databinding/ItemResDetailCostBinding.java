/*
 * Holds the cost row's four ZTextView references and a CostViewModel for a concrete subclass to
 * fill. The static bind methods attach an existing view inflated from item_res_detail_cost to its
 * binding through DataBindingUtil's default component.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.CostViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ItemResDetailCostBinding extends ViewDataBinding {
    public final ZTextView averageCostTitle;
    public final ZTextView costDetails;
    public final ZTextView costSubtitle;
    public final ZTextView costValue;
    protected CostViewModel viewModel;

    /**
     * The view arguments arrive as subtitle, value, title, details, which differs from the field
     * order, so a subclass must pass them in exactly this order.
     */
    protected ItemResDetailCostBinding(Object bindingComponent, View view, int localFieldCount, ZTextView subtitleView, ZTextView valueView, ZTextView titleView, ZTextView detailsView) {
        super(bindingComponent, view, localFieldCount);
        this.costSubtitle = subtitleView;
        this.costValue = valueView;
        this.averageCostTitle = titleView;
        this.costDetails = detailsView;
    }

    public abstract void setViewModel(CostViewModel costViewModel);

    public static ItemResDetailCostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResDetailCostBinding bind(View view, Object component) {
        // The cast succeeds only when the view's layout is item_res_detail_cost and the binding
        // registered for it is this type.
        return (ItemResDetailCostBinding) ViewDataBinding.bind(component, view, R.layout.item_res_detail_cost);
    }
}
