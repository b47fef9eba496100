/*
 * Declares the rating-row binding. It holds the rating bar, title and subtitle views plus the
 * rating view model that a subclass sets through setRatingItem, and has static inflate methods for
 * the delivery rating item layout.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.rating.OrderRatingViewModel;
import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class RatingItemBaseBinding extends ViewDataBinding {
    public final SushiRatingBar ratingBar;
    public final ZTextView titleText;
    public final ZTextView subtitleText;

    protected OrderRatingViewModel ratingItem;

    protected RatingItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , SushiRatingBar ratingBar
        , ZTextView titleText
        , ZTextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public static RatingItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the deprecated overload lets a caller pass its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RatingItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the delivery rating item layout and casts the binding it yields to this type.
        return (RatingItemBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_delivery_rating_item, root, attachToRoot, bindingComponent);
    }

    public abstract void setRatingItem(OrderRatingViewModel ratingItem);
}
