package com.zomato.ui.android.nitro.snippets.restaurant.data.listeners;

import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;

/**
 * Hears the bookmark (wishlist) icon of a restaurant snippet being toggled.
 */
public interface WishlistClickListener extends RestaurantSnippetViewModel.OnBookmarkChangeListener {
}
