/*
 * Observable data source for a feed view: four click listeners for footer, header, primary and
 * secondary items, plus the title, user id, expert flag and feed type.
 */
package com.application.zomato.user.profile.viewModel.feed;

import androidx.databinding.Observable;

import com.zomato.zdatakit.callbacks.ClickListener;

public interface FeedDataProvider extends Observable {

    ClickListener getFooterItems();

    ClickListener getHeaderItems();

    ClickListener getPrimaryItems();

    ClickListener getSecondaryItems();

    String getTitle();

    int getUserId();

    boolean isExpertEnabled();

    int getFeedType();
}
