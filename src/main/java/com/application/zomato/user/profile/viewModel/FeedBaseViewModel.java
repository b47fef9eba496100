/*
 * Base view model for feed items. It builds four click listeners, for like, comment, share and
 * more, and each one passes the subclass's current recycler data to an optional FeedBaseListener.
 * Subclasses supply getRecyclerData, setLiked and isExpertEnabled. The like listener reads the
 * current liked state through isExpertEnabled, writes the opposite through setLiked, and then
 * reports the new state. The getters required by the implemented interfaces hand out these
 * listeners and fixed size and expansion values.
 */
package com.application.zomato.user.profile.viewModel;

import android.view.View;

import com.application.zomato.user.profile.viewModel.feed.FeedDataProvider;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.android.interfaces.ViewState;
import com.zomato.zdatakit.callbacks.ClickListener;

public abstract class FeedBaseViewModel<T extends FeedRecyclerViewData> extends ItemViewModel<T>
        implements FeedDataProvider, ViewState {

    public ClickListener likeClickListener;
    public ClickListener commentClickListener;
    public ClickListener shareClickListener;
    public ClickListener moreClickListener;

    protected abstract T getRecyclerData();

    public interface FeedBaseListener {
        void onLikeToggled(FeedRecyclerViewData feedItemRvData, boolean liked);
        void onCommentClicked(FeedRecyclerViewData feedItemRvData);
        void onShareClicked(FeedRecyclerViewData feedItemRvData);
        void onMoreClicked(FeedRecyclerViewData feedItemRvData);
    }

    /**
     * Every listener captures baseListener and checks it on each click, so a null listener is
     * allowed. With null, the like click still toggles the local state, and the other clicks do
     * nothing.
     */
    public FeedBaseViewModel(final FeedBaseListener baseListener) {
        likeClickListener = new ClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read before it is toggled. If liked is true, setLiked(false) runs
                // and onLikeToggled receives false.
                boolean liked = isExpertEnabled();
                setLiked(!liked);

                // The callback runs after setLiked, so getRecyclerData already reflects the new
                // liked state when the listener reads it.
                if (baseListener != null)
                    baseListener.onLikeToggled(getRecyclerData(), !liked);
            }
        };

        commentClickListener = new ClickListener() {
            @Override
            public void onClick(View v) {
                if (baseListener != null)
                    baseListener.onCommentClicked(getRecyclerData());
            }
        };

        shareClickListener = new ClickListener() {
            @Override
            public void onClick(View v) {
                if (baseListener != null)
                    baseListener.onShareClicked(getRecyclerData());
            }
        };

        moreClickListener = new ClickListener() {
            @Override
            public void onClick(View v) {
                if (baseListener != null)
                    baseListener.onMoreClicked(getRecyclerData());
            }
        };
    }

    /**
     * Each interface getter maps to one listener: primary is like, header is comment, secondary is
     * share and footer is more.
     */
    @Override
    public ClickListener getPrimaryItems() {
        return likeClickListener;
    }

    protected abstract void setLiked(boolean set);

    @Override
    public ClickListener getHeaderItems() {
        return commentClickListener;
    }

    @Override
    public ClickListener getFooterItems() {
        return moreClickListener;
    }

    @Override
    public ClickListener getSecondaryItems() {
        return shareClickListener;
    }

    /**
     * Every subclass inherits fixed values: minimum 0, maximum 5 and never expanded.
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
