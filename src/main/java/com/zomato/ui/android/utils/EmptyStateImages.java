package com.zomato.ui.android.utils;

import com.zomato.ui.android.R;

public class EmptyStateImages {

    /**
     * Base ids come straight from the R.drawable entries. The alias fields below read these
     * values, so the base fields must stay declared above them.
     */
    public static int noInternetImage = R.drawable.no_internet_error_state;
    public static int emptyCartImage = R.drawable.empty_cart_vector;
    public static int somethingWentWrongImage = R.drawable.ncv_something_went_wrong;
    public static int noFavoriteOrderImage = R.drawable.no_favorite_order;
    public static int noLocationImage = R.drawable.no_location;

    /**
     * Ids for content-specific empty states (menu, bookings, reviews, photos and others). Nothing
     * in this class aliases noMoreRestaurantAddPlaceImage.
     */
    public static int noMenuImage = R.drawable.ncv_no_menu;
    public static int noBookingImage = R.drawable.ncv_no_booking;
    public static int noReviewImage = R.drawable.ncv_no_review;
    public static int noPhotoImage = R.drawable.ncv_no_photo;
    public static int noActivityImage = R.drawable.ncv_no_activity;
    public static int noOrderHistoryImage = R.drawable.ncv_no_order_history;
    public static int noNotificationImage = R.drawable.ncv_no_notification;
    public static int noAddedPlacesImage = R.drawable.ncv_no_added_places;
    public static int noFollowerFollowingImage = R.drawable.ncv_no_follower_following;
    public static int noMoreRestaurantAddPlaceImage = R.drawable.ncv_no_more_restaurant_add_place;

    /**
     * Alias block: each field holds the same id as its source at load time. Changing a source
     * field later leaves these aliases unchanged.
     */
    public static int noInternetIconRes = noInternetImage;
    public static int somethingWrongIconRes = somethingWentWrongImage;
    public static int emptyCartIconRes = emptyCartImage;
    public static int noLocationIconRes = noLocationImage;
    public static int noMenuIconRes = noMenuImage;
    public static int noBookingIconRes = noBookingImage;
    public static int noReviewIconRes = noReviewImage;
    public static int noPhotoIconRes = noPhotoImage;
    public static int noActivityIconRes = noActivityImage;
    public static int noOrderHistoryIconRes = noOrderHistoryImage;
    public static int noFavoriteOrderIconRes = noFavoriteOrderImage;
    public static int noAddedPlacesIconRes = noAddedPlacesImage;
    public static int noFollowerFollowingIconRes = noFollowerFollowingImage;
    /**
     * Alias of the booking image under a different name. It holds the same id as noBookingIconRes
     * and NO_BOOKING_ICON_RES.
     */
    public static int bookingsImage = noBookingImage;
    public static int EMPTY_CART_ICON_RES = emptyCartImage;
    public static int EMPTY_FAVOURITES = noFavoriteOrderImage;
    public static int ERROR_IMAGE = somethingWentWrongImage;
    public static int NO_ACTIVITY_ICON_RES = noActivityImage;
    public static int NO_BOOKING_ICON_RES = noBookingImage;
    /**
     * NO_CONTENT_IMAGE reuses the no-activity drawable rather than an image of its own.
     */
    public static int NO_CONTENT_IMAGE = noActivityImage;
    public static int NO_MENU_ICON = noMenuImage;
    public static int SOMETHING_WRONG_ICON = somethingWentWrongImage;
    public static int SOMETHING_WRONG_ICON_RES = somethingWentWrongImage;
}
