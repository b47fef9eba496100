/*
 * Immutable value carrying a Review, the ObservableSourceType it came from, and a Type marking the
 * stage of the event.
 */
package com.zomato.ui.android.observables.response;

import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;
import com.zomato.zdatakit.restaurantModals.Review;

public class ReviewResponse {

    /**
     * STARTED and FINISHED are the only two stages a response can report.
     */
    public enum Type {STARTED, FINISHED}

    private Review review;
    private ObservableSourceType sourceType;
    private Type type;

    public ReviewResponse(Review review, ObservableSourceType sourceType, Type type) {
        this.review = review;
        this.sourceType = sourceType;
        this.type = type;
    }

    public Review getReview() {
        return review;
    }

    public ObservableSourceType getSourceType() {
        return sourceType;
    }

    public Type getType() {
        return type;
    }
}
