/*
 * Holds the views of the item_plan_story layout as five final fields: an icon of plain View type,
 * two NitroTextViews, an image and the container. It also keeps the ItemInfoViewModel in item. A
 * subclass implements setItem to store and apply the model. The static inflate methods bind an
 * existing view by passing the layout id to ViewDataBinding.bind and casting the result.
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
import com.application.zomato.red.screens.search.recyclerview.plans.ItemInfoViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class PlanStoryBinding extends ViewDataBinding {
    @NonNull
    public final View icon;
    @NonNull
    public final NitroTextView title;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final NitroTextView subtitle;
    protected ItemInfoViewModel item;

    protected PlanStoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View icon
        , NitroTextView title
        , ImageView image
        , RelativeLayout container
        , NitroTextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.image = image;
        this.container = container;
        this.subtitle = subtitle;
    }
    public abstract void setItem(@Nullable ItemInfoViewModel item);

    @NonNull
    public static PlanStoryBinding inflate(@NonNull View view) {
        // Falls back to the component registered with DataBindingUtil, if any.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlanStoryBinding inflate(@NonNull View view, @Nullable Object component) {
        return (PlanStoryBinding)bind(component, view, R.layout.item_plan_story);
    }
}
