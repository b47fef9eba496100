/*
 * Binds one DraftItem to a draft review row. setItem and bind store the item and call notifyChange
 * so bound views re-read the getters. The getters expose snippet data, one-line review text, an
 * integer rating and that rating's visibility, and each returns an empty default when no draft is
 * bound. Edit and delete taps go to the listener given at construction.
 */
package com.application.zomato.review.drafts.ui;

import android.view.View;

import com.application.zomato.review.drafts.model.DraftItem;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.ui.android.mvvm.adapter.ItemListener;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.utils.TextSpanUtils;

public class DraftItemViewModel extends ItemViewModel<DraftItem> {
    DraftItem item;
    ItemActionListener listener;

    public DraftItemViewModel(ItemActionListener itemActionListener) {
        listener = itemActionListener;
    }

    @Override
    public void setItem(DraftItem item) {
        bind(item);
    }

    public void bind(DraftItem item) {
        this.item = item;
        notifyChange();
    }

    public RestaurantSnippetData getSnippet() {
        if(item == null || item.getDraft() == null) {
            return null;
        }
        Draft draft = item.getDraft();
        // A fresh snippet object is built on each call from the draft's thumbnail, name, resid and
        // locality, with the wishlist icon hidden.
        RestaurantSnippetData restaurantSnippetData = new RestaurantSnippetData();
        restaurantSnippetData.setRestaurantLogoUrl(draft.getResThumbUrl());
        restaurantSnippetData.setRestaurantName(draft.getName());
        restaurantSnippetData.setResId((int)draft.getResid());
        restaurantSnippetData.setShowWishlistIcon(false);
        restaurantSnippetData.setRestaurantSnippetType(4);
        restaurantSnippetData.setRestaurantAddress(draft.getLocality());
        return restaurantSnippetData;
    }

    public String getReviewText() {
        if(item == null || item.getDraft() == null) {
            return "";
        }
        String cleanedText = cleanText(item.getDraft());
        return cleanedText;
    }

    /**
     * The cast drops any fractional part of the rating.
     */
    public int getRating3() {
        if(item == null || item.getDraft() == null) {
            return 0;
        }
        return (int)item.getDraft().getRating();
    }

    public int getRatingVisibility() {
        // The bar is hidden when no draft is bound or the rating truncates to 0.
        if(item == null || item.getDraft() == null || ((int)item.getDraft().getRating()) == 0) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    public void onEditClicked() {
        if(item == null) {
            return;
        }
        if(listener != null) {
            // The draft passed on may be null when the item has none; no call is made when the
            // listener is null.
            listener.onEdit(item.getDraft());
        }
    }

    public void onDeleteClicked() {
        if(item == null) {
            return;
        }
        if(listener != null) {
            listener.onDelete(item.getDraft());
        }
    }

    private static String cleanText(Draft review) {
        // Collapses each run of CR and LF into one space, so "Good\r\n\r\nfood" becomes "Good
        // food", before user tags are resolved from the draft's tag map.
        String noTempl = review.getText().replaceAll("[\r\n]+", " ");
        CharSequence cleanedText = TextSpanUtils.parseUserTags(noTempl, review.getTagReviewMap(), false, null);
        return cleanedText.toString();
    }

    public interface ItemActionListener extends ItemListener {
        void onEdit(Draft draft);
        void onDelete(Draft draft);
    }
}
