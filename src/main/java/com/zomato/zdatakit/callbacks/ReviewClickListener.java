/*
 * Click callback that also reports which Review was selected.
 */
package com.zomato.zdatakit.callbacks;

import com.zomato.zdatakit.restaurantModals.Review;

public interface ReviewClickListener extends ClickListener {
    public void onReviewSelected(Review selectedReview);
}
