package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider

class GoldDataProvider : CartDataProvider.GoldDataProvider {

    /**
     * Starts false until setGoldApplied is called.
     */
    private var goldApplied: Boolean = false

    override fun isGoldApplied(): Boolean {
        return goldApplied
    }

    fun setGoldApplied(applied: Boolean) {
        this.goldApplied = applied
    }
}
