/*
 * Marks an adapter item as belonging to the search screen's recycler list.
 */
package com.application.zomato.red.screens.search.recyclerview;

import com.zomato.ui.android.mvvm.adapter.RvItem;

public interface SearchRecyclerItem extends RvItem {}
