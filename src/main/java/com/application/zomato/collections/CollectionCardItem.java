/*
 * Common type for collections-list rows; each row's getType picks the adapter's view type.
 */
package com.application.zomato.collections;

import com.zomato.ui.android.mvvm.adapter.RvItem;

public interface CollectionCardItem extends RvItem {
}
