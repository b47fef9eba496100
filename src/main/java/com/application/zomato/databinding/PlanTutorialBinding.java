/*
 * Typed handle for the item_plan_tutorial layout. It has four final view fields (two text views, a
 * circular image and the container) and keeps the SimpleTextViewModel in item. A subclass
 * implements setItem to store and apply the model. The inflate methods bind an already built view
 * by passing the layout id to ViewDataBinding.bind and casting the result.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.SimpleTextViewModel;
import com.zomato.ui.lib.atom.ZCircularImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class PlanTutorialBinding extends ViewDataBinding {
    @NonNull
    public final ZTextView title;
    @NonNull
    public final ZCircularImageView image;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ZTextView subtitle;
    protected SimpleTextViewModel item;

    protected PlanTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ZTextView title
        , ZCircularImageView image
        , RelativeLayout container
        , ZTextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.image = image;
        this.container = container;
        this.subtitle = subtitle;
    }
    public abstract void setItem(@Nullable SimpleTextViewModel item);

    @NonNull
    public static PlanTutorialBinding inflate(@NonNull View view) {
        // Uses the component registered with DataBindingUtil, if any.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlanTutorialBinding inflate(@NonNull View view, @Nullable Object component) {
        return (PlanTutorialBinding)bind(component, view, R.layout.item_plan_tutorial);
    }
}
