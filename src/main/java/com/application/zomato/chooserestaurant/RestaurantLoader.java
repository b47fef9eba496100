/*
 * Loads restaurant lists in the background for the picker: suggestions through
 * ReviewSuggestionsTask and name searches through SuggestionsTask, each run on the AsyncTask
 * thread pool. Both turn the returned Restaurant list into ChooseRestaurantItem rows and report
 * through a RestaurantLoadCallback, calling onEmpty for a null or empty list. Suggestions get a
 * header row and are cached in results, so later requests answer at once without a new task. Only
 * the latest task of each kind is kept, and that is the task the cancel methods act on.
 */
package com.application.zomato.chooserestaurant;

import android.os.AsyncTask;

import com.application.zomato.R;
import com.application.zomato.activities.ReviewSuggestionsTask;
import com.application.zomato.activities.SuggestionsTask;
import com.application.zomato.data.Restaurant;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.nitro.section.model.SectionItemData;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;

import java.util.ArrayList;
import java.util.List;

public class RestaurantLoader {

    /**
     * Cached suggestion rows, header included; null until the first non-empty suggestions load,
     * and never cleared here.
     */
    public ArrayList<RvItem> results;
    private ReviewSuggestionsTask suggestionsTask;
    private SuggestionsTask searchTask;

    public void loadSuggestions(RestaurantLoadCallback callback) {
        // With a cache, the callback runs synchronously on the caller's thread and onLoadStarted
        // is skipped.
        if (!ListUtils.isEmpty(results)) {
            if (callback != null) {
                callback.onResultsLoaded(results);
            }
        } else {
            suggestionsTask = new ReviewSuggestionsTask() {
                @Override
                protected void onLoadStarted() {
                    if (callback != null) {
                        callback.onLoadStarted();
                    }
                }

                @Override
                protected void onResultsReady(ArrayList<Restaurant> restaurants) {
                    if (ListUtils.isEmpty(restaurants)) {
                        if (callback != null) {
                            callback.onEmpty();
                        }
                        return;
                    }

                    ArrayList<RvItem> resultItems = toItems(restaurants);
                    // add header
                    SectionItemData header = new SectionItemData(0);
                    header.setTitle(ResourceUtils.getString(R.string.choose_restaurant_suggestions));
                    header.setShowSeparator(true);
                    // The header goes in at index 0 after conversion, so the cached list starts
                    // with it.
                    resultItems.add(0, header);

                    results = resultItems;
                    if (callback != null) {
                        callback.onResultsLoaded(resultItems);
                    }
                }
            };
            suggestionsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Creates one row per restaurant, in input order, with the list sized ahead to the input
     * count; every snippet uses snippet type 4 with a background.
     */
    private ArrayList<RvItem> toItems(ArrayList<Restaurant> restaurants) {
        int size = restaurants.size();
        ArrayList<RvItem> items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            Restaurant restaurant = restaurants.get(i);
            ChooseRestaurantItem item = new ChooseRestaurantItem();
            RestaurantSnippetViewModel snippetData = new RestaurantSnippetViewModel();
            snippetData.setAddBackground(true);
            snippetData.setLogoUrl(restaurant.getThumbimage());
            snippetData.setRestaurantName(restaurant.getName());
            snippetData.setRestaurantAddress(restaurant.getLocalityVerbose());
            snippetData.setSnippetType(4);
            item.setSuggestionReason(restaurant.getSuggestionReason());
            item.setSnippetData(snippetData);
            item.setRestaurant(restaurant);
            items.add(item);
        }
        return items;
    }

    public void searchRestaurants(String query, RestaurantLoadCallback callback) {
        // Each call replaces searchTask, so cancelSearch reaches only the most recent search; the
        // view model cancels the previous one before starting another.
        searchTask = new SuggestionsTask(query) {
            @Override
            protected void onQueryStarted(String s) {
                if (callback != null) {
                    callback.onLoadStarted();
                }
            }

            @Override
            protected void onResultsReady(ArrayList<Restaurant> restaurants) {
                if (ListUtils.isEmpty(restaurants)) {
                    if (callback != null) {
                        callback.onEmpty();
                    }
                    return;
                }

                ArrayList<RvItem> resultItems = toItems(restaurants);
                if (callback != null) {
                    callback.onResultsLoaded(resultItems);
                }
            }
        };
        searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void cancelSuggestions() {
        cancelTask(suggestionsTask);
    }

    /**
     * Null or already cancelled tasks are skipped; cancel(true) allows a running background thread
     * to be interrupted.
     */
    private void cancelTask(AsyncTask task) {
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
    }

    public void cancelSearch() {
        cancelTask(searchTask);
    }

    /**
     * Only forgets the task references; tasks still running are not cancelled and keep their
     * callbacks.
     */
    public void reset() {
        suggestionsTask = null;
        searchTask = null;
    }

    public interface RestaurantLoadCallback {
        void onLoadStarted();
        void onResultsLoaded(List<RvItem> results);
        void onEmpty();
    }
}
