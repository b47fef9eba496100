/*
 * Declares the typed binding for layout_gold_plan_res, exposing its RelativeLayout root as the
 * public rootLayout field. Callers inflate it through the static methods and pass a
 * GoldRestaurantViewModel to setItem, which a subclass implements to bind the model into the
 * layout.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.GoldRestaurantViewModel;

public abstract class GoldPlanResBinding extends ViewDataBinding {
    protected GoldRestaurantViewModel mItem;
    public final RelativeLayout rootLayout;

    protected GoldPlanResBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout relativeLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = relativeLayout;
    }

    /**
     * Delegates using DataBindingUtil's current default component.
     */
    public static GoldPlanResBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoldPlanResBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        // The inflated result is cast to this type, so layout_gold_plan_res must be bound to a
        // subclass of this class.
        return (GoldPlanResBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_gold_plan_res, viewGroup, attachToRoot, bindingComponent);
    }

    public abstract void setItem(GoldRestaurantViewModel goldRestaurantViewModel);
}
