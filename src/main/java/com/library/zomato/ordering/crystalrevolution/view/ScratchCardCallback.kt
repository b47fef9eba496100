/*
 * Callbacks a scratch card host implements for finishing and sharing.
 */
package com.library.zomato.ordering.crystalrevolution.view

interface ScratchCardCallback {
    fun showFinish()
    fun onShare(uri: String)
}
