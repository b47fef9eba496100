/*
 * Wraps one Review as a list item and always reports the fixed item type 1.
 */
package com.zomato.ui.android.mvvm.models;

import com.zomato.ui.lib.utils.rv.data.UniversalRvData;
import com.zomato.zdatakit.restaurantModals.Review;

public class ReviewRvData implements RvModel, UniversalRvData {

    Review review;

    public ReviewRvData(Review review) {
        this.review = review;
    }

    public Review getReview() {
        return review;
    }

    @Override
    public int getType() {
        return 1;
    }

}
