/*
 * Callback contract for a feed item being clicked or removed at an adapter position.
 */
package com.application.zomato.user.profile.viewModel.feed;

import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;

public interface FeedItemListener {

    void onFeedItemClicked(FeedRecyclerViewData feedItem);

    void onItemRemoved(int position);
}
