/*
 * Declares the navigation, session and tracking hooks that the ordering library calls on its host,
 * on top of the location hooks inherited from LocationKitCommunicator. Every member is abstract,
 * so all behaviour comes from the implementing class. Callers pass an Activity, Context or
 * FragmentActivity for the implementation to act on. The boolean and session getters let library
 * code check state through the same object it navigates with.
 */
package com.library.zomato.ordering.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.library.zomato.ordering.home.data.ZomalandCartActionData;
import com.library.zomato.ordering.home.data.ZomalandSignupActionData;
import com.library.zomato.ordering.location.LocationKitCommunicator;
import com.library.zomato.ordering.restaurant.data.TypeTokenProvider;
import com.zomato.ui.android.media.ReviewsCarouselData;
import com.zomato.ui.android.media.ReviewsCarouselViewModel;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact;

public interface OrderNavigator extends LocationKitCommunicator {
    void startWebView(Context context, String url);

    void startActivity(Context context, Bundle bundle);

    void startActivityWithTitle(Context context, Bundle bundle, String title);

    void openUrl(Activity activity, String url);

    void openWithBundle(Activity activity, Bundle bundle);

    void openWithFlag(Activity activity, boolean flag, String id);

    void openScreen(Activity activity, String screen, Bundle bundle);

    void openWithId(Activity activity, String actionType, int resId);

    void openForResult(Activity activity, int requestCode, Bundle bundle, String flow);

    void openRestaurant(Activity activity, StrippedRestaurantCompact restaurant, double ticketSize,
            String loc);

    void openLocationPicker(Activity activity);

    void closeScreen(Activity activity);

    Intent buildIntent(Context context, int resId);

    void openReviewForResult(Activity activity, int requestCode, Review review);

    void openReviewForRestaurant(Activity activity, StrippedRestaurantCompact restaurant, double rating, String reviewId);

    /**
     * Signup and cart take a FragmentActivity rather than a plain Activity, so implementations can
     * reach its support fragment manager.
     */
    void openSignup(FragmentActivity context, ZomalandSignupActionData data);

    void openCart(FragmentActivity context, ZomalandCartActionData data);

    boolean isLocationEnabled();

    boolean isLoggedIn();

    boolean isSignupEnabled();

    void trackEvent(String event);

    void openDeepLink(Context context, Bundle bundle);

    String getSessionToken();

    long getSessionTime();

    /**
     * Factory hook: the library gets its reviews carousel view model from the host instead of
     * constructing one itself.
     */
    ReviewsCarouselViewModel createViewModel(ReviewsCarouselData mediaCarouselData);

    TypeTokenProvider getTypeTokenProvider();

    /**
     * Resolves a fragment from a class-name string; the login flag is handed to the implementation
     * to act on.
     */
    Fragment getFragment(String className, boolean isLoginRequired);
}
