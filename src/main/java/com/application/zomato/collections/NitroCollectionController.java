/*
 * Drives the collections screen: it owns the view model, builds the adapter and turns view-model
 * callbacks into overlay states, list updates and analytics. Construction reads the source and
 * tracking data, wires the retry button and starts the first load at once. First-load events
 * arrive through the ViewContract (onResume2 on start, onStart2 on success, onStop on failure),
 * while later pages arrive through the PaginationListener. The scroll listener requests pages near
 * the end and appends a footer once everything is loaded.
 */
package com.application.zomato.collections;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.tabbed.data.PageTrigger;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.utils.OrderAnalyticsTracker;
import com.zomato.commons.common.CleverTapEvent;
import com.zomato.commons.common.CleverTapHelper;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.blurtext.model.BlurTextData;
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.simpleRvActivity.RecyclerViewOverlayViewModel;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.callbacks.ClickListener;

public class NitroCollectionController extends RecyclerViewOverlayViewModel<NitroCollectionAdapter> {

    /**
     * Implemented by the hosting screen; canLoadMore gates paging and also picks the state shown
     * after a failed first load.
     */
    public interface CollectionsScreenListener extends BlurTextViewModel.LinkClickListener {
        void onCollectionsShown();
        void onCollectionTapped(NitroCollectionCardData cardData);
        boolean canLoadMore();
    }

    private CollectionsScreenListener listener;
    private NitroCollectionViewModel viewModel;
    /**
     * Number of rows before the end at which the next page is requested.
     */
    private final int preloadThreshold = 3;

    /**
     * True from the start of a page request until the page is appended or fails; it blocks further
     * loadMore calls in the meantime.
     */
    private boolean isPaging = false;
    /**
     * Ensures the end footer is appended only once.
     */
    private boolean hasReachedEnd = false;

    private PageTrigger trackingData;

    private String source;

    public NitroCollectionController(Bundle args, CollectionsScreenListener listener) {
        super();
        this.listener = listener;
        if(args != null) {
            // A missing source falls back to collection_tab; without args, source and trackingData
            // stay null and page tracking is skipped.
            this.source = args.getString("source", "collection_tab");
            trackingData = args.getParcelable("TRACKING_DATA_BUNDLE_KEY");
        }
        // Retry is wired before the first load because reload starts the task immediately, and
        // AsyncTask runs onPreExecute on the calling thread, which already updates the overlay.
        setupRetry();
        initViewModel(args);
    }

    /*****************************************************************
     * Method overrides
     *****************************************************************/
    protected ItemAdapter onPreUnlock() {
        return getAdapter();
    }

    protected NitroCollectionAdapter createAdapter2() {
        // Counts side padding on both sides; e.g. a 1080 px screen with 32 px padding leaves 1016
        // px for the adapter.
        final int horizontalPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding) * 2;
        final int availableWidth = ViewUtils.getScreenWidth() - horizontalPadding;
        return new NitroCollectionAdapter(availableWidth, createAdapterListener());
    }

    @Override
    public void onDestroy() {
        // Drops the view model's callbacks and data, so a task that finishes after destruction
        // reaches no listener.
        viewModel.finish();
        super.onDestroy();
    }

    @Override
    public RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Requires a LinearLayoutManager. lastVisibleItem holds the total item count, and
                // preloadLeft holds the last visible position plus the threshold.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = layoutManager.getItemCount();
                int preloadLeft = layoutManager.findLastVisibleItemPosition();
                preloadLeft += preloadThreshold;

                // Loads when the end is within the threshold, e.g. 10 rows with position 7 last
                // visible gives 10 <= 10. It also needs the host to allow paging, no request in
                // flight and fewer loaded items than available.
                if(listener.canLoadMore() && !isPaging && lastVisibleItem <= preloadLeft
                        && viewModel.getLoadedCount() < viewModel.getTotalCount()) {
                    viewModel.loadMore();
                } else if(!hasReachedEnd && viewModel.getLoadedCount() >= viewModel.getTotalCount()) {
                    // Once everything available is loaded, a footer row is appended a single time.
                    NitroCollectionAdapter adapter = getAdapter();
                    adapter.addItem(new BlurTextData());
                    hasReachedEnd = true;
                }
            }
        };
    }

    /*****************************************************************
     * Private methods
     *****************************************************************/
    private void trackCollectionOpened(String collectionType, int position) {
        // The rank string is the card's stored position plus one.
        JumboTracker.logEventWithRouter("opened_collection", source, collectionType, "" + (position + 1), "button_tap");
    }

    /**
     * Sets overlay type 2 when shown and 0 when hidden, then pushes the updated data through
     * onRestaurantClicked.
     */
    private void showOverlay(boolean show) {
        NitroOverlayData overlayData = getOverlayData();
        overlayData.setOverlayType(show ? 2 : 0);
        onRestaurantClicked(overlayData);
    }

    private void setNcvState(boolean ncvState) {
        if(ncvState) {
            // The overlay switches to type 1 and shows the empty-state type the caller has set.
            overlay.setOverlayType(1);
        } else {
            overlay.setOverlayType(0);
        }

        onRestaurantClicked(overlay);
    }

    /**
     * Created after its listeners exist, then loads the first page at once.
     */
    private void initViewModel(Bundle arguments) {
        viewModel = new NitroCollectionViewModel(arguments, createDataListener(), createPaginationListener());
        viewModel.reload();
    }

    private NitroCollectionAdapter.CollectionCardListener createAdapterListener() {
        return new NitroCollectionAdapter.CollectionCardListener() {
            @Override
            public void onLinkClick(String url) {
                if (listener != null) {
                    listener.onLinkClick(url);
                }
            }

            @Override
            public void onCollectionClicked(NitroCollectionCardData collectionCardData) {
                // Taps with no listener, card or collection are dropped before any tracking.
                if(listener != null
                        && collectionCardData != null && collectionCardData.getUserCollection() != null) {
                    trackCollectionOpened(collectionCardData.getUserCollection().getCollectionType()
                            , collectionCardData.getPosition());

                    // Three events are logged (opened, tap and tile-tapped), and only then is the
                    // card handed to the host.
                    JumboTracker.logEventDefault(
                        EventRequest.builder()
                            .setEventName("collection_tap")
                            .setCategory(String.valueOf(collectionCardData.getUserCollection().getUserCollectionId()))
                            .setAction(String.valueOf(collectionCardData.getPosition()))
                            .build()
                    );


                    CleverTapHelper.INSTANCE.pushEvent(
                        OrderAnalyticsTracker.createCleverTapEvent("Collection_Tile_Tapped")
                            .addProperty("Button_Clicked", CleverTapEvent.collectionTap)
                            .addProperty("Button_Rank", "0")
                            .addProperty("CollectionName", collectionCardData.getUserCollection().getCollectionName())
                            .addProperty("CollectionId", Integer.valueOf(collectionCardData.getUserCollection().getUserCollectionId()))
                    );

                    listener.onCollectionTapped(collectionCardData);
                }
            }
        };
    }

    private ClickListener createRetryListener() {
        return new ClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from the first page.
                viewModel.reload();
            }
        };
    }

    private void setupRetry() {
        getOverlayData().setNcvRefreshClickListener(createRetryListener());
    }


    private BasePresenter.ViewContract createDataListener() {
        return new BasePresenter.ViewContract() {
            // Runs after a successful first load. It hides the loading overlay, then either shows
            // empty state type 2 when nothing came back, or adds all cards, notifies the host and
            // logs the page load.
            @Override
            public void onStart2() {
                showOverlay(false);

                if(ListUtils.isEmpty(viewModel.getCardItems())) {
                    getOverlayData().setNcvType(2);
                    setNcvState(true);
                } else {
                    getAdapter().addItems(viewModel.getCardItems());
                    setNcvState(false);

                    listener.onCollectionsShown();
                    trackPageLoaded();
                }
            }

            // Runs when the first load starts: it clears any empty state and shows the loading
            // overlay.
            @Override
            public void onResume2() {
                setNcvState(false);
                showOverlay(true);
            }

            // Runs when the first load fails: the empty state is shown and the failure logged.
            @Override
            public void onStop() {
                int state = 1;
                // A failed first load shows type 0 when more cannot load, otherwise 1.
                if(listener != null && !listener.canLoadMore()) {
                    state = 0;
                }

                getOverlayData().setNcvType(state);
                setNcvState(true);
                trackPageLoadFailed();
            }

            @Override
            public void onPreUnlock() {
                // Not used here.
            }
        };
    }

    private NitroCollectionViewModel.PaginationListener createPaginationListener() {
        return new NitroCollectionViewModel.PaginationListener() {
            // The loader row is appended and paging is marked, so scrolling does not request the
            // same page twice.
            @Override
            public void onPageLoadStarted() {
                getAdapter().showLoader(2);
                isPaging = true;
            }

            // addedIndex is the list size before the append, so only the new cards are added,
            // numbered from addedIndex + 1.
            @Override
            public void onPageAppended(int addedIndex) {
                getAdapter().hideLoader(2);
                getAdapter().addItems(viewModel.getCardItemsFrom(addedIndex));
                isPaging = false;
            }

            // Clears paging so a later scroll can request the page again.
            @Override
            public void onPageLoadFailed() {
                getAdapter().hideLoader(2);
                isPaging = false;
            }
        };
    }

    private void trackPageLoaded() {
        // Both page events are logged only when tracking data came in the arguments.
        if(trackingData != null) {
            JumboTracker.logEventWithRouter("collections_page_loaded", trackingData.getTriggerPage(),
                    trackingData.getTriggerIdentifier(), String.valueOf(trackingData.getTriggerIndex()), "passive");
        }
    }

    private void trackPageLoadFailed() {
        if(trackingData != null) {
            JumboTracker.logEventWithRouter("collections_page_load_failed", trackingData.getTriggerPage(),
                    trackingData.getTriggerIdentifier(), String.valueOf(trackingData.getTriggerIndex()), "passive");
        }
    }
}
