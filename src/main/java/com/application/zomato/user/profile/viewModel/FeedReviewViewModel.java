/*
 * View model for a review feed item. It is generic in the item type so subclasses can bind richer
 * review data. Liked state comes from review.isLikedByBrowser, comments and impression are read
 * from the review on each call, and the likes count is copied from the review at bind time and
 * then adjusted locally. Besides the base like, comment, share and more listeners, it exposes the
 * listener itself as a click listener, plus item-selection and index listeners.
 */
package com.application.zomato.user.profile.viewModel;

import android.view.View;

import com.application.zomato.user.profile.model.FeedReviewItemRvData;
import com.application.zomato.user.profile.viewModel.feed.FeedItemListener;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.FeedHeaderViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.UniversalRvDataListener;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.callbacks.ReviewClickListener;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

public class FeedReviewViewModel<T extends FeedReviewItemRvData> extends FeedBaseViewModel<T>
        implements FeedHeaderViewModel {

    public interface FeedReviewListener extends FeedItemListener,
            FeedBaseViewModel.FeedBaseListener, UniversalRvDataListener,
            FeedHeaderSnippet.SnippetClickListener, ReviewClickListener {
        void onTagClicked(int index, ReviewTag reviewTag);

        void onReviewClicked(Review review);

        void onIndexSelected(int index);
    }


    public T reviewItem;
    int likesCount;
    public FeedReviewListener listener;
    public ClickListener clickListener;
    public ItemSelectionListener reviewClickListener;
    public PositionClickListener indexClickListener;

    @Override
    public T getRecyclerData() {
        // Returns the bound item through getItem, so the base listeners pass reviewItem.
        return getItem();
    }

    @Override
    public void setItem(T item) {
        bindItem((T)item);
    }

    public FeedReviewViewModel(final FeedReviewListener reviewListener) {
        super(reviewListener);
        listener = reviewListener;
        // This assignment compiles because FeedReviewListener is a ClickListener through one of
        // its super-interfaces. As a result, clicks go straight to the listener object, which may
        // be null.
        clickListener = reviewListener;

        reviewClickListener = new ItemSelectionListener() {
            @Override
            public void onPositionChanged(int position) {
                // A position change is reported to the listener as a removal.
                if (reviewListener != null) reviewListener.onItemRemoved(position);
            }

            @Override
            public void onItemChanged(Object item) {
                // The argument is ignored, and the bound reviewItem is passed instead.
                if (reviewListener != null) reviewListener.onFeedItemClicked(reviewItem);
            }
        };

        indexClickListener = new PositionClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position is passed unchanged; the photo view model adds one instead.
                if (reviewListener != null) reviewListener.updateItem(position, reviewItem);
            }
        };
    }

    public void bindItem(T item) {
        this.reviewItem = item;
        // Set to 0 when the item or its review is null, otherwise to the review's count at bind
        // time.
        likesCount = item == null || item.review == null ? 0 : reviewItem.review.getLikesCount();
        notifyChange();
    }

    public T getItem() {
        return reviewItem;
    }

    @Override
    public boolean isExpertEnabled() {
        return reviewItem == null || reviewItem.review == null ? false
                : reviewItem.review.isLikedByBrowser();
    }

    @Override
    protected void setLiked(boolean set) {
        // Without a review, neither the flag nor the count changes. Otherwise the count moves
        // relative to the held value: with 4 held, set false gives 3, and notifyPropertyChanged
        // then pushes that single property.
        if (reviewItem != null && reviewItem.review != null) {
            reviewItem.review.setLikedByBrowser(set);
            if (set) setLikesCount(likesCount + 1);
            else setLikesCount(likesCount - 1);
        }
    }

    protected void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
        // binding id of the likes count property
        notifyPropertyChanged(347);
    }

    // for likes
    @Override
    public int getUserId() {
        // Returns the locally held likes count.
        return likesCount;
    }

    // for comments
    @Override
    public int getFeedType() {
        // Reads getAllCommentsCount from the review on each call, or returns 0 when there is no
        // review.
        return reviewItem == null || reviewItem.review == null ? 0
                : reviewItem.review.getAllCommentsCount();
    }

    @Override
    public String getTitle() {
        // Returns an empty string when there is no review.
        return reviewItem == null || reviewItem.review == null ? ""
                : reviewItem.review.getImpression();
    }

    @Override
    public FeedHeaderSnippet.SnippetData getTitleData() {
        return reviewItem == null ? null : reviewItem.feedHeaderSnippetData;
    }

    public Review getReview() {
        return reviewItem == null ? null : reviewItem.review;
    }

    /**
     * Returns the constructor's listener for the header snippet.
     */
    @Override
    public FeedHeaderSnippet.SnippetClickListener getSubtitleData() {
        return listener;
    }
}
