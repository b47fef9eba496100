/*
 * Holds an image and title for a list row whose view type is always 100.
 */
package com.library.zomato.ordering.restaurant.hyperpure.models

import com.library.zomato.ordering.hygiene.model.rvdata.HygieneRvData

class HyperPureHeaderData(val image: String, val title: String) :
    HygieneRvData {
    override fun getType(): Int {
        return 100
    }
}
