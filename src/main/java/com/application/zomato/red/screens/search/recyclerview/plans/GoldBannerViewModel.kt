/*
 * Binds a gold banner row. setItem casts the item and stores it, then notifyChange makes binding
 * read the image, title, subtitle and button data again. There are two click paths: the button
 * listener forwards the button's clickAction, and the delayed listener forwards the banner
 * deeplink with its tracking data. Each path does nothing when the value it needs is absent.
 */
package com.application.zomato.red.screens.search.recyclerview.plans

import android.view.View
import com.application.zomato.red.screens.search.recyclerview.ItemGoldBannerData
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData

class GoldBannerViewModel(val listener: GoldBannerListener?) : ItemViewModel<Any>() {

    var item: ItemGoldBannerData? = null
        private set

    override fun setItem(item: Any?) {
        bindItem(item as ItemGoldBannerData?)
    }

    fun bindItem(newItem: ItemGoldBannerData?) {
        if (newItem == null) return
        item = newItem
        notifyChange()
    }

    val image: String
        get() = item?.image ?: ""

    /**
     * This is true only for a non-null, non-empty deeplink. It matches the check the deeplink
     * listener makes before it calls back.
     */
    val hasDeeplink: Boolean
        get() = !item?.deeplink.isNullOrEmpty()

    val title: ZTextData?
        get() = item?.title

    val subTitle: ZTextData?
        get() = item?.subTitle

    val buttonData: ButtonData?
        get() = item?.buttonData

    /**
     * The button is hidden whenever the item or its buttonData is null.
     */
    val buttonVisibility: Int
        get() = if (buttonData != null) View.VISIBLE else View.GONE

    fun createButtonClickListener(): View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            item?.buttonData?.clickAction?.let {
                listener?.onActionClicked(it)
            }
        }
    }

    fun createDeeplinkClickListener(): View.OnClickListener = DelayedClickListener(object : DelayedClickListener.ClickCallback {
        override fun onClick(view: View?) {
            item?.deeplink?.let {
                if (it.isNotEmpty()) {
                    // Missing tracking data is sent as "", so the callback always receives a
                    // non-null string.
                    listener?.onDeeplinkClicked(it, item?.trackingData ?: "")
                }
            }
        }
    })

    interface GoldBannerListener{
        fun onActionClicked(actionItem: ActionItemData)
        fun onDeeplinkClicked(deeplink: String, trackingData: String)
    }

}
