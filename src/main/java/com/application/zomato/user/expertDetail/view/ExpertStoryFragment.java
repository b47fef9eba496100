/*
 * Shows a user's expert story as a feed list, reusing the parent feed fragment but supplying its
 * own repository and view model. The view model is built over a repository made from the fragment
 * arguments. Taps on items or review tags open review screens from the hosting activity.
 */
package com.application.zomato.user.expertDetail.view;

import android.content.Intent;

import com.application.zomato.user.expertDetail.repository.ExpertDetailRepository;
import com.application.zomato.user.expertDetail.viewmodel.ExpertDetailViewModel;
import com.application.zomato.user.profile.repository.NewsFeedRepository;
import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel;
import com.application.zomato.user.profile.views.FeedListFragment;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.library.mediakit.reviews.display.view.ReviewDetails;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

public class ExpertStoryFragment extends FeedListFragment {

    public static final String FRAGMENT_TAG = ExpertStoryFragment.class.getSimpleName();

    /**
     * Returns false whatever has been loaded, so this list never reports further items to fetch.
     */
    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    protected BaseViewModel createViewModel(BaseViewModel.SavedState savedState) {
        return buildViewModel(savedState);
    }

    @Override
    protected NewsFeedRepository createRepository() {
        return new ExpertDetailRepository(getArguments());
    }

    /**
     * A new repository is made on each call, so each view model gets its own; userId comes from
     * the parent fragment.
     */
    @Override
    protected FeedListFragmentViewModel buildViewModel(BaseViewModel.SavedState savedState) {
        return new ExpertDetailViewModel(this, savedState, createRepository(), userId);
    }

    @Override
    public void onSelected(String selectedEntityId) {

    }

    /**
     * getActivity() is null while the fragment is detached, so the review details screen opens
     * only when attached, with the tapped position in its intent.
     */
    @Override
    public void onPositionChanged(int position) {
        if (getActivity() != null) {
            Intent intent = ReviewDetails.Companion.createIntent(getActivity(), position);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onReviewTagSelected(int reviewID, ReviewTag reviewTag) {
        if (getActivity() != null) {
            Intent intent = HostHolder.getHost().createReviewIntent(getActivity(), reviewID, "user_feed", reviewTag);
            getActivity().startActivity(intent);
        }
    }

}
