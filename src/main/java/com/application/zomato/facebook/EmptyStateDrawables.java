/*
 * Exposes drawable resource ids for empty-state screens as public static int fields, extending
 * EmptyStateImages so callers reach these fields alongside whatever that class declares. The
 * fields are not final, so code elsewhere can reassign them at runtime.
 */
package com.application.zomato.facebook;

import com.application.zomato.R;
import com.zomato.ui.android.utils.EmptyStateImages;

public class EmptyStateDrawables extends EmptyStateImages {
    public static int noReviewsMin = R.drawable.no_reviews_min;
    public static int ncvNoReview = R.drawable.ncv_no_review;
    /**
     * Holds the same drawable as ncvNoReview; noFollowingCollectionAlt and noReviewsMinAlt
     * likewise repeat the drawables of their base fields.
     */
    public static int ncvNoReviewAlt = R.drawable.ncv_no_review;
    public static int noFollowingCollection = R.drawable.empty_states_no_following_collection;
    public static int noFollowingCollectionAlt = R.drawable.empty_states_no_following_collection;
    public static int noUserCollections = R.drawable.empty_states_no_user_collections;
    public static int noPhotos = R.drawable.no_photos_min;
    public static int noReviewsMinAlt = R.drawable.no_reviews_min;

    public static int noSavedOffers = R.drawable.no_saved_offers;
    public static int noBeenHere = R.drawable.no_been_here;
    public static int noInternet = R.drawable.no_internet;
    public static int noBookmarks = R.drawable.no_bookmarks_min;
    public static int NO_NOTIFICATIONS = R.drawable.ncv_no_notification;
}
