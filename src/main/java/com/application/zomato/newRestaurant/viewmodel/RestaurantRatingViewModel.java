/*
 * Backs the rating row of a restaurant page. setItem stores the renderer data and triggers a
 * rebind; the getters derive rating, reset text, visibility and button label from its reset data;
 * the two actions forward to an optional RestaurantActionListener.
 */
package com.application.zomato.newRestaurant.viewmodel;

import android.text.TextUtils;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.callbacks.RestaurantActionListener;
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantRatingRendererData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class RestaurantRatingViewModel extends ItemViewModel {

    private RestaurantActionListener reviewListener;
    private RestaurantRatingRendererData ratingData;

    @Override
    public void setItem(Object item) {
        setRatingData((RestaurantRatingRendererData) item);
    }

    public RestaurantRatingViewModel(RestaurantActionListener reviewListener) {
        this.reviewListener = reviewListener;
    }

    /**
     * Tells the listener to show status code 0; nothing happens without a listener.
     */
    public void onRatingReset() {
        if (reviewListener != null) {
            reviewListener.showStatusCode(0);
        }
    }

    public void onWriteReview() {
        if (reviewListener != null) {
            // Passes a fixed source tag and the current rating, which is 0 when none is known.
            reviewListener.onWriteReviewClicked("res_page_write_a_review", getRating());
        }
    }

    public void setRatingData(RestaurantRatingRendererData ratingData) {
        this.ratingData = ratingData;
        notifyChange();
    }

    public String getResetText() {
        RestaurantRatingRendererData data = this.ratingData;
        if (data != null && data.getRestaurantRatingResetData() != null && data.getRestaurantRatingResetData().getResetStr() != null) {
            return data.getRestaurantRatingResetData().getResetStr().getText();
        } else
            return null;
    }

    public int getRating() {
        RestaurantRatingRendererData data = this.ratingData;
        // Any missing level (data, reset data or rating) gives 0, the same value as no rating.
        if (data != null && data.getRestaurantRatingResetData() != null && data.getRestaurantRatingResetData().getRating() != null) {
            return data.getRestaurantRatingResetData().getRating();
        } else
            return 0;
    }

    public int getResetVisibility() {
        // The reset option shows only for a rated, unreviewed item with reset text: rating 4, text
        // present and not reviewed gives VISIBLE; the same with reviewed true, or with rating 0,
        // gives GONE.
        return getRating() != 0 && !TextUtils.isEmpty(getResetText()) && !isReviewed() ? View.VISIBLE : View.GONE;
    }

    /**
     * Shows the edit label only when the reset data marks a review; missing data falls back to the
     * add label.
     */
    public String getReviewButtonText() {
        RestaurantRatingRendererData data = this.ratingData;
        if (data != null && data.getRestaurantRatingResetData() != null) {
            if (isReviewed()) {
                return ResourceUtils.getString(R.string.edit_review);
            } else {
                return ResourceUtils.getString(R.string.add_review);
            }
        } else {
            return ResourceUtils.getString(R.string.add_review);
        }
    }

    private boolean isReviewed() {
        RestaurantRatingRendererData data = this.ratingData;
        // A null reviewed flag counts as not reviewed.
        return data != null &&
                data.getRestaurantRatingResetData() != null &&
                data.getRestaurantRatingResetData().isReviewed() == Boolean.TRUE;
    }

    public int getDefaultRating() {
        return 0;
    }

    /**
     * The write/edit review button is always shown.
     */
    public int getReviewButtonVisibility() {
        return View.VISIBLE;
    }
}
