/*
 * Defines what the restaurant screen must support. Its own methods cover showing data, ratings,
 * reviews, dialogs, bottom sheets, toasts, overlays, loading, empty and error states, and header
 * expansion. It also extends the collection, section-header, snippet interaction, review and
 * user-click callbacks, so a single implementation receives both display commands and UI events.
 */
package com.zomato.restaurantkit.newRestaurant.view2;

import android.view.View;

import com.zomato.restaurantkit.newRestaurant.models.ShareData;
import com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel;
import com.zomato.ui.lib.organisms.snippets.callbacks.Interaction;
import com.zomato.zdatakit.callbacks.ReviewCallback;
import com.zomato.zdatakit.callbacks.UserClickListener;
import com.zomato.zdatakit.restaurantModals.BottomSheetType;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewTag;
import com.zomato.zdatakit.userModals.UserCompact;

public interface RestaurantView
        extends CollectionActionListener, SectionHeaderViewModel.HeaderActionListener, Interaction,
        ReviewCallback, UserClickListener {
    void showRestaurant(ShareData res);

    void setItemSelected(int position, boolean isItemSelected);

    /**
     * Takes the rating as display text and as a number, so the implementation does not have to
     * format the number itself.
     */
    void showRating(String rating_text, double rating);

    void updateReview(Review review, int position);

    void onReviewTagSelected(ReviewTag reviewTag);

    void setFollowState(UserCompact userInfo, boolean following);

    void showBottomSheet(String sheetUrl, BottomSheetType bottomSheetType);

    void showDialog(String title, String body);

    void refresh();

    void onReviewRemoved(Review review);

    void trackEvent(String eventName, String eventSource);

    void finishScreen();

    void showToast(String toastText);

    void showOverlay(View view);

    void hideLoading();

    void scrollToTop();

    void showEmptyState();

    void showError(String errorString);

    void hideEmptyState();

    void reloadData();

    void showFooter();

    void expandHeader();

    void collapseHeader();

    void showPhotos();

    void dismissBottomSheet();


}
