package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider

class GoldDataProvider : CartDataProvider.GoldDataProvider {

    /**
     * Starts false until it is set.
     */
    override var isGoldApplied: Boolean = false
}
