package com.zomato.ui.android.snippets.network.observable;

import com.zomato.ui.android.observables.response.CountResponse;
import com.zomato.ui.android.observables.response.IndexedSelectionResponse;
import com.zomato.ui.android.observables.response.ReviewResponse;
import com.zomato.ui.android.observables.response.ReviewTranslationFeedback;
import com.zomato.ui.android.observables.response.SelectionResponse;
import com.zomato.ui.android.observables.response.SourcedSelectionResponse;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse;

import java.util.Observable;

/**
 * The one place where review screens hear about changes that other screens made: likes
 * (IndexedSelectionResponse), follows (SourcedSelectionResponse), deletions (SelectionResponse),
 * comment counts (CountResponse), review uploads (ReviewResponse) and translation feedback
 * (ReviewTranslationFeedback). Observers are told on the caller's thread.
 */
public class NetworkObservable extends Observable {

    private static final NetworkObservable INSTANCE = new NetworkObservable();

    public static NetworkObservable getInstance() {
        return INSTANCE;
    }

    /**
     * Delivery is synchronous. setChanged is needed on every call, or notifyObservers skips the
     * observers.
     */
    private void publish(Object response) {
        setChanged();
        notifyObservers(response);
    }

    public void notifyReviewLikeChanged(int reviewId, boolean liked, int likesCount, ObservableSourceType sourceType) {
        publish(new IndexedSelectionResponse(reviewId, liked, likesCount, sourceType));
    }

    /**
     * Same as notifyReviewLikeChanged.
     */
    public void updateLikeState(int reviewId, boolean liked, int likesCount, ObservableSourceType sourceType) {
        notifyReviewLikeChanged(reviewId, liked, likesCount, sourceType);
    }

    public void notifyUserFollowChanged(int userId, boolean followed, int followersCount, ObservableSourceType sourceType) {
        publish(new SourcedSelectionResponse(userId, followed, followersCount, sourceType));
    }

    /**
     * Same as notifyUserFollowChanged, as is updateFollow.
     */
    public void updateFollowState(int userId, boolean followed, int followersCount, ObservableSourceType sourceType) {
        notifyUserFollowChanged(userId, followed, followersCount, sourceType);
    }

    public void updateFollow(int userId, boolean followed, int followersCount, ObservableSourceType sourceType) {
        notifyUserFollowChanged(userId, followed, followersCount, sourceType);
    }

    /**
     * A deletion: selected is whether the server deleted the review.
     */
    public void updateReviewDeleted(int reviewId, boolean deleted, ObservableSourceType sourceType) {
        publish(new SelectionResponse(reviewId, deleted, sourceType));
    }

    /**
     * A comment added (true) or removed (false) on the review with this id.
     */
    public void notifyCommentChanged(int reviewId, boolean added) {
        publish(new CountResponse(reviewId, added));
    }

    /**
     * A review upload started.
     */
    public void notifyUpdate(ObservableSourceType sourceType) {
        // A STARTED response carries no review.
        publish(new ReviewResponse(null, sourceType, ReviewResponse.Type.STARTED));
    }

    /**
     * A review upload finished with this review.
     */
    public void notifySuccess(Review review, ObservableSourceType sourceType) {
        publish(new ReviewResponse(review, sourceType, ReviewResponse.Type.FINISHED));
    }

    /**
     * A review upload failed: published as a FAILURE, which the screens skip.
     */
    public void notifyFailure(ObservableSourceType sourceType) {
        publish(new ReviewResponse(null, ObservableSourceType.FAILURE, ReviewResponse.Type.FINISHED));
    }

    public void updatePostFeedback(Review review, ReviewTranslationFeedbackResponse response) {
        // Without a review there is no id to key the feedback to, so nothing is published.
        if (review == null) {
            return;
        }
        // Feedback is always tagged as coming from REVIEW_DETAILS.
        publish(new ReviewTranslationFeedback(review.getReviewId(), ObservableSourceType.REVIEW_DETAILS, response));
    }
}
