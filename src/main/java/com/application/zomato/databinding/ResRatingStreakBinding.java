/*
 * Base binding for item_res_rating_streak with a container, the streak text and a ratingBlocks
 * layout, plus a RatingStreakViewModel slot whose setter is abstract. bind casts the binding
 * ViewDataBinding builds for a view of that layout.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.RatingStreakViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ResRatingStreakBinding extends ViewDataBinding {

    protected RatingStreakViewModel mViewModel;

    public final LinearLayout container;
    public final ZTextView streakText;
    public final LinearLayout ratingBlocks;

    protected ResRatingStreakBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , ZTextView streakText
        , LinearLayout ratingBlocks
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.streakText = streakText;
        this.ratingBlocks = ratingBlocks;
    }

    public static ResRatingStreakBinding bind(View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ResRatingStreakBinding bind(View view, Object bindingComponent) {
        // item_res_rating_streak is the layout whose binding this cast expects.
        return (ResRatingStreakBinding)bind(bindingComponent, view, R.layout.item_res_rating_streak);
    }

    public abstract void setViewModel(RatingStreakViewModel ViewModel);
}
