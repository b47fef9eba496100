package com.zomato.zdatakit.callbacks;

/**
 * This interface creates a callback for capturing click events associated with review share items.
 */
public interface ReviewShareListener {

    /**
     * Called with a String argument when a review share item is clicked.
     */
    public void onReviewShareClicked(String listener);
}
