/*
 * Marker type for location-list rows, adding nothing beyond RvItem.
 */
package com.application.zomato.activities.searchplace.adapter;

import com.zomato.ui.android.mvvm.adapter.RvItem;

interface LocationListItem extends RvItem {
}
