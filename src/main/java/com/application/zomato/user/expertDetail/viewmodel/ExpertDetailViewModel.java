/*
 * Drives the expert detail page's list on top of the feed list view model. When the repository
 * reports a loaded subzone, onSubzoneLoaded builds the header rows and inserts them at the top of
 * the adapter, or shows a full-screen no-content state. While the repository is still on its ALL
 * request, the start, resume and stop hooks manage a full-screen overlay instead of running the
 * base behaviour. Photo row taps open the gallery, with the expert's subzone and user ids in the
 * extras.
 */
package com.application.zomato.user.expertDetail.viewmodel;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.app.AppHelper;
import com.application.zomato.user.expertDetail.model.ZPhotoRowData;
import com.application.zomato.user.expertDetail.repository.ExpertDetailRepository;
import com.application.zomato.user.expertDetail.view.ExpertStoryViewHolderFactory;
import com.application.zomato.user.profile.feed.FeedAdapter;
import com.application.zomato.user.profile.repository.NewsFeedRepository;
import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.lib.utils.rv.data.UniversalRvData;

import java.util.List;

public class ExpertDetailViewModel extends FeedListFragmentViewModel implements ExpertDetailRepository.ExpertDetailListener {

    public ExpertDetailViewModel(FeedCallbacks callback, BaseViewModel.SavedState savedState, NewsFeedRepository repository, int pageType) {
        super(callback, savedState, repository, pageType);
    }

    @Override
    protected String getPageSource() {
        return "expert_story_detail_page";
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return getFeedAdapter();
    }

    @Override
    public void attachTo(RecyclerView recyclerView) {
        super.attachTo(recyclerView);
    }

    /**
     * A null or empty list means no subzone is stored yet. Otherwise the rows go in at index 0,
     * ahead of any reviews, and if the subzone has neither reviews nor usable photos, a list-level
     * overlay is shown under the header rows.
     */
    private void addExpertContent() {
        if (!(getRepository() instanceof ExpertDetailRepository)) {
            return;
        }
        List<FeedRecyclerViewData> feedItems = ((ExpertDetailRepository) getRepository()).buildFeedItems();
        if (ListUtils.isEmpty(feedItems)) {
            showNcvOverlay(OverlayType.FULL_SCREEN, 2);
        } else {
            getFeedAdapter().getItems().addAll(0, feedItems);
            getFeedAdapter().notifyItemRangeInserted(0, feedItems.size());

            if (!((ExpertDetailRepository) getRepository()).hasExpertContent()) {
               showNcvOverlay(OverlayType.RV, 2);
            }
        }
    }

    @Override
    public FeedAdapter getFeedAdapter() {
        // Created once on first use and reused, so createAdapter and getFeedAdapter return the
        // same instance.
        if (adapter == null) {
            adapter = new ExpertStoryViewHolderFactory(this, pageType);
        }

        return adapter;
    }

    @Override
    public void onResume2() {
        // During the first full load, resuming only shows the full-screen overlay; at other times
        // it does nothing.
        if (getRepository() instanceof ExpertDetailRepository
                && ((ExpertDetailRepository) getRepository()).getRequestType() == ExpertDetailRepository.GetType.ALL) {
            showOverlay(OverlayType.FULL_SCREEN, true);
        }
    }

    @Override
    public void onStart2() {
        // While the whole subzone is still loading, the full-screen overlay stays up; after that,
        // it is hidden and the base class starts normally.
        if (getRepository() instanceof ExpertDetailRepository
                && ((ExpertDetailRepository) getRepository()).getRequestType() == ExpertDetailRepository.GetType.ALL) {
            showOverlay(OverlayType.FULL_SCREEN, false);
        } else {
            hideOverlay(OverlayType.FULL_SCREEN);
            super.onStart2();
        }
    }

    @Override
    public void onStop() {
        // While the request type is still ALL, stopping shows a full-screen no-content state
        // chosen by whether the callback reports a cache; later stops use the base handling.
        if (getRepository() instanceof ExpertDetailRepository
                && ((ExpertDetailRepository) getRepository()).getRequestType() == ExpertDetailRepository.GetType.ALL) {
            boolean isCachedAvailable = callback.isCacheAvailable();
            showNcvOverlay(OverlayType.FULL_SCREEN, isCachedAvailable ? 1 : 0);
        } else {
            super.onStop();
        }
    }

    @Override
    public void updateItem(int position, UniversalRvData updatedItem) {

        // A tap on a photo row opens the gallery at the tapped position, with all photo ids and
        // the row's total count; the base update still runs afterwards.
        if (updatedItem instanceof ZPhotoRowData) {
            if (callback == null) {
                return;
            }

            ZPhotoRowData photoRowData = (ZPhotoRowData) updatedItem;
            callback.openPhotoGallery(AppHelper.getPhotoIds(photoRowData.photoDetails),
                    position, photoRowData.photoCount, createExtras(updatedItem), getPageSource(), getSubSource());
        }
        super.updateItem(position, updatedItem);
    }

    @Override
    public void updateItemAnimated(int position, UniversalRvData updatedItem, boolean isLike) {
        if (updatedItem instanceof ZPhotoRowData) {
            // Here position indexes the row's photo list, not the adapter, and the like is
            // recorded on that photo before the base update runs.
            ZPhotoRowData photoRowData = (ZPhotoRowData) updatedItem;
            NewsFeedRepository.updatePhotoLike(photoRowData.photoDetails.get(position), "", isLike);
        }
        super.updateItemAnimated(position, updatedItem, isLike);
    }

    @Override
    public Bundle createExtras(UniversalRvData data) {
        Bundle extras = super.createExtras(data);

        // Only photo rows backed by this repository get the expert ids.
        if (data instanceof ZPhotoRowData && getRepository() instanceof ExpertDetailRepository) {
            extras.putInt("expert_subzone_id", ((ExpertDetailRepository) getRepository()).getSubzoneId());
            extras.putInt("expert_user_id", ((ExpertDetailRepository) getRepository()).getUserId());
            extras.putString("source", "expert_story_page");
        }

        return extras;
    }

    @Override
    public void onSubzoneLoaded() {
        addExpertContent();
    }
}
