/*
 * Shows a paged list of one brand's restaurants for a chosen location. onCreate reads the brand
 * and location from the intent extras and sets a toolbar whose tap opens location search. It then
 * starts the first BrandPageTask before the adapter exists, so that first load shows the progress
 * overlay. Each task reports back through onPageStart, onPageLoaded and onPageFailed, which
 * rebuild or extend the adapter's list. The scroll listener asks for the next page at the bottom
 * of the list until the shown count matches the server's total. The loading, reachedEnd and
 * deliveringNowCount fields are shared by these callbacks, the listener and the analytics events.
 */
package com.application.zomato.activities.brandpage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.activities.brandpage.adapter.BrandPageAdapter;
import com.application.zomato.activities.brandpage.data.api.BrandPageResponse;
import com.application.zomato.activities.brandpage.data.card.BrandRestaurantCard;
import com.application.zomato.activities.brandpage.data.row.BrandRestaurantRow;
import com.application.zomato.activities.brandpage.interfaces.listener.BrandRestaurantListener;
import com.application.zomato.activities.brandpage.viewholders.BrandPageLayoutHolder;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.data.Restaurant;
import com.application.zomato.tracking2.AnalyticsTracker;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.model.ZomatoLocation;
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig;
import com.library.zomato.ordering.location.search.LocationSearchSource;
import com.library.zomato.ordering.location.search.ResultType;
import com.library.zomato.ordering.location.search.SearchType;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar;
import com.zomato.ui.android.helpers.LinearLayoutManager;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.response.Place;

import java.util.ArrayList;
import java.util.List;

public class BrandPageActivity extends ZToolBarActivityWithAeroBar {

    BrandPageLayoutHolder binding;

    private BrandPageAdapter adapter;
    private boolean reachedEnd;
    private String brandId;
    private String brandColorHex;


    int brandColor;
    /**
     * Running count of restaurants flagged as delivering now across all loaded pages;
     * reloadFirstPage resets it to zero, and every restaurant click or impression event sends it
     * as its last field.
     */
    int deliveringNowCount = 0;

    /**
     * True from onPageStart until a load or fail callback runs, so the scroll listener never
     * starts a second page request while one is in flight.
     */
    private boolean loading = false;

    private boolean showHeader = false;

    //Restored from saved state; the next scroll jumps back to the top
    private boolean scrollToTop;

    private RecyclerView.OnScrollListener scrollListener;

    //IDs
    private int cityId;
    private int entityId;

    private String entityName;
    private double latitude;
    private double longitude;
    private String entityType;
    private String deeplinkQuery;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_page);
        View view = findViewById(R.id.activity_brand_page);
        binding = new BrandPageLayoutHolder(view);

        Bundle data = getIntent().getExtras();
        readIntentExtras(data);

        setupLocationHeader();

        // reloadFirstPage runs before showFinish creates the adapter, so onPageStart sees a null
        // adapter and shows the progress overlay; the adapter exists by the time the background
        // result is delivered on the main thread.
        reloadFirstPage();
        setupRetry();
        showFinish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the events are still logged while the activity is
        // finishing.
        AnalyticsTracker.track("brand_page_back_tap", "", "", "");
        JumboTracker.logEventWithRouter("brand_title_pack", "brand_" + (brandId == null ? "" : brandId), "", "", "button_tap");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under ROCK_BOTTOM; onRestoreInstanceState reads it back into scrollToTop rather
        // than into reachedEnd.
        outState.putBoolean("ROCK_BOTTOM", reachedEnd);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("ROCK_BOTTOM")) {
            scrollToTop = savedInstanceState.getBoolean("ROCK_BOTTOM");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void readIntentExtras(Bundle data) {
        // The extras bundle must be non-null or this line throws; brandId is later passed to
        // Integer.parseInt, so id must hold a decimal integer string.
        String brandId = data.getString("id");
        this.brandColorHex = data.getString("brand_color");
        this.brandColor = parseBrandColor(this.brandColorHex);
        // Falls back to the app's current city when the intent has no city_id; lat, lon and
        // entity_id default to zero when absent.
        this.cityId = data.getInt("city_id", ZomatoApp.getInstance().currentCityId);
        this.entityName = data.getString("entity_name");
        this.latitude = data.getDouble("lat");
        this.longitude = data.getDouble("lon");
        this.entityId = data.getInt("entity_id");
        this.entityType = data.getString("entity_type");
        // Defaults to an empty string because the task appends it verbatim after an ampersand in
        // the request URL.
        this.deeplinkQuery = data.getString("deeplink_query", "");
        this.brandId = brandId;
    }

    private boolean isLocationAvailable() {
        return true;
    }

    /**
     * Accepts hex with or without a leading '#', so 'ff8800' becomes '#ff8800' before
     * Color.parseColor; a null or malformed value throws inside the try and yields the red
     * fallback.
     */
    private int parseBrandColor(String colorHex) {
        try {
            if (colorHex.contains("#"))
                return Color.parseColor(colorHex);

            return Color.parseColor("#"+colorHex);
        } catch (Exception e) {
            return ResourceUtils.getColor2(R.color.color_red);
        }
    }

    private void showFinish() {
        // Built once; later loads reuse this adapter through setItems, addItems and the item
        // removal calls.
        adapter = new BrandPageAdapter(this, createRestaurantListener(), showHeader,brandId);
        // vertical, not reversed
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // The listener added here is replaced whenever a first-page reload finds items already
        // showing.
        binding.recyclerView.addOnScrollListener(createScrollListener());
    }

    private void openLocationSearch() {
        // Starts location search in city mode, seeded with the current cityId and tagged with the
        // BRAND source.
        LocationKit.Companion.getInstance().start(this, new LocationSearchActivityStarterConfig(
                SearchType.CITY,
                false,
                false,
                false,
                true,
                Integer.valueOf(cityId),
                null,
                null,
                null,
                LocationSearchSource.BRAND,
                null,
                true,
                true,
                true,
                true,
                ResultType.EXTERNAL,
                false,
                null,
                null,
                false,
                null,
                false,
                null
        ));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 17011 with RESULT_OK is handled; any other result leaves both the
        // location and the list untouched.
        if (requestCode == 17011 && resultCode == Activity.RESULT_OK) {
            ZomatoLocation zl = LocationKit.Companion.getZomatoLocation();

            // cityId is taken from LocationKit even when no ZomatoLocation comes back, in which
            // case the entity name, coordinates, id and type keep their old values.
            cityId = LocationKit.Companion.getCityId();
            if(zl != null) {
                entityName = zl.getEntityName();
                latitude = zl.getEntityLatitude();
                longitude = zl.getEntityLongitude();
                entityId = zl.getEntityId();
                entityType = zl.getEntityType();
            }

            if (isLocationAvailable() && getToolbar() != null) {
                getToolbar().setTitleString(entityName);
            }

            // Reloads from start zero so the list matches the new location.
            reloadFirstPage();

            AnalyticsTracker.track("brand_page_location_selecte", brandId == null ? "" : brandId, "", "");
            JumboTracker.logEventWithRouter("brand_location_search", "brand_" + (brandId == null ? "" : brandId), "", "", "button_tap");
        }
    }

    private BrandRestaurantListener createRestaurantListener() {
        return new BrandRestaurantListener() {

            @Override
            public void onRestaurantClicked(Restaurant restaurant, int pos) {
                trackRestaurant(restaurant, pos, "BrandPageResClicked");
            }

            // Null restaurants are ignored; the place fields are sent as null when LocationKit has
            // no place selection, while the timing description falls back to an empty string.
            private void trackRestaurant(Restaurant restaurant, int pos, String event) {
                if(restaurant == null) return;
                Place place = LocationKit.Companion.getPlaceSelection();
                AnalyticsTracker.trackItemEvent(
                        event,
                        restaurant.getId()+"",
                        pos,
                        adapter.getTopOffset(),
                        restaurant.getTimingUI() !=null ? restaurant.getTimingUI().getTimingDescription() : "",
                        restaurant.getDistance_friendly(),
                        restaurant.isHasOnlineDelivery(),
                        restaurant.getEntityId(),
                        restaurant.getEntityType(),
                        place != null ? place.getPlaceId() : null,
                        place != null ? place.getPlaceName() : null,
                        place != null ? place.getPlaceType() : null,
                        deliveringNowCount+""
                        );

            }

            @Override
            public void onRestaurantViewed(Restaurant restaurant, int pos) {
                trackRestaurant(restaurant, pos, "BrandPageResImpression");
            }
        };
    }

    private void reloadFirstPage() {
        deliveringNowCount = 0;
        // Zeroing first means the counter only covers restaurants from this load onward, since
        // later pages add to it.
        loadPage(Integer.parseInt(brandId), 0);
    }

    private void loadPage(int brandId, int start) {
        // The task starts itself in its constructor, so creating it is enough and no reference to
        // it is kept.
        new BrandPageTask(brandId, start, cityId, latitude, longitude, entityId, entityType, deeplinkQuery) {
            @Override
            protected void onPageStart() {
                //Show the first loader if this is the first load
                if (start == 0) {
                    if (adapter != null) {
                        // When items are already showing, the list is scrolled to the top and the
                        // scroll listener is swapped for a fresh one. Restaurant items, the
                        // trailing loader and the end marker are removed, and a mid-list loader
                        // takes their place. When the adapter is null, the full-screen progress
                        // overlay shows instead.
                        if (adapter.getVisibleItemCount() > 0) {
                            RecyclerView recyclerView = binding.recyclerView;
                            recyclerView.scrollToPosition(0);
                            recyclerView.clearOnScrollListeners();
                            recyclerView.addOnScrollListener(createScrollListener());
                            adapter.removeRestaurantItems();
                            removeLoadingItem();
                            removeEndMarker();
                            adapter.addMidLoader();
                        }
                    } else {
                        showEmptyState(true);
                    }
                }
                // Set for every page, first or later, and cleared in both result callbacks.
                loading = true;
            }

            @Override
            protected void onPageLoaded(BrandPageResponse brandPage, int start) {
                loading = false;

                // Results that arrive after the activity has become invalid are dropped; loading
                // was already cleared above, so paging is not left blocked.
                if (LoginHelper.isActivityInvalid(BrandPageActivity.this))
                    return;

                showContent();

                // If this is the first page, we need to replace all and show the header
                if (start == 0) {
                    if (adapter.loaderShown) adapter.removeMidLoader();
                    // The first page becomes the header card, then the list items, then a trailing
                    // loader of type 6. topOffset stores numFound, the server's total, which the
                    // scroll listener compares against.
                    adapter.setItems(buildPageItems(brandPage));
                    adapter.setTopOffset(brandPage.getNumFound());
                    brandColor = parseBrandColor(brandPage.getBrandColor());
                    getToolbar().setTitleString(entityName);

                    AnalyticsTracker.track("brand_page_loaded", BrandPageActivity.this.brandId == null ? "" : BrandPageActivity.this.brandId, "", "");
                }
                //Otherwise, we need to append and replace any loading item
                else {
                    // Later pages drop the old trailing loader, append the new items and put a
                    // fresh loader at the end.
                    removeLoadingItem();
                    adapter.addItems(extractItems(brandPage));
                    adapter.addItem(createLoadingItem());
                    adapter.setTopOffset(brandPage.getNumFound());
                }

                // If we have all the items loaded, make sure we don't show the infinite loader
                if (adapter.getVisibleItemCount() == brandPage.getNumFound()) {
                    removeLoadingItem();
                    AdapterItem lastPosition = adapter.getItem(adapter.getItemCount()-1);
                    if(lastPosition instanceof BrandRestaurantRow) {
                        ((BrandRestaurantRow) lastPosition).setExpanded(false);
                    }
                    adapter.addItem(createEndItem());
                    reachedEnd = true;
                }
            }

            @Override
            protected void onPageFailed() {
                loading = false;

                if (LoginHelper.isActivityInvalid(BrandPageActivity.this))
                    return;

                // Any failure, including a response with no restaurants, shows the no-content
                // overlay; the overlay's refresh listener from setupRetry reloads from the first
                // page.
                showErrorState();

            }
        };
    }

    private void showErrorState() {
        binding.overlay.setNoContentVisible(true);
    }

    private void removeEndMarker() {
        // Only the last position is checked; 7 is the type createEndItem uses.
        if (adapter.getItemViewType(adapter.getItemCount() - 1) == 7) {
            adapter.removeItemAt(adapter.getItemCount() - 1);
        }
    }

    /**
     * Used for appended pages: copies the response's list items with no header or loader and adds
     * this page's delivering-now restaurants to the running count.
     */
    private List<AdapterItem> extractItems(BrandPageResponse page) {
        List<AdapterItem> items = new ArrayList<>();
        items.addAll(page.getListItems());
        if(page.getRestaurants() != null) {
            for (Restaurant r : page.getRestaurants()) {
                if (r.isDeliveringNow()) deliveringNowCount++;
            }
        }
                return items;
    }

    /**
     * Counts delivering-now restaurants the same way as extractItems, but puts the header card in
     * front of the items and a loading item behind them.
     */
    private List<AdapterItem> buildPageItems(BrandPageResponse brandPage) {
        List<AdapterItem> items = new ArrayList<>();
        items.add(0, createHeaderItem(brandPage));
        items.addAll(brandPage.getListItems());
        items.add(createLoadingItem());
        if(brandPage.getRestaurants() != null) {
            for (Restaurant r : brandPage.getRestaurants()) {
                if (r.isDeliveringNow()) deliveringNowCount++;
            }
        }
        return items;
    }

    /**
     * Removes the loader item if it's there.
     */
    private void removeLoadingItem() {
        // Only a loader at the very end is removed; 6 matches the type from createLoadingItem.
        if (adapter.getItemViewType(adapter.getItemCount() - 1) == 6) {
            adapter.removeItemAt(adapter.getItemCount() - 1);
        }
    }

    /**
     * Creates a loading item for infinite pagination
     */
    private AdapterItem createLoadingItem() {
        return new AdapterItem(6);
    }

    /**
     * Creates the end marker item
     */
    private AdapterItem createEndItem() {
        return new AdapterItem(7);
    }

    /**
     * Creates the header item provided the page
     */
    private AdapterItem createHeaderItem(BrandPageResponse brandPage) {
        return new BrandRestaurantCard(brandPage, entityName);
    }

    private void showContent() {
        binding.overlay.rootView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmptyState(boolean withButton) {
        // Hides the list and shows the overlay's progress view; used when the first page starts
        // loading before any adapter exists.
        binding.recyclerView.setVisibility(View.GONE);
        binding.overlay.rootView.setVisibility(View.VISIBLE);
        binding.overlay.progressView.setVisibility(View.VISIBLE);
    }

    private RecyclerView.OnScrollListener createScrollListener() {
        // Kept in scrollListener as well as returned, so that field holds the most recently
        // created listener.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (adapter == null) return;

                // After a restore, scrollToTop turns the next scroll event into a jump to the top
                // and clears the flag; paging resumes on the scroll events after that.
                if (!scrollToTop) {
                    // The next page loads only when the list cannot scroll further down, no
                    // request is in flight and fewer items are shown than the server total. The
                    // visible count doubles as the start offset, so 20 shown with a total of 45
                    // requests start 20.
                    if (!binding.recyclerView.canScrollVertically(1) && !loading
                            && adapter.getVisibleItemCount() < adapter.getTopOffset()) {
                        loadPage(Integer.parseInt(brandId), adapter.getVisibleItemCount());
                    }
                } else {
                    binding.recyclerView.scrollToPosition(0);
                    scrollToTop = false;
                }
            }
        };
        return scrollListener;
    }

    private void setupRetry() {
        binding.overlay.setRefreshListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                reloadFirstPage();
            }
        });
    }

    private void setupLocationHeader() {
        // The primary title is the entity name; tapping the toolbar opens location search and logs
        // a tap event.
        setToolbarWithDualTitle(
                entityName,
                ResourceUtils.getString(R.string.selected_location),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLocationSearch();
                        AnalyticsTracker.track("rand_page_location_button_clicked", brandId == null ? "" : brandId, "", "");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
