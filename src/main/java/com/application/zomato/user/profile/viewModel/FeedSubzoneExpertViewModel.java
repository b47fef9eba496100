/*
 * View model for an expert-subzone feed item. It extends the raw FeedBaseViewModel, so setItem
 * takes Object and casts it. Unlike the photo and review view models, it keeps no local count:
 * likes, comments and impression are read from expertSubzone on every call. setLiked only flips
 * the liked flag and sends no change notification. Expert clicks, through either listener type,
 * and index clicks are routed to FeedSubzoneExpertListener with the bound item.
 */
package com.application.zomato.user.profile.viewModel;

import android.view.View;

import com.application.zomato.user.profile.model.FeedSubzoneExpertItemRvData;
import com.application.zomato.user.profile.viewModel.feed.ExpertSubzoneListener;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.UniversalRvDataListener;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.userModals.ExpertSubzone;

public class FeedSubzoneExpertViewModel extends FeedBaseViewModel {
    FeedSubzoneExpertItemRvData subzoneItem;

    public FeedSubzoneExpertListener listener;
    public ClickListener clickListener;
    public View.OnClickListener viewClickListener;

    /**
     * This field initializer runs before the constructor body assigns listener. That is fine
     * because listener is read only at click time, after construction. The position is passed
     * unchanged.
     */
    public PositionClickListener indexClickListener = new PositionClickListener() {
        @Override
        public void onItemClick(int position, View v) {
            if (listener != null) listener.updateItem(position, subzoneItem);
        }
    };

    public interface FeedSubzoneExpertListener extends ExpertSubzoneListener,
            FeedBaseViewModel.FeedBaseListener, UniversalRvDataListener {
    }

    @Override
    public FeedRecyclerViewData getRecyclerData() {
        return getItem();
    }

    @Override
    public void setItem(Object item) {
        // Anything other than a FeedSubzoneExpertItemRvData throws ClassCastException here.
        bindItem((FeedSubzoneExpertItemRvData)item);
    }

    public FeedSubzoneExpertViewModel(final FeedSubzoneExpertListener subzoneListener) {
        super(subzoneListener);
        listener = subzoneListener;
        // Two listeners perform the same action, so both a ClickListener and a plain
        // View.OnClickListener can be bound. Each returns early when listener is null.
        clickListener = new ClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onExpertClicked(subzoneItem);
            }
        };

        viewClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onExpertClicked(subzoneItem);
            }
        };
    }

    public void bindItem(FeedSubzoneExpertItemRvData subzoneItem) {
        this.subzoneItem = subzoneItem;
        // notifyChange refreshes all bound properties, since every getter reads subzoneItem.
        notifyChange();
    }

    public FeedSubzoneExpertItemRvData getItem() {
        return subzoneItem;
    }

    @Override
    public boolean isExpertEnabled() {
        // False when no item or no expertSubzone is bound.
        return subzoneItem != null && subzoneItem.expertSubzone != null
                ? subzoneItem.expertSubzone.isLikedByBrowser() : false;
    }

    @Override
    protected void setLiked(boolean set) {
        // Without an expertSubzone, nothing changes, while the base like listener still reports
        // the toggled value.
        if (subzoneItem != null && subzoneItem.expertSubzone != null)
            subzoneItem.expertSubzone.setLikedByBrowser(set);
    }

    public ExpertSubzone getExpertSubzone() {
        return subzoneItem == null ? null : subzoneItem.expertSubzone;
    }

    // for likes
    @Override
    public int getUserId() {
        // Read live from expertSubzone, so a like toggle only shows up in this count after the
        // model itself changes.
        return subzoneItem != null && subzoneItem.expertSubzone != null
                ? subzoneItem.expertSubzone.getLikesCount() : 0;
    }

    // for comments
    @Override
    public int getFeedType() {
        return subzoneItem != null && subzoneItem.expertSubzone != null
                ? subzoneItem.expertSubzone.getCommentsCount() : 0;
    }

    @Override
    public String getTitle() {
        return subzoneItem != null && subzoneItem.expertSubzone != null
                ? subzoneItem.expertSubzone.getImpression() : "";
    }
}
