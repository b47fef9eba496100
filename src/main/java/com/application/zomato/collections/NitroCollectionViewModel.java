/*
 * Loads collections page by page and turns them into numbered card items. reload fetches the first
 * page from offset 0 and replaces the list; loadMore fetches from the current size and appends.
 * Each fetch uses a fresh fetch task, whose callbacks report first-load progress to the
 * ViewContract and later pages to the PaginationListener. finish drops both callbacks, so results
 * that arrive afterwards go nowhere.
 */
package com.application.zomato.collections;

import android.os.Bundle;

import com.application.zomato.data.UserCollection;
import com.application.zomato.data.UserCollectionWrapper;
import com.application.zomato.startup.AppSettings;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.mvvm.base.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NitroCollectionViewModel extends BasePresenter {

    public interface PaginationListener {
        void onPageLoadStarted();
        void onPageAppended(int addedIndex);
        void onPageLoadFailed();
    }

    /**
     * Sent as the count on every request.
     */
    private final int pageSize = 10;

    /**
     * Total that the server reports for the type, refreshed on every successful page.
     */
    private int totalAvailable;

    private String type = "featured";
    private ArrayList<UserCollection> collections;
    private String cityId;
    private String userId;

    private PaginationListener listener;

    public NitroCollectionViewModel(Bundle arguments, ViewContract contract,
                                    PaginationListener listener) {
        super(arguments);

        this.contract = contract;
        this.listener = listener;
        readArguments();
    }

    @Override
    protected void onAction(String key, Map data) {
        // Not Used
    }

    @Override
    protected void onEvent(String key, Map data) {
        // Not Used
    }

    public void reload() {
        fetchPage(0, false);
    }

    protected void loadMore() {
        // Needs a completed first load, since the list is set only by a successful reload; the
        // offset is the number already loaded, e.g. 10 after one page.
        fetchPage(collections.size(), true);
    }

    private void readArguments() {
        // Defaults are the current user id, featured, and an empty city that the fetch task
        // replaces with the current city.
        userId = arguments.getString("USER_ID", String.valueOf(AppSettings.getUid()));
        type = arguments.getString("type", "featured");
        cityId = arguments.getString("city_id", "");
    }

    private void initCollections(int totalAvailable) {
        if(collections == null) {
            collections = new ArrayList<>(totalAvailable);
        }
    }

    private void fetchPage(int offset, boolean isLoadMore) {

        // A new task is used per fetch, since a task can run only once; it captures offset and
        // isLoadMore to route its callbacks.
        new CollectionsFetchTask() {
            @Override
            protected void onLoadStarted(String type) {
                if(isLoadMore) {
                    if(listener != null) {
                        listener.onPageLoadStarted();
                    }
                } else if(contract != null) {
                    contract.onResume2();
                }
            }

            @Override
            protected void onCollectionsLoaded(UserCollectionWrapper result, String type,
                                               String requestUrl) {
                // A null result means the fetch produced nothing: a first load goes to onStop, a
                // later page to onPageLoadFailed.
                if(result == null) {
                    if(isLoadMore) {
                        if(listener != null) {
                            listener.onPageLoadFailed();
                        }
                    } else if(contract != null) {
                        contract.onStop();
                    }
                } else {
                    totalAvailable = result.getTotalAvailableCollections(type);
                    if(isLoadMore) {
                        // Appends the page, then reports offset, the index where the new items
                        // begin.
                        collections.addAll(result.getUserCollections(type));
                        if (listener != null) {
                            listener.onPageAppended(offset);
                        }
                    } else {
                        initCollections(result.getTotalAvailableCollections(type));
                        // The first page replaces the whole list.
                        collections = result.getUserCollections(type);
                        if(contract != null) {
                            contract.onStart2();
                        }
                    }
                }
            }
        }.load(offset, pageSize, type, userId, cityId);
    }

    public List<CollectionCardItem> getCardItems() {
        if(ListUtils.isEmpty(collections)) {
            return Collections.emptyList();
        } else {
            // Positions are one-based, e.g. three collections give cards 1, 2 and 3.
            List<CollectionCardItem> cardItems = new ArrayList<>(collections.size());
            int index = 0;
            for(int i = 0, size = collections.size(); i < size; i++) {
                UserCollection userCollection = collections.get(i);
                NitroCollectionCardData cardData =
                        new NitroCollectionCardData(userCollection, ++index);
                cardItems.add(cardData);
            }
            return cardItems;
        }
    }

    public List<CollectionCardItem> getCardItemsFrom(int startIndex) {
        if(ListUtils.isEmpty(collections)) {
            return Collections.emptyList();
        } else {
            List<CollectionCardItem> cardItems = new ArrayList<>(collections.size() - startIndex);
            // the index is advanced by the position passed to each card
            for(int i = startIndex, size = collections.size(); i < size; ) {
                UserCollection userCollection = collections.get(i);
                NitroCollectionCardData cardData = new NitroCollectionCardData(userCollection, ++i);
                cardItems.add(cardData);
            }
            return cardItems;
        }
    }

    @Override
    public void finish() {
        // Clears the callbacks before the list so late results reach no listener; afterwards
        // getLoadedCount returns 0.
        contract = null;
        listener = null;
        if(collections != null) {
            collections.clear();
        }
        super.finish();
    }

    public int getTotalCount() {
        return totalAvailable;
    }

    public int getLoadedCount() {
        return collections == null ? 0 : collections.size();
    }
}
