/*
 * Feed list fragment whose repository type travels in its arguments. newInstance stores the feed
 * type's int code, and createRepository turns it back into a FeedRepository. The fragment also
 * opens a review's detail screen, or a host-built review screen when a review tag is selected.
 */
package com.application.zomato.user.profile.views;

import android.content.Intent;
import android.os.Bundle;

import com.application.zomato.user.profile.repository.FeedRepository;
import com.application.zomato.user.profile.repository.NewsFeedRepository;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.library.mediakit.reviews.display.view.ReviewDetails;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

public class NitroFeedFragment extends FeedListFragment {


    public static NitroFeedFragment newInstance(FeedRepository.FeedType type) {

        Bundle bundle = new Bundle();
        // Stores the type's int code, which createRepository converts back with FeedType.get.
        bundle.putInt("feed_type", type.getType());

        NitroFeedFragment fragment = new NitroFeedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected NewsFeedRepository createRepository() {
        final Bundle data = getArguments();
        // Defaults to the MY feed when there are no arguments or no "feed_type" key.
        FeedRepository.FeedType type = FeedRepository.FeedType.MY;
        if (data != null && data.containsKey("feed_type")) {
            type = FeedRepository.FeedType.get(data.getInt("feed_type"));
        }
        return new FeedRepository(type);
    }


    @Override
    public void onSelected(String source) {
    }

    @Override
    public void onPositionChanged(int reviewId) {
        // Returns silently when detached; otherwise opens the review detail for the given id.
        if (getActivity() == null)
            return;
        final Intent intent = ReviewDetails.Companion.createIntent(getActivity(), reviewId);
        getActivity().startActivity(intent);
    }

    //review tag opened by the action inside the review
    @Override
    public void onReviewTagSelected(int reviewId, ReviewTag action) {

        if (getActivity() == null) {
            return;
        }
        // The host builds the review intent from the tag action with a "user_feed" source.
        final Intent intent = HostHolder.getHost().createReviewIntent(getActivity(), reviewId, "user_feed", action);
        getActivity().startActivity(intent);
    }
}
