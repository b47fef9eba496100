/*
 * Binds one rating row: a rating bar plus title and subtitle texts, all read from a rating view
 * model. The view model is observed in local slot 0, and only a new model or a whole-object change
 * marks the row dirty. After that, executeBindings rereads every property and sets all the view
 * properties in one step. The bar is clickable only while the model reports that it is not yet
 * rated, and the rating-change adapter is called with the current model on every pass.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters;
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.rating.OrderRatingViewModel;
import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.lib.atom.ZTextView;

public class OrderDeliveryRatingItemBinding extends RatingItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view lacks a bound expression, so every view is found through the layout's binding tags:
     * root 0, subtitle 1, title 2 and rating bar 3.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;

    // 0x1 tracks the rating item, 0x2 requests a full rebind
    private long dirtyFlags = -1;
    public OrderDeliveryRatingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OrderDeliveryRatingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observer slot, used for the rating view model.
        super(bindingComponent, root, 1
                , (SushiRatingBar) bindings[3]
                , (ZTextView) bindings[2]
                , (ZTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.ratingItem is accepted; any other id returns false and changes nothing.
        if (BR.ratingItem == variableId) {
            setRatingItem((OrderRatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }



    @Override
    public void setRatingItem(OrderRatingViewModel RatingItem) {
        // Registering in slot 0 routes the model's notifications to onFieldChange case 0, which
        // sets the same bit 0x1.
        updateRegistration(0, RatingItem);
        this.ratingItem = RatingItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ratingItem);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRatingItemChanged((OrderRatingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onRatingItemChanged(OrderRatingViewModel RatingItem, int fieldId) {
        // Specific property changes return false and cause no rebind; the row refreshes only when
        // BR._all is reported.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared under the lock so that changes arriving during this pass are
            // kept for the next one.
            this.dirtyFlags = 0;
        }
        boolean RatingItemClickable = false;
        String RatingItemSubtitle = null;
        String RatingItemTitle = null;
        OrderRatingViewModel RatingItem = ratingItem;
        Integer RatingItemRating = null;
        int RatingItemRatingSafe = 0;

        // Mask 0x3 covers both bits, so a new model and a full rebind take the same path. With no
        // model, the texts become null, the bar is not clickable and the rating is 0.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (RatingItem != null) {
                // read ratingItem.subtitle
                RatingItemSubtitle = RatingItem.getSubTitle();
                // read ratingItem.rating
                RatingItemRating = RatingItem.getRating();
                // read ratingItem.title
                RatingItemTitle = RatingItem.getTitle();
                // read ratingItem.clickable
                RatingItemClickable = RatingItem.isNotRated();
            }

            // A null rating unboxes to 0.
            RatingItemRatingSafe = ViewDataBinding.safeUnbox(RatingItemRating);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.ratingBar.setClickable(RatingItemClickable);
            this.ratingBar.setRating(RatingItemRatingSafe);
            // Called on each pass with the current model, including when it is null.
            BindingAdapters.setOnRatingChangeListener(this.ratingBar, RatingItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, RatingItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, RatingItemSubtitle);
        }
    }
}
