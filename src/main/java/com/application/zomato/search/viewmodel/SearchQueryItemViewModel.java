/*
 * Holds the SearchQueryItem of one row of search text; setting a new item calls notifyChange so
 * the bound row re-reads its query, text type and colour.
 */
package com.application.zomato.search.viewmodel;

import com.application.zomato.search.item.SearchQueryItem;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

/**
 * Binds one SearchQueryItem to its text row.
 */
public class SearchQueryItemViewModel extends ItemViewModel<SearchQueryItem> {

    private SearchQueryItem item;

    @Override
    public void setItem(SearchQueryItem item) {
        this.item = item;
        notifyChange();
    }

    public SearchQueryItem getItem() {
        return item;
    }
}
