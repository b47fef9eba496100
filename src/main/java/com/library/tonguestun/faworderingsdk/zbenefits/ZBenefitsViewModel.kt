/*
 * State that a benefits screen binds to: texts, list items, an overlay, and one-shot events for
 * copying a promo code, opening a deep link or opening a page. loadItems starts filling them.
 */
package com.library.tonguestun.faworderingsdk.zbenefits

import androidx.lifecycle.LiveData
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.android.overlay.NitroOverlayData

interface ZBenefitsViewModel {
    fun getTitle(): LiveData<String?>
    fun getSubTitleText(): LiveData<String?>
    fun getButtonText(): LiveData<String?>
    fun getSubtitle(): LiveData<CharSequence?>

    fun getItems(): LiveData<MutableList<RecyclerViewItemTypes?>?>

    fun getOverlay(): LiveData<NitroOverlayData>

    fun getCopyPromoCodeEvent(): SingleLiveEvent<String?>

    fun getDeepLinkEvent(): SingleLiveEvent<String?>

    fun getOpenPageEvent(): SingleLiveEvent<String?>

    fun loadItems()

}
