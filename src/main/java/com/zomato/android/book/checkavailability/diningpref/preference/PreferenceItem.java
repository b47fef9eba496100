/*
 * Marker interface that adds nothing to RvItem; PartySizePreference implements it to act as a
 * preference item.
 */
package com.zomato.android.book.checkavailability.diningpref.preference;

import com.zomato.ui.android.mvvm.adapter.RvItem;

public interface PreferenceItem extends RvItem {

}
