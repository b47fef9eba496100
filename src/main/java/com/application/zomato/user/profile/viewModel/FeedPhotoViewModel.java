/*
 * View model for a photo feed item. Liked state, comment count and impression are all read from
 * the first ZPhotoDetails of the bound item, while the likes count is copied from it at bind time
 * and then adjusted locally. Until bindItem runs, the accessors return null, 0, false or "". The
 * base like listener flips the first photo's liked flag through setLiked and moves the held count
 * by one. The photo, details and index listeners route clicks to FeedPhotoListener.
 */
package com.application.zomato.user.profile.viewModel;

import android.view.View;

import com.application.zomato.app.AppHelper;
import com.application.zomato.user.profile.model.FeedPhotoItemRvData;
import com.application.zomato.user.profile.viewModel.feed.FeedItemListener;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.FeedHeaderViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.UniversalRvDataListener;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.callbacks.ViewStateListener;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;

public class FeedPhotoViewModel extends FeedBaseViewModel<FeedPhotoItemRvData> implements FeedHeaderViewModel {
    FeedPhotoItemRvData photoItem;
    /**
     * Seeded from the first photo in bindItem and afterwards changed only by setLiked. Changing it
     * does not write the value back to the details.
     */
    int likesCount;

    private FeedPhotoListener listener;
    public ItemSelectionListener photoClickListener;
    public ViewStateListener detailsClickListener;
    public PositionClickListener photoIndexClickListener;

    public interface FeedPhotoListener extends FeedItemListener, FeedBaseViewModel.FeedBaseListener,
            UniversalRvDataListener, FeedHeaderSnippet.SnippetClickListener {
    }

    @Override
    public FeedPhotoItemRvData getRecyclerData() {
        return getPhotoItem();
    }

    @Override
    public void setItem(FeedPhotoItemRvData item) {
        bindItem((FeedPhotoItemRvData)item);
    }

    public FeedPhotoViewModel(final FeedPhotoListener photoListener) {
        super(photoListener);
        listener = photoListener;
        photoClickListener = new ItemSelectionListener() {
            @Override
            public void onPositionChanged(int position) {
                // A position change is reported to the listener as a removal at that position.
                if (photoListener != null) photoListener.onItemRemoved(position);
            }

            @Override
            public void onItemChanged(Object item) {
                // The item argument is ignored, and the bound photoItem is passed instead.
                if (photoListener != null) photoListener.onFeedItemClicked(photoItem);
            }
        };

        detailsClickListener = new ViewStateListener() {
            @Override
            public void onViewAttached(View v) {
                // An attach reports an update at index 0 with the bound item.
                if (photoListener != null) photoListener.updateItem(0, photoItem);
            }

            @Override
            public void onViewDetached(View v) {
                // A detach flips the first photo's liked flag without touching likesCount. It then
                // reports an animated update carrying the new flag. When there is no first photo,
                // it returns before any callback.
                ZPhotoDetails details = getPhotoDetails(0);
                if (details == null) return;
                toggleLikedByUser(details);

                if (photoListener != null)
                    photoListener.updateItemAnimated(0, photoItem, details.isLikedByUser());
            }
        };

        photoIndexClickListener = new PositionClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The index is shifted by one, so a click at position 0 calls updateItem(1,
                // photoItem).
                if (photoListener != null) photoListener.updateItem(position + 1, photoItem);
            }
        };
    }

    /**
     * Returns null when the item or its list is null, or when position is not below the size. For
     * example, with a list of size 1, position 0 returns the element and position 1 returns null.
     * The position must not be negative.
     */
    private ZPhotoDetails getPhotoDetails(int position) {
        ZPhotoDetails result = null;
        if (photoItem != null && photoItem.zPhotoDetails != null
                && photoItem.zPhotoDetails.size() > position) {
            result = photoItem.zPhotoDetails.get(position);
        }
        return result;
    }

    private void toggleLikedByUser(ZPhotoDetails details) {
        if (details == null) return;
        details.setLikedByUser(!details.isLikedByUser());
    }

    @Override
    public FeedHeaderSnippet.SnippetData getTitleData() {
        return photoItem == null ? null : photoItem.feedHeaderSnippetData;
    }

    public void bindItem(FeedPhotoItemRvData photoItem) {
        this.photoItem = photoItem;
        ZPhotoDetails details = getPhotoDetails(0);
        // A missing first photo gives a count of 0.
        likesCount = details != null ? details.getLikesCount() : 0;
        // notifyChange refreshes every bound property, because all getters read from the new item.
        notifyChange();
    }

    public ArrayList<ZPhotoDetails> getPhotoDetailsList() {
        return photoItem == null ? null: photoItem.zPhotoDetails;
    }

    public String getFormattedTimestamp() {
        return photoItem == null ? null : AppHelper.timeAgo(photoItem.timestamp);
    }

    public FeedPhotoItemRvData getPhotoItem() {
        return photoItem;
    }

    @Override
    public boolean isExpertEnabled() {
        ZPhotoDetails details = getPhotoDetails(0);
        return details == null ? false : details.isLikedByUser();
    }

    @Override
    protected void setLiked(boolean set) {
        // With no first photo, this does nothing, yet the base like listener still reports the
        // toggled value. The count moves relative to the held value: with 10 held, set true gives
        // 11.
        ZPhotoDetails details = getPhotoDetails(0);
        if (details == null) return;
        details.setLikedByUser(set);
        setLikesCount(set ? (likesCount + 1) : (likesCount - 1));
    }

    protected void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
        // binding id of the likes count property
        notifyPropertyChanged(347);
    }

    // for likes
    @Override
    public int getUserId() {
        // Returns the locally held likes count, not the value stored in the details.
        return likesCount;
    }

    // for comments
    @Override
    public int getFeedType() {
        ZPhotoDetails details = getPhotoDetails(0);
        // Comment count of the first photo, or 0 when there is none.
        return details == null ? 0 : details.getCommentsCount();
    }

    @Override
    public String getTitle() {
        ZPhotoDetails details = getPhotoDetails(0);
        // Impression of the first photo, or an empty string when there is none.
        return details == null ? "" : details.getImpression();
    }

    public boolean hasSinglePhoto() {
        // True only when the list holds exactly one element.
        return photoItem != null && !ListUtils.isEmpty(photoItem.zPhotoDetails)
                && photoItem.zPhotoDetails.size() == 1;
    }

    @Override
    public FeedHeaderSnippet.SnippetClickListener getSubtitleData() {
        // Returns the same listener that was passed to the constructor.
        return listener;
    }
}
