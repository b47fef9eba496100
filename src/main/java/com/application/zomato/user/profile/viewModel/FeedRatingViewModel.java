/*
 * View model for a rating feed item. The item is set through setItem or bindItem, and its rating,
 * flags, friendly time and header data are exposed with defaults when it is null.
 * photoViewListener forwards its two callbacks to FeedRatingListener, passing the bound item each
 * time. The size and expansion values are fixed.
 */
package com.application.zomato.user.profile.viewModel;

import com.application.zomato.user.profile.model.FeedRatingItemRvData;
import com.application.zomato.user.profile.views.customViews.AddReviewPhotoView;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.FeedHeaderViewModel;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.android.interfaces.ViewState;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public class FeedRatingViewModel extends ItemViewModel<FeedRatingItemRvData> implements FeedHeaderViewModel, ViewState {

    public interface FeedRatingListener extends FeedHeaderSnippet.SnippetClickListener {
        void onAddPhotoClicked(FeedRatingItemRvData ratingItem);
        void onPhotoViewClicked(FeedRatingItemRvData ratingItem);
    }

    FeedRatingItemRvData ratingItem;
    public AddReviewPhotoView.PhotoActionListener photoViewListener;
    private FeedRatingListener listener;

    @Override
    public void setItem(FeedRatingItemRvData item) {
        bindItem((FeedRatingItemRvData)item);
    }

    public FeedRatingViewModel(final FeedRatingListener ratingListener) {
        listener = ratingListener;
        // onAddReviewClicked forwards to onAddPhotoClicked, and onAddPhotoClicked forwards to
        // onPhotoViewClicked. Both read ratingItem at click time, so they pass whatever item was
        // bound last.
        photoViewListener = new AddReviewPhotoView.PhotoActionListener() {
            @Override
            public void onAddReviewClicked() {
                if (ratingListener != null) ratingListener.onAddPhotoClicked(ratingItem);
            }

            @Override
            public void onAddPhotoClicked() {
                if (ratingListener != null) ratingListener.onPhotoViewClicked(ratingItem);
            }
        };
    }

    public void bindItem(FeedRatingItemRvData ratingItem) {
        this.ratingItem = ratingItem;
        // notifyChange refreshes all bound properties from the new item.
        notifyChange();
    }

    @Override
    public FeedHeaderSnippet.SnippetData getTitleData() {
        return ratingItem == null ? null : ratingItem.feedHeaderSnippetData;
    }

    public float getUserRating() {
        // The rating is cast to float, and 0 is returned when the item or its userRating is null.
        // hasUserRating tells a missing rating apart from this default.
        return (ratingItem == null || ratingItem.userRating == null) ? 0 : (float) ratingItem.userRating.getRating();
    }

    public boolean hasUserRating() {
        return ratingItem == null ? false : ratingItem.userRating != null;
    }

    public boolean shouldShowAddReviewPhoto() {
        // False until an item is bound; after that, the item's flag is returned as stored.
        return ratingItem == null ? false : ratingItem.showAddReviewPhotoSnippet;
    }

    public String getFriendlyTime() {
        // Returns an empty string rather than null when no item is bound.
        return ratingItem == null ? "" : ratingItem.friendlyTime;
    }

    @Override
    public FeedHeaderSnippet.SnippetClickListener getSubtitleData() {
        // Returns the constructor's listener as the header's click listener.
        return listener;
    }

    /**
     * Fixed values: minimum 0, maximum 5 and never expanded.
     */
    @Override
    public int getMinSize() {
        return 0;
    }

    @Override
    public int getMaxSize() {
        return 5;
    }

    @Override
    public boolean isExpanded() {
        return false;
    }
}
