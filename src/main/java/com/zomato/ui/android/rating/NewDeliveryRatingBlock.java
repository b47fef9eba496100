/*
 * A DeliveryRatingBlock variant that uses a filled rating-bar icon, small corner radius and its
 * own layout, supplied through overridden hooks of the parent class.
 */
package com.zomato.ui.android.rating;

import android.content.Context;
import android.util.AttributeSet;

import com.zomato.ui.android.R;
public class NewDeliveryRatingBlock extends DeliveryRatingBlock {

    public NewDeliveryRatingBlock(Context context) {
        super(context);
    }

    public NewDeliveryRatingBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getDefaultIcon() {
        return R.string.iconfont_rating_bar_filled;
    }

    @Override
    protected int getDefaultBackgroundCornerDimen() {
        return R.dimen.corner_radius_small;
    }

    @Override
    public int getBlockXml() {
        return R.layout.new_delivery_rating_block;
    }

}
