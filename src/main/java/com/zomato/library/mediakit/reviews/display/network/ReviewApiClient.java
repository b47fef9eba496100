/*
 * Wraps ReviewService calls for review comments, management comments, reporting, follows, likes,
 * deletes and translations. The six event-based methods publish a NetworkRequestEvent before
 * calling the service and a NetworkResponseEvent once it answers. Both events go through
 * DataChangeObservable's single instance. Depending on the method and the outcome, the caller's
 * callback runs either before or after the response event. The service is taken lazily from the
 * host's network client and cached in a static field that every call shares.
 */
package com.zomato.library.mediakit.reviews.display.network;

import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.MediaKitCallback;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.ui.android.snippets.network.data.IdData;
import com.zomato.ui.android.snippets.network.data.ResponseData;
import com.zomato.ui.android.snippets.network.observable.DataChangeObservable;
import com.zomato.ui.android.snippets.network.observable.NetworkRequestEvent;
import com.zomato.ui.android.snippets.network.observable.NetworkResponseEvent;
import com.zomato.zdatakit.restaurantModals.ManagementComment;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.userModals.BaseResponse;
import com.zomato.zdatakit.userModals.ReviewDeleteResponse;
import com.zomato.zdatakit.userModals.ReviewLikeResponse;
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse;
import com.zomato.zdatakit.userModals.ReviewTranslationResponse;
import com.zomato.zdatakit.userModals.UserCompact;
import com.zomato.zdatakit.userModals.UserFollowResponse;

/**
 * Static wrappers around ReviewService. Each call announces a request event and a response event
 * on the shared DataChangeObservable, so other screens can react. The numeric codes (800, 802,
 * 803, 300/301, 103/104, 102) must match between request and response.
 */
public class ReviewApiClient {

    /**
     * Cached across all calls; once it is non-null, getService returns it without asking the host
     * again.
     */
    protected static ReviewService service;

    protected static ReviewService getService() {
        // Checked without synchronization; the host's client is fetched on the first use and
        // reused after that.
        if (service == null) {
            service = HostHolder.getHost().getNetworkClient();
        }
        return service;
    }

    /** review detail **/
    public static void fetchReviewDetail(final int reviewId, String commentId, final MediaKitCallback<ResponseData> callback) {
        // The request event uses code 800 keyed by the review id; the comment id is not carried in
        // the event.
        dispatchRequestEvent(new NetworkRequestEvent(800, reviewId, "", null));
        // Sends reviewId, commentId and the language parameter map through addReviewComment; the
        // anonymous callback publishes the response event and relays the outcome.
        getService().addReviewComment(reviewId, commentId, NetworkUtils.buildLanguageParamMap(), new MediaKitCallback<ResponseData>() {
            @Override
            public void onFailure(Throwable t) {
                // On failure the caller is told before the failure event is published, while the
                // success path publishes first.
                callback.onFailure(t);
                dispatchEvent(null, -1, false);
            }

            @Override
            public void onSuccess(ResponseData response) {
                // Reaches the returned comment through two null checks; a missing container or
                // inner response yields null and so an unsuccessful event.
                IdData idData = (response != null && response.getResponse() != null) ? response.getResponse().getComment() : null;
                // The id is -1 whenever no comment came back; for example, a null idData gives id
                // -1 and isSuccessful false.
                dispatchEvent(idData,
                        idData == null ? -1 : idData.getId(),
                        idData != null);
                callback.onSuccess(response);
            }

            private void dispatchEvent(Object extra, long id, boolean isSuccessful) {
                // Narrows the long id to int; reviewId from the enclosing call fills the later int
                // slot so listeners can pair this with the 800 request.
                NetworkResponseEvent responseEvent = new NetworkResponseEvent(800,
                        AppPreferences.getUid(), (int) id, extra, reviewId, isSuccessful, "");
                dispatchResponseEvent(responseEvent);
            }
        });
    }

    /** Management Comment **/
    public static void fetchManagementComment(final int resId, String reviewId, final MediaKitCallback<ManagementComment.Container> callback) {
        // Request code 803 is keyed by restaurant id; the review id string goes only to the
        // service.
        dispatchRequestEvent(new NetworkRequestEvent(803, resId, "", null));
        getService().addManagementComment(resId, reviewId, NetworkUtils.buildLanguageParamMap(), new MediaKitCallback<ManagementComment.Container>() {
            @Override
            public void onFailure(Throwable t) {
                // Here the failure event is published before the caller's callback, the reverse of
                // fetchReviewDetail's failure path.
                dispatchEvent(null, -1, false);
                callback.onFailure(t);
            }

            @Override
            public void onSuccess(ManagementComment.Container response) {
                // Null when the container or its comment is missing, which marks the event
                // unsuccessful.
                ManagementComment managementComment = (response != null && response.getManagementComment() != null) ? response.getManagementComment() : null;
                // The id slot is -1 on both paths; the comment object itself travels as the extra.
                dispatchEvent(managementComment, -1, managementComment != null);
                callback.onSuccess(response);
            }

            private void dispatchEvent(Object extra, long id, boolean isSuccessful) {
                NetworkResponseEvent responseEvent = new NetworkResponseEvent(803,
                        AppPreferences.getUid(), (int) id, extra, resId, isSuccessful, "");
                dispatchResponseEvent(responseEvent);
            }
        });
    }


    /** Report review **/
    public static void reportReview(final int resId, final String reviewId, final MediaKitCallback<BaseResponse.Container> callback) {
        // parseInt throws NumberFormatException for a non-numeric reviewId, for example "12a",
        // before any event or request is sent; resId goes into the text slot as a string.
        dispatchRequestEvent(new NetworkRequestEvent(802, Integer.parseInt(reviewId), resId + "", null));
        // Reporting goes through the service's deleteReviewComment with resId converted to text,
        // so resId 42 becomes "42".
        getService().deleteReviewComment(resId + "", reviewId, NetworkUtils.buildLanguageParamMap(), new MediaKitCallback<BaseResponse.Container>() {
            @Override
            public void onSuccess(BaseResponse.Container response) {
                BaseResponse baseResponse = null;

                // Only the container is null-checked here; a container whose inner response is
                // null still yields a null baseResponse and an unsuccessful event.
                if (response != null) {
                    baseResponse = response.getResp();
                }

                dispatchEvent(baseResponse, baseResponse != null);
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(t);
                dispatchEvent(null, false);
            }

            private void dispatchEvent(Object extra, boolean isSuccessful) {
                // Parses reviewId again for the response; the int slot after extra is -1, and
                // resId sits in the text slot, mirroring the request.
                NetworkResponseEvent responseEvent = new NetworkResponseEvent(802,
                        AppPreferences.getUid(), Integer.parseInt(reviewId), extra, -1, isSuccessful, resId + "");
                dispatchResponseEvent(responseEvent);
            }
        });
    }

    public static void followUser(final int userId, final boolean isFollow, final MediaKitCallback<UserFollowResponse.Container> callback) {
        // Code 300 means follow and 301 means unfollow; the response event picks its code from the
        // same captured flag, so the pair always matches.
        dispatchRequestEvent(new NetworkRequestEvent(isFollow
                ? 300
                : 301, userId, "", null));
        getService().setUserFollow(userId, isFollow, new MediaKitCallback<UserFollowResponse.Container>() {
            @Override
            public void onSuccess(UserFollowResponse.Container response) {
                UserCompact user = null;

                // user stays null if the container or its inner response is missing, which sends
                // isSuccessful false.
                if (response != null && response.getResp() != null) {
                    user = response.getResp().getUser();
                }

                dispatchEvent(user, user != null);
                callback.onSuccess(response);

            }

            @Override
            public void onFailure(Throwable t) {
                dispatchEvent(null, false);
                callback.onFailure(t);
            }

            private void dispatchEvent(Object extra, boolean isSuccessful) {
                // The acting user comes from AppPreferences.getUid, the target user id fills the
                // id slot, and the next int slot is 0.
                NetworkResponseEvent responseEvent = new NetworkResponseEvent(isFollow
                        ? 300
                        : 301,
                        AppPreferences.getUid(), userId, extra, 0, isSuccessful, "");

                dispatchResponseEvent(responseEvent);
            }
        });
    }

    public static void likeReview(final int reviewId, final boolean isLike, final MediaKitCallback<ReviewLikeResponse.Container> callback) {
        // Code 103 likes and 104 unlikes, and dispatchEvent chooses the same code from the
        // captured isLike.
        dispatchRequestEvent(new NetworkRequestEvent(isLike
                ? 103
                : 104, reviewId,
                "", null));

        // The review id is sent as a decimal string, so 57 becomes "57".
        getService().setReviewLike(reviewId + "",
                isLike,
                new MediaKitCallback<ReviewLikeResponse.Container>() {
                    @Override
                    public void onFailure(Throwable t) {
                        dispatchEvent(null, false);
                        callback.onFailure(t);
                    }

                    @Override
                    public void onSuccess(ReviewLikeResponse.Container response) {
                        Review review = null;
                        // A successful event carries the updated Review from the response; it is
                        // null, and the event unsuccessful, when either level is missing.
                        if (response != null && response.getResp() != null) {
                            review = response.getResp().getReview();
                        }
                        dispatchEvent(review, review != null);
                        callback.onSuccess(response);
                    }

                    private void dispatchEvent(Object extra, boolean isSuccessful) {
                        NetworkResponseEvent responseEvent = new NetworkResponseEvent(isLike
                                ? 103
                                : 104,
                                AppPreferences.getUid(), reviewId, extra, 0, isSuccessful, "");
                        dispatchResponseEvent(responseEvent);
                    }
                });
    }

    public static void deleteReview(final int reviewId, final MediaKitCallback<ReviewDeleteResponse.Container> callback) {

        // Code 102 is keyed by the review id, and the response event reuses it.
        dispatchRequestEvent(new NetworkRequestEvent(102, reviewId, "", null));
        getService().deleteReview(reviewId + "", new MediaKitCallback<ReviewDeleteResponse.Container>() {
            @Override
            public void onSuccess(ReviewDeleteResponse.Container response) {
                Review review = null;
                // This response type exposes getResponse rather than getResp; review is null if
                // either level is missing.
                if (response != null && response.getResponse() != null) {
                    review = response.getResponse().getReview();
                }
                dispatchEvent(review, review != null);
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Throwable t) {
                dispatchEvent(null, false);
                callback.onFailure(t);
            }

            private void dispatchEvent(Object extra, boolean isSuccessful) {
                NetworkResponseEvent responseEvent = new NetworkResponseEvent(102,
                        AppPreferences.getUid(), reviewId, extra, 0, isSuccessful, "");
                dispatchResponseEvent(responseEvent);
            }
        });
    }

    /**
     * Request and response events go to the same observable instance; the two helpers differ only
     * in the parameter type they accept.
     */
    private static void dispatchRequestEvent(NetworkRequestEvent event) {
        DataChangeObservable.getInstance().publish(event);
    }

    private static void dispatchResponseEvent(NetworkResponseEvent event) {
        DataChangeObservable.getInstance().publish(event);
    }

    /**
     * Forwards straight to the service with the caller's callback, so translations publish no
     * request or response events.
     */
    public static void translateReview(String reviewId, MediaKitCallback<ReviewTranslationResponse> callback){
        getService().getReviewTranslation(reviewId, callback);
    }

    /**
     * Like translateReview, this passes every argument through unchanged and publishes no events;
     * upDownVote is sent exactly as given.
     */
    public static void submitTranslationFeedback(String reviewId,
                                                 String originalLanguage,
                                                 String targetLanguage,
                                                 String accuracyDescription,
                                                 int upDownVote,
                                                 MediaKitCallback<ReviewTranslationFeedbackResponse> callback) {
        getService().sendTranslationFeedback(reviewId, originalLanguage, targetLanguage, accuracyDescription, upDownVote, callback);
    }


}
