/*
 * Maps the numeric view types of feed items to binding view holders, each created with the shared
 * AdapterInteraction. One optional overlay row is kept at the end of the list. showOverlay inserts
 * that row or replaces it in place, and removeOverlay deletes it only when it is the last row;
 * both are synchronized on the adapter. updateItem swaps a single equal item and refreshes only
 * that row.
 */
package com.application.zomato.user.profile.feed;

import android.view.View;
import android.view.ViewGroup;

import com.application.zomato.user.profile.genericpost.ProfileBannerViewHolder;
import com.application.zomato.user.profile.genericpost.ProfileCardViewHolder;
import com.application.zomato.user.profile.genericpost.ProfileFeedViewHolder;
import com.application.zomato.user.profile.genericpost.ProfileFooterViewHolder;
import com.application.zomato.user.profile.genericpost.ProfileSectionViewHolder;
import com.application.zomato.user.profile.genericpost.ProfileTopViewHolder;
import com.application.zomato.user.profile.model.FeedNitroOverlayData;
import com.application.zomato.user.profile.viewModel.FeedPhotoViewModel;
import com.application.zomato.user.profile.viewModel.FeedRatingViewModel;
import com.application.zomato.user.profile.viewModel.FeedReviewViewModel;
import com.application.zomato.user.profile.viewModel.FeedSubzoneExpertViewModel;
import com.application.zomato.user.profile.viewModel.UserJourneyBlogViewModel;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.viewholders.FeedMerchantEventViewHolder;
import com.zomato.restaurantkit.newRestaurant.viewholders.FeedMerchantPromoViewHolder;
import com.zomato.restaurantkit.newRestaurant.viewholders.FeedSpecialMenuViewHolder;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedSpecialMenuViewModel;
import com.zomato.ui.android.mvvm.adapter.AdapterInteraction;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.overlay.NitroOverlay;

public class FeedAdapter extends ItemAdapter<FeedRecyclerViewData> {

    /**
     * Single contract a screen implements so that one object can serve every feed view model
     * listener, the adapter interaction and overlay retry.
     */
    public static interface FeedViewHost extends UserJourneyBlogViewModel.UserJourneyBlogListener,
                                                 FeedPhotoViewModel.FeedPhotoListener,
                                                 FeedRatingViewModel.FeedRatingListener,
                                                 FeedReviewViewModel.FeedReviewListener,
                                                 FeedSubzoneExpertViewModel.FeedSubzoneExpertListener,
                                                 FeedMerchantEventViewModel.Listener,
                                                 FeedMerchantPromoViewModel.Listener,
                                                 FeedSpecialMenuViewModel.Listener,
                                                 AdapterInteraction,
                                                 NitroOverlay.RetryListener{
    }

    /**
     * Passed only to the generic feed post holder (type 0).
     */
    protected final int sourceId;
    protected AdapterInteraction viewModel;

    public FeedAdapter(AdapterInteraction viewModel, int sourceId) {
        super();

        this.viewModel = viewModel;
        this.sourceId = sourceId;
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 0:
                return ProfileFeedViewHolder.create(parent, viewModel, sourceId);

            case 1:
                return ProfileTopViewHolder.create(parent, viewModel);

            case 2:
                return ProfileCardViewHolder.create(parent, viewModel);

            case 3:
                return ProfileFooterViewHolder.create(parent, viewModel);

            case 4:
                return ProfileSectionViewHolder.create(parent, viewModel);

            case 1015:
                return ProfileBannerViewHolder.create(parent, viewModel);

            case 122:
                return FeedMerchantEventViewHolder.create(parent, viewModel);

            case 123:
                return FeedMerchantPromoViewHolder.create(parent, viewModel);

            case 124:
                return FeedSpecialMenuViewHolder.create(parent, viewModel);

            default:
                break;
        }

        return new BindingViewHolder<>(new View(parent.getContext()), null, null);
    }

    /**
     * With an empty list, lastItem stays null and the overlay is appended at index 0. With 5 items
     * whose last is an overlay, index 4 is overwritten and only row 4 is redrawn, so at most one
     * overlay sits at the end.
     */
    public synchronized void showOverlay(FeedNitroOverlayData data) {
        int lastIndex = 0;
        FeedRecyclerViewData lastItem = null;
        if (!ListUtils.isEmpty(getItems())) {
            lastIndex = getItems().size() - 1;
            lastItem = (FeedRecyclerViewData) getItems().get(lastIndex);
        }

        if (lastItem instanceof FeedNitroOverlayData) {
            // Already showing Overlay view, update it
            getItems().set(lastIndex, data);
            notifyItemChanged(lastIndex);
        }
        else {
            getItems().add(data);
            notifyItemInserted(getItems().size() - 1);
        }
    }

    /**
     * Does nothing unless the final row is a FeedNitroOverlayData.
     */
    public synchronized void removeOverlay() {
        int lastIndex = 0;
        FeedRecyclerViewData lastItem = null;
        if (!ListUtils.isEmpty(getItems())) {
            lastIndex = getItems().size() - 1;
            lastItem = (FeedRecyclerViewData) getItems().get(lastIndex);
        }

        if (lastItem instanceof FeedNitroOverlayData) {
            getItems().remove(lastIndex);
            notifyItemRemoved(lastIndex);
        }
    }

    /**
     * Finds the first item equal to incomingItem using the items' equals, so the incoming instance
     * may be a different object that compares equal. Null input, a null list or no match leave the
     * list unchanged.
     */
    public void updateItem(FeedRecyclerViewData incomingItem) {
        if (getItems() == null || incomingItem == null) {
            return;
        }

        int index = getItems().indexOf(incomingItem);
        if (index < 0) {
            return;
        }

        getItems().set(index, incomingItem);
        notifyItemChanged(index);
    }

}
