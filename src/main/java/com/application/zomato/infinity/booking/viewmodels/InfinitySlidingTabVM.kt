/*
 * Binds one slot section to a tab layout: setItem stores the section, getTabTitles builds the tab
 * labels from its slots, and the listener from createTabListener posts the chosen slot into the
 * shared viewInteraction LiveData for an observer to act on.
 */
package com.application.zomato.infinity.booking.viewmodels

import androidx.lifecycle.MutableLiveData
import com.application.zomato.infinity.booking.models.InfinityBookingModel
import com.application.zomato.infinity.interactions.InteractionModel
import com.google.android.material.tabs.TabLayout
import com.zomato.commons.helpers.getOrNull
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class InfinitySlidingTabVM(
    val viewInteraction: MutableLiveData<InteractionModel>
) : ItemViewModel<InfinitySlidingTabVM.Companion.ItemData>() {

    private var itemData: ItemData? = null

    fun getItem(): ItemData? {
        return itemData
    }

    /**
     * A null item is ignored, so the section already bound stays; otherwise notifyChange makes the
     * bindings re-read the getters.
     */
    override fun setItem(t: ItemData?) {
        if (t == null) {
            return
        }
        this.itemData = t
        notifyChange()
    }

    fun createTabListener() = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val tabPos = tab?.position
            if (tabPos != null) {
                // The slot is looked up by the tab's index; with no item or no slot list this is
                // null, and a null slot is still posted.
                val slotData = getItem()?.model?.slotData?.getOrNull(tabPos)
                viewInteraction.value = InteractionModel(slotData)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    fun getTabTitles(): List<String> {
        val tabTitles = arrayListOf<String>()
        val slotData = itemData?.model?.slotData
        if (slotData != null) {
            val slots = slotData.iterator()
            while (slots.hasNext()) {
                val slot = slots.next()
                // A slot with no title text adds no tab.
                val tabTitle = slot.title?.text
                if (tabTitle != null) {
                    tabTitles.add(tabTitle)
                }
            }
        }
        return tabTitles
    }


    companion object {
        class ItemData(
            val model: InfinityBookingModel.SlotData
        ) : UniversalRvData
    }
}
