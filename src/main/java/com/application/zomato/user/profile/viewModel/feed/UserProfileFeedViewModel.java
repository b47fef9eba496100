/*
 * Feed view model for a user profile tab. It starts loading as soon as it is built and shows a
 * full-screen overlay while it waits. When the result is empty, it shows a no-content state chosen
 * from the repository's journey type and from whether the viewer owns the profile. addItems and
 * notifyDataChanged choose between that empty-state overlay and the list, and showNcvOverlay and
 * resolveEmptyState pick the state code. onRetryClicked turns the own-profile empty states into
 * write-review or photo-upload flows. The repository must be a UserJourneyRepository, because
 * several methods cast to it, and logged-out sessions stay registered with ListenerRegistry until
 * onDestroy.
 */
package com.application.zomato.user.profile.viewModel.feed;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.chooserestaurant.ChooseRestaurantActivity;
import com.application.zomato.user.profile.feed.FeedAdapter;
import com.application.zomato.user.profile.feed.ProfileFeedAdapter;
import com.application.zomato.user.profile.repository.NewsFeedRepository;
import com.application.zomato.user.profile.repository.UserJourneyRepository;
import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel;
import com.library.zomato.jumbo2.event.EventInfo;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.ui.android.emptyStates.EmptyStateData;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.utils.EmptyStateImages;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.zdatakit.callbacks.CompletionListener;
import com.zomato.zdatakit.callbacks.ListenerRegistry;
import com.zomato.zdatakit.userModals.ExpertSubzone;

import java.util.List;

public class UserProfileFeedViewModel extends FeedListFragmentViewModel implements ProfileFeedAdapter.ProfileFeedHost, CompletionListener {

    /**
     * Guards refreshFeed: a reload happens only while this is true, and refreshFeed clears it
     * afterwards, so repeated calls do nothing.
     */
    private boolean pendingRefresh = false;

    public UserProfileFeedViewModel(FeedListFragmentViewModel.FeedCallbacks callback,
                                    BaseViewModel.SavedState savedState, NewsFeedRepository repo,
                                    Bundle initData) {
        // initData must be non-null and should carry the profile's user id under "USERID"; a
        // missing key yields 0 from Bundle.getInt.
        super(callback, savedState, repo, initData.getInt("USERID"));

        // Loading starts here in the constructor itself, and shouldFetchOnInit below returns
        // false.
        getRepository().loadInitial();
        showOverlay(OverlayType.FULL_SCREEN, false);

        // Only logged-out sessions register as a listener, while onDestroy removes it in every
        // case.
        if (!TextSpanUtils.isLoggedIn()) {
            ListenerRegistry.addListener(this);
        }
    }

    @Override
    public FeedAdapter getFeedAdapter() {
        // Creates the profile adapter lazily on first use and then reuses it, so the emptiness
        // checks, notifyDataChanged and createAdapter all see the same instance.
        if (adapter == null) {
            adapter = new ProfileFeedAdapter(owner, pageType);
        }
        return adapter;
    }

    @Override
    public void onEditProfileClicked() {

    }

    @Override
    public void onShareProfileClicked() {

    }

    @Override
    public void onFollowersClicked() {

    }

    @Override
    public void onAddReviewClicked() {

    }

    @Override
    public void onReviewsTabClicked() {

    }

    @Override
    public void onPhotosTabClicked() {

    }

    @Override
    public void onDinelineTabClicked() {

    }

    @Override
    public void onAddPhotoClicked() {

    }

    @Override
    public void onMoreInfoClicked() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onExpertiseSelected(ExpertSubzone subzone) {

    }

    @Override
    public void onToggleChanged(boolean isSubscribed) {

    }

    @Override
    public void onWebsiteOpened(String url) {

    }

    @Override
    public void onCoverPhotoClicked() {

    }

    @Override
    public void onProfileImageTapped() {

    }

    @Override
    public void addItems(List<FeedRecyclerViewData> items) {
        super.addItems(items);
        // After the base class has added the page, an adapter that is still empty shows the list
        // no-content overlay with state 2. showNcvOverlay below rewrites that state to a
        // journey-specific one.
        if (ListUtils.isEmpty(getFeedAdapter().getItems())) {
            showNcvOverlay(OverlayType.RV, 2);
            isPullRefreshing = true;
        }
    }

    /**
     * Thin wrapper over isActive, used to skip list updates while the view is not active.
     */
    private boolean isViewActive() {
        return isActive();
    }

    @Override
    public void onRetryClicked(NitroOverlayData data) {

        // A null overlay is ignored entirely, so the base retry is not reached either.
        if (data == null) {
            return;
        }

        // Only size type 2 overlays are checked for the own-profile empty states; other overlays
        // go straight to the base retry.
        if (data.getSizeType() == 2) {
            final int type = data.getNoContentViewData().getType();

            // 4: own profile without reviews
            if (type == 4) {
                // Logs the start of the review flow with the page and sub-source, then opens the
                // restaurant chooser for a review; the return skips the base retry.
                EventInfo.builder()
                        .setEventName("started_write_review_flow")
                        .setCategory(getPageSource())
                        .setSource(getSubSource())
                        .setLabel("button_tap")
                        .send();

                callback.openRestaurantChooser(ChooseRestaurantActivity.Target.TARGET_REVIEW);
                return;
            }
            // 5: own profile without photos
            if (type == 5) {
                // Same pattern for photos: the event is sent first, then the chooser opens with
                // the photo target.
                EventInfo.builder()
                        .setEventName("started_photo_upload_flow")
                        .setCategory(getPageSource())
                        .setSource(getSubSource())
                        .setLabel("button_tap")
                        .send();

                callback.openRestaurantChooser(ChooseRestaurantActivity.Target.TARGET_PHOTOS);
            }
        }

        super.onRetryClicked(data);
    }


    @Override
    public void notifyDataChanged() {
        // Nothing is forwarded while the view is inactive.
        if (!isViewActive()) {
            return;
        }

        // An empty adapter leaves the current overlay in place, such as the empty state set by
        // addItems. Only a non-empty list is redrawn and switched to the list overlay.
        if (getFeedAdapter() != null && !ListUtils.isEmpty(getFeedAdapter().getItems())) {
            super.notifyDataChanged();
            showOverlay(OverlayType.RV, true);
        }

    }

    @Override
    protected void showNcvOverlay(OverlayType type, int errorState) {
        int resolvedState = errorState;

        // Only the list overlay with state 2 is rewritten. For example, a REVIEWS journey turns 2
        // into 6 on someone else's profile and into 4 on the viewer's own profile.
        if (type == OverlayType.RV && errorState == 2) {
            resolvedState = resolveEmptyState(nitroOverlay.getNoContentViewData());
        }

        super.showNcvOverlay(type, resolvedState);
    }

    private int resolveEmptyState(EmptyStateData data) {
        // Resets the no-content data's type to -1 before branching. PHOTOS and REVIEWS never set
        // it again, so it stays -1 while they return their own codes.
        data.setType(-1);
        final UserJourneyRepository.JourneyType type = ((UserJourneyRepository) getRepository()).getJourneyType();

        // With no journey type, both the data's type and the returned state become 2.
        if (type == null) {
            data.setType(2);
            return 2;
        }

        switch (type) {
            // DINELINE and BLOGS return -1 and fill the empty-state data themselves: DINELINE sets
            // both its message and image, BLOGS sets the image only.
            case DINELINE:
                data.setType(-1);
                data.setMessageRes(R.string.ncv_empty_dineline);
                data.setImageRes(EmptyStateImages.noActivityIconRes);
                return -1;
            case BLOGS:
                data.setType(-1);
                data.setImageRes(EmptyStateImages.noActivityIconRes);
                return -1;
            case PHOTOS:
                // The own-profile codes are 5 for photos and 4 for reviews, the same numbers
                // onRetryClicked checks; other users' profiles get 7 and 6.
                if (isOwnProfile()) {
                    return 5;
                } else {
                    return 7;
                }
            case REVIEWS:
                if (isOwnProfile()) {
                    return 4;
                } else {
                    return 6;
                }
            default:
                return 2;
        }
    }

    private boolean isOwnProfile() {
        // True when the repository's browser id equals the profile's user id.
        return ((UserJourneyRepository) getRepository()).getBrowserId() == ((UserJourneyRepository) getRepository()).getUserId();
    }

    @Override
    protected String getPageSource() {
        return "user_page";
    }

    @Override
    protected boolean shouldFetchOnInit() {
        // Returns false; the constructor already calls loadInitial.
        return false;
    }

    @Override
    protected String getSubSource() {
        // The sub-source is empty when there is no repository or no journey type yet.
        if (getRepository() == null) {
            return "";
        }

        final UserJourneyRepository.JourneyType type = ((UserJourneyRepository) getRepository()).getJourneyType();
        if (type == null) {
            return "";
        }

        // Each journey maps to a "my_" or "user_" label by ownership; for example, PHOTOS on
        // another user's profile gives "user_photos". Any other type falls back to the dineline
        // labels.
        switch (type) {
            case DINELINE:
                return isOwnProfile() ? "my_dineline" : "user_dineline";
            case REVIEWS:
                return isOwnProfile() ? "my_reviews" : "user_reviews";
            case PHOTOS:
                return isOwnProfile() ? "my_photos" : "user_photos";
            case BLOGS:
                return isOwnProfile() ? "my_blogs" : "user_blogs";
            default:
                return isOwnProfile() ? "my_dineline" : "user_dineline";
        }
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return getFeedAdapter();
    }

    public void refreshFeed() {
        // Order matters: the list is first redrawn from the current items, then the repository is
        // emptied and reloaded behind a full-screen overlay, and the flag is cleared last.
        if (pendingRefresh && getRepository() != null) {
            notifyDataChanged();
            getRepository().clearItems();
            getRepository().loadInitial();
            showOverlay(OverlayType.FULL_SCREEN, false);
            pendingRefresh = false;
        }
    }

    @Override
    public void onLoginRequired(int newTabId) {
        // Login prompts are forwarded only when a callback is attached.
        if (callback == null) {
            return;
        }

        callback.onLoginRequired(newTabId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the login listener that the constructor registers, after the base cleanup has
        // run.
        ListenerRegistry.removeListener(this);
    }

    @Override
    public void onSelected(String source) {
        if (callback != null) {
            callback.onSelected(source);
        }
    }
}
