/*
 * Observable contract that gives a bound feed header its title snippet data; the subtitle getter
 * returns the snippet's click listener type.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.contracts;

import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public interface FeedHeaderViewModel extends androidx.databinding.Observable {
    FeedHeaderSnippet.SnippetData getTitleData();

    FeedHeaderSnippet.SnippetClickListener getSubtitleData();
}
