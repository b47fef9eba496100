package com.application.zomato.search.item;

import com.zomato.ui.android.mvvm.adapter.RvItem;

/**
 * A row of plain search text: the query shown, its nitro text type and colour type. Subclasses
 * for fixed messages (an empty result) override the getters.
 */
public class SearchQueryItem implements RvItem {

    protected String query;

    public String getQuery() {
        return query;
    }

    /**
     * These defaults are 0. Subclasses for fixed messages override them.
     */
    public int getTextType() {
        return 0;
    }

    public int getTextColor() {
        return 0;
    }

    public boolean isShowSimpleText() {
        return false;
    }

    @Override
    public int getType() {
        // Every row of this class shares view type 0 unless a subclass overrides it.
        return 0;
    }
}
