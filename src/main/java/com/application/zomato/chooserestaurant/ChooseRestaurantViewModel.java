/*
 * Drives the restaurant picker screen. The search text decides whether the list shows suggestions,
 * cached or freshly loaded, or search results, and one adapter holds whichever list is current. A
 * RestaurantLoader runs the loads and reports back through two callbacks, one per kind, which
 * update the bindable loading and empty-state flags. A tapped row is routed by the launch Target
 * to the activity's action listener. After onDestroy every callback returns early, and the
 * listener and loader are dropped.
 */
package com.application.zomato.chooserestaurant;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.data.Restaurant;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

import java.util.List;

public class ChooseRestaurantViewModel extends RecyclerViewModel {

    private ChooseRestaurantActivity.RestaurantActionListener actionListener;
    private ChooseRestaurantAdapter adapter;
    private RestaurantLoader loader;
    private final Bundle extras;
    private PageHeaderViewModel header;

    private RestaurantLoader.RestaurantLoadCallback suggestionsCallback;
    private RestaurantLoader.RestaurantLoadCallback searchCallback;
    private TextWatcher textWatcher;
    private boolean searchLoading;
    private boolean suggestionsLoading;
    private boolean emptyStateVisible;
    /**
     * Set in onDestroy; the callbacks check it first, since a load can still finish after the
     * screen is gone.
     */
    private boolean destroyed;

    public ChooseRestaurantViewModel(ChooseRestaurantActivity.RestaurantActionListener actionListener, Bundle extras) {
        this.actionListener = actionListener;
        this.extras = extras;
        // init must run first because it creates suggestionsCallback, which the first suggestions
        // load just below receives; in the other order that load would get a null callback and
        // nothing would update.
        init();
        loader = new RestaurantLoader();
        loader.loadSuggestions(suggestionsCallback);
    }

    private void init() {
        header = new PageHeaderViewModel();
        header.setTitle(ResourceUtils.getString(R.string.select_restaurant));

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed query picks one of three cases: "" or only spaces restores
                // suggestions, "p" only cancels pending work, and "pi" starts a search.
                String query = s.toString().trim();
                int length = query.length();
                if (length > 0) {
                    // hide suggestions view
                    loader.cancelSuggestions();
                    setSuggestionsLoading(false);
                    setEmptyStateVisible(false);

                    loader.cancelSearch();
                    setSearchLoading(false);
                    // A single character starts no search, so the list keeps whatever it showed
                    // before.
                    if (length > 1) {
                        // perform search
                        loader.searchRestaurants(query, searchCallback);
                    }

                } else {
                    // hide empty state & loading
                    loader.cancelSearch();
                    setEmptyStateVisible(false);
                    setSearchLoading(false);

                    // clear list
                    adapter.clearItems();

                    // show suggestions view
                    loader.loadSuggestions(suggestionsCallback);
                }
            }
        };

        adapter = new ChooseRestaurantAdapter();
        adapter.setListener(new ChooseRestaurantAdapter.RestaurantClickListener() {
            @Override
            public void onRestaurantClick(Restaurant restaurant) {
                onRestaurantSelected(restaurant);
            }
        });

        // Suggestions never touch the empty state after starting; an empty suggestion list only
        // ends the loading flag and leaves the list as it was.
        suggestionsCallback = new RestaurantLoader.RestaurantLoadCallback() {
            @Override
            public void onLoadStarted() {
                if (destroyed) {
                    return;
                }
                setSuggestionsLoading(true);
                setEmptyStateVisible(false);
            }

            @Override
            public void onResultsLoaded(List<RvItem> results) {
                if (destroyed) {
                    return;
                }
                setSuggestionsLoading(false);
                adapter.replaceItems(results);
            }

            @Override
            public void onEmpty() {
                if (destroyed) {
                    return;
                }
                setSuggestionsLoading(false);
            }
        };

        // Unlike suggestions, an empty search clears the list and shows the empty state, which the
        // next non-empty keystroke hides again.
        searchCallback = new RestaurantLoader.RestaurantLoadCallback() {
            @Override
            public void onLoadStarted() {
                if (destroyed) {
                    return;
                }
                setSearchLoading(true);
            }

            @Override
            public void onResultsLoaded(List<RvItem> results) {
                if (destroyed) {
                    return;
                }
                setSearchLoading(false);
                adapter.replaceItems(results);
            }

            @Override
            public void onEmpty() {
                if (destroyed) {
                    return;
                }
                adapter.clearItems(); // clear list
                setSearchLoading(false);
                setEmptyStateVisible(true);
            }
        };
    }

    private void onRestaurantSelected(Restaurant restaurant) {
        // Taps are ignored without launch extras, or after onDestroy has dropped the listener.
        if (extras == null || actionListener == null) {
            return;
        }

        // Reads the enum stored by ChooseRestaurantActivity.createIntent; a missing value matches
        // no branch, and the tap does nothing.
        ChooseRestaurantActivity.Target target = (ChooseRestaurantActivity.Target) extras.get("target");
        if (target == ChooseRestaurantActivity.Target.TARGET_PHOTOS) {
            actionListener.onPhotosSelected(restaurant);

        }  else if (target == ChooseRestaurantActivity.Target.TARGET_REVIEW) {
            actionListener.onReviewSelected(restaurant);

        }  else if (target == ChooseRestaurantActivity.Target.TARGET_PHOTOS_RESULT) {
            actionListener.onResultSelected(restaurant);
        }
    }

    public boolean isEmptyStateVisible() {
        return emptyStateVisible;
    }

    public void setEmptyStateVisible(boolean emptyStateVisible) {
        this.emptyStateVisible = emptyStateVisible;
        notifyPropertyChanged(427);
    }

    public ItemAdapter<RvItem> getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keyboard when the scroll state changes to 1, as long as the listener
                // has not been dropped.
                if (newState == 1 && actionListener != null) {
                    actionListener.hideKeyboard();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The recycler gets the same adapter instance the callbacks fill, so replaceItems and
        // clearItems show up in the list.
        return getAdapter();
    }

    public PageHeaderViewModel getHeader() {
        return header;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public boolean isSearchLoading() {
        return searchLoading;
    }

    public void setSearchLoading(boolean searchLoading) {
        this.searchLoading = searchLoading;
        notifyPropertyChanged(604);
    }

    public boolean isSuggestionsLoading() {
        return suggestionsLoading;
    }

    public void setSuggestionsLoading(boolean suggestionsLoading) {
        this.suggestionsLoading = suggestionsLoading;
        notifyPropertyChanged(368);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tasks already running keep their own reference to the callback, so nulling the fields
        // does not stop them; the destroyed flag is what makes those late calls return early.
        destroyed = true;
        actionListener = null;
        loader.reset();
        loader = null;
        suggestionsCallback = null;
        searchCallback = null;
    }
}
