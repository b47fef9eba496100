/*
 * Combines check and radio callbacks with bulk key edits for sliders, ratings and discounts, and a
 * commit that applies them.
 */
package com.library.zomato.ordering.searchv14.filterv14.callbacks

import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject

interface FilterStore : FilterItemListener<FilterObject.FilterItem>, FilterRadioStore<FilterObject.FilterItem> {
    fun removeKeys(keys: List<String>)
    fun setSliderKeys(keys: HashSet<String>)
    fun setRatingKeys(keys: HashSet<String>)
    fun setDiscountKeys(keys: HashSet<String>)
    fun commit()
}
