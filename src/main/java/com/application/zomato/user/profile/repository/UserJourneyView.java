/*
 * View contract that the journey repository casts its contract to: it accepts recycler rows one at
 * a time or in batches, plus a data-changed notice.
 */
package com.application.zomato.user.profile.repository;

import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.ui.android.mvvm.base.BasePresenter;

import java.util.List;

public interface UserJourneyView extends BasePresenter.ViewContract {

    void addItem(FeedRecyclerViewData item);

    void addItems(List<FeedRecyclerViewData> items);

    void notifyDataChanged();

}
