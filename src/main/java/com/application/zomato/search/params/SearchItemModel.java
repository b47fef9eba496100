package com.application.zomato.search.params;

import com.zomato.ui.android.mvvm.adapter.RvItem;

/**
 * Marker interface for search list items
 */

public interface SearchItemModel extends RvItem {
}
