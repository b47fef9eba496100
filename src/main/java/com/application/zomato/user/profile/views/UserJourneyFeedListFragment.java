/*
 * Shows a user's journey feed with fixed data and no paging, and turns feed events into
 * navigation. The view model and repository factories are overridden so that both view model hooks
 * build a UserProfileFeedViewModel. That view model gets a UserJourneyRepository made from this
 * fragment's arguments, and this fragment acts as its callbacks. The feed is refreshed on every
 * resume. Position and review tag events open review screens, and deeplink selections go to
 * LoginHelper.
 */
package com.application.zomato.user.profile.views;

import android.content.Intent;
import android.os.Bundle;

import com.application.zomato.user.profile.repository.NewsFeedRepository;
import com.application.zomato.user.profile.repository.UserJourneyRepository;
import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel;
import com.application.zomato.user.profile.viewModel.feed.UserProfileFeedViewModel;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.library.mediakit.reviews.display.view.ReviewDetails;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

public class UserJourneyFeedListFragment extends FeedListFragment
        implements FeedListFragmentViewModel.FeedCallbacks {

    public static final String TAG = UserJourneyFeedListFragment.class.getSimpleName();

    @Override
    protected BaseViewModel createViewModel(BaseViewModel.SavedState savedState) {
        // Both view model hooks go through the same factory, so the base class gets the same kind
        // of view model whichever hook it calls.
        return createUserJourneyViewModel(savedState);
    }

    @Override
    protected FeedListFragmentViewModel buildViewModel(BaseViewModel.SavedState savedState) {
        return createUserJourneyViewModel(savedState);
    }

    /**
     * The arguments bundle is handed on unchanged to both the repository and the view model, so
     * the caller must put in it whatever they read.
     */
    public static UserJourneyFeedListFragment newInstance(Bundle arguments) {
        UserJourneyFeedListFragment feedFragment = new UserJourneyFeedListFragment();
        feedFragment.setArguments(arguments);
        return feedFragment;
    }

    @Override
    protected NewsFeedRepository createRepository() {
        // A new repository is built on every call, and each created view model gets its own
        // instance.
        return new UserJourneyRepository(getArguments());
    }

    @Override
    public void onPositionChanged(int position) {
        // The activity is null when the fragment is not attached, and then the event is dropped
        // without starting anything.
        if (getActivity() != null) {
            Intent reviewDetailsIntent = ReviewDetails.Companion.createIntent(getActivity(), position);
            getActivity().startActivity(reviewDetailsIntent);
        }
    }

    @Override
    public void onReviewTagSelected(int position, ReviewTag reviewTag) {
        if (getActivity() != null) {
            Intent reviewDetailsIntent =
                    HostHolder.getHost().createReviewIntent(getActivity(), position, "user_feed", reviewTag);
            getActivity().startActivity(reviewDetailsIntent);
        }
    }

    public void onItemRemoved(int position) {
        //Do nothing
    }

    /**
     * Returning false tells the list that the journey feed has no further pages to load.
     */
    @Override
    public boolean hasMore() {
        return false;
    }

    protected UserProfileFeedViewModel createUserJourneyViewModel(BaseViewModel.SavedState savedState) {
        return new UserProfileFeedViewModel(this, savedState, createRepository(), getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast is only made when the base class's view model really is the journey type, so a
        // different view model is left alone.
        if (viewModel != null && viewModel instanceof UserProfileFeedViewModel) {
            ((UserProfileFeedViewModel) viewModel).refreshFeed();
        }
    }

    @Override
    public void onSelected(String onClickAction) {
        LoginHelper.handleDeeplink(getContext(), onClickAction);
    }
}
