/*
 * Declares what the media library needs from the app that embeds it: the signed-in user and city,
 * per-restaurant review drafts, photo picking and camera screens, review and editor navigation,
 * the ReviewService network client, feature and restriction flags, listener registration and an
 * optional Tracker. An implementation is stored through HostHolder.register, and
 * HostHolder.getHost returns null until one has been registered.
 */
package com.zomato.library.mediakit.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zomato.library.mediakit.model.Draft;
import com.zomato.library.mediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.reviews.listeners.ReviewActionListener;
import com.zomato.library.mediakit.reviews.display.network.ReviewService;
import com.zomato.zdatakit.listeners.DataChangeListener;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewTag;
import com.zomato.zdatakit.userModals.UserCompact;

import java.util.ArrayList;
import java.util.Set;

public interface ReviewHost {

    int getCityId();
    int getResId();

    UserCompact getCurrentUser();

    /**
     * Drafts are looked up and stored by restaurant id as an int, while Draft itself keeps its
     * restaurant id as a long.
     */
    Draft getDraft(int resId);

    void setDraftRating(int val, double rating);

    void setDraft(int resid, Draft currentDraft);

    boolean isUserVerified();

    int getPhotoLimit();

    boolean canAddPhotos();

    void openPhotoPicker(ArrayList<Photo> photoArrayList, int photoLimit, String photoMode, boolean launchFromReviewFlow);

    void removeDraft(int resId);

    /**
     * The WithTags variant also takes a set of rough tags; both return an Intent rather than
     * starting a screen themselves.
     */
    Intent createReviewIntent(Context context, int resId, String resName, ReviewTag reviewTag);

    Intent createReviewIntentWithTags(Context context, int resId, String resName, ReviewTag reviewTag,
                                      Set<String> roughTags);

    void finishWithResult(Activity activity, int resultCode);

    void startReviewService(Context context, Bundle bundle);

    Boolean isDraftSaved();

    ReviewActionListener getReviewLimit();

    boolean hasPendingDraft();

    /**
     * Pairs with unregisterCallback, which takes the same DataChangeListener type.
     */
    void registerCallback(DataChangeListener reelsFragment);

    void unregisterCallback(DataChangeListener listener);

    void startReviewActivity(Context context, Bundle bundle);

    void openReviewScreen(Activity activity);

    void openReviewForResult(Activity activity, int requestCode);

    void openEditReview(Activity activity, int requestCode, Review mReview);

    void openReviewWithText(Activity activity, int requestCode, String rating, String reviewText);

    void openReviewFlow(Activity activity, boolean openLocationPermission, String reviewLimitId);

    /**
     * Unlike the overload below, this one also receives a Context from the caller.
     */
    void openEditor(Context context, Bundle bundle);

    /**
     * Hands the written review (ReviewWriter.toBundle) to the app, which posts it.
     */
    void openEditor(Bundle reviewArgs);

    void openScreenByName(Context context, String resultDeeplink);

    ReviewService getNetworkClient();

    void restoreReviewState(Bundle bundle);

    boolean isReviewAllowed();

    boolean isLoggedIn();

    /**
     * Opens the app's sign-in screen from the given activity.
     */
    void login(Activity activity);

    /**
     * May return null; callers then track nothing.
     */
    Tracker getTracker();

    /**
     * Keyed by restaurant id, like getDraft, setDraft and removeDraft.
     */
    Draft createDraft(int resId);

    void updateRatingCount(int resId, int rating);

    /**
     * Record types with which the app reports a removed review or draft to DataChangeListeners.
     */
    int getReviewRecordType();

    int getDraftRecordType();

    Boolean isRestrictedMode();

    boolean isRestricted();

    boolean isDefaultApp();

    boolean isEnabled();

    boolean isFeatureEnabled();

    boolean hasFeatureFlag();

    /**
     * A drawable resource id.
     */
    int getPlaceholderDrawable();

    void launch(Context context, Bundle bundle);

    /**
     * Takes the chosen photos together with the restaurant's id and name; allowUpload is passed
     * through as given.
     */
    void sendPhotoToTimeline(ArrayList<Photo> photos, int resId, String resName, boolean allowUpload);

    void openCamera(Activity activity, int requestCode);

    void openGallery(Activity activity, int requestCode);

    void openAlbum(Activity activity);

    /**
     * The app's analytics for writing a review and commenting on one.
     */
    interface Tracker {
        /**
         * Reports an event for a restaurant with the page it came from and a message.
         */
        void track(int resId, String triggerPage, String message);

        void trackComment(int resId, int reviewId, String comment);
    }
}
