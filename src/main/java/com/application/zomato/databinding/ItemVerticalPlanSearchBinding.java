/*
 * Abstract binding for the item_vertical_plan_search layout that holds a
 * SearchPlanSectionViewModel and exposes eight views: two RelativeLayouts, four ZTextViews and two
 * ImageViews. The concrete subclass passes the mapped views into the constructor and implements
 * setViewModel. bindView attaches to an already inflated view, using the library's default
 * component unless the deprecated overload receives one.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.SearchPlanSectionViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ItemVerticalPlanSearchBinding extends ViewDataBinding {

    public static ItemVerticalPlanSearchBinding bindView(View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(SearchPlanSectionViewModel ViewModel);

    protected SearchPlanSectionViewModel viewModel;

    /**
     * The view references are assigned once here and are final, so a binding keeps pointing at the
     * views of the layout it was built from.
     */
    protected ItemVerticalPlanSearchBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout cardContainer
            , ZTextView titleView
            , ImageView iconView
            , ZTextView subtitleView
            , ImageView badgeIcon
            , RelativeLayout contentLayout
            , ZTextView priceView
            , ZTextView ratingView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardContainer = cardContainer;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.badgeIcon = badgeIcon;
        this.contentLayout = contentLayout;
        this.priceView = priceView;
        this.ratingView = ratingView;
    }

    @Deprecated
    public static ItemVerticalPlanSearchBinding bindView(View view, Object component) {
        // The component is passed straight to the library's bind call with this layout id, and the
        // result is cast to this type.
        return (ItemVerticalPlanSearchBinding) bind(component, view, R.layout.item_vertical_plan_search);
    }
    public final RelativeLayout cardContainer;
    public final ZTextView titleView;
    public final ImageView iconView;
    public final ZTextView subtitleView;
    public final ImageView badgeIcon;
    public final RelativeLayout contentLayout;
    public final ZTextView priceView;
    public final ZTextView ratingView;
}
