/*
 * Declares the typed handle for the item_plan_search layout: five non-null view references fixed
 * at construction, plus the PlanTextViewModel held in item. A subclass fills item through setItem
 * and pushes its values into the views. The static inflate methods do not build views; they attach
 * a binding to an already inflated view by passing the layout id to ViewDataBinding.bind and
 * casting the result.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.PlanTextViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class PlanSearchBinding extends ViewDataBinding {
    @NonNull
    public final ZIconFontTextView icon;
    @NonNull
    public final ZTextView title;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ZTextView subtitle;
    protected PlanTextViewModel item;

    protected PlanSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ZIconFontTextView icon
        , ZTextView title
        , ImageView image
        , RelativeLayout container
        , ZTextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.image = image;
        this.container = container;
        this.subtitle = subtitle;
    }
    /**
     * In PlanSearchBindingImpl, null is accepted; the texts, image URL and click listener are then
     * written as null.
     */
    public abstract void setItem(@Nullable PlanTextViewModel item);

    @NonNull
    public static PlanSearchBinding inflate(@NonNull View view) {
        // Falls back to the component registered with DataBindingUtil, if any.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlanSearchBinding inflate(@NonNull View view, @Nullable Object component) {
        return (PlanSearchBinding)bind(component, view, R.layout.item_plan_search);
    }
}
