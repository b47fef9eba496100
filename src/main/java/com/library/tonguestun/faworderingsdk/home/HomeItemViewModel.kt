/*
 * Read-only contract for a home list item that views can bind to. Extending the data-binding
 * Observable lets implementers notify those views when the values returned by these getters
 * change.
 */
package com.library.tonguestun.faworderingsdk.home

import androidx.databinding.Observable
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTagData

interface HomeItemViewModel : Observable {
    fun getImageUrl(): String?
    fun getTitle(): String?
    fun getTitleText(): ZTagData?
    fun getTitleColor(): ZColorData?
    fun getSubtitle(): String?
    fun getMaxLines(): Int
    fun getButtonText(): String?
    fun getDeeplink(): String?
    fun getBackgroundColor(): ColorData?
    fun getTrackingId(): String?
    fun getSequence(): Int
    fun refresh()
}
