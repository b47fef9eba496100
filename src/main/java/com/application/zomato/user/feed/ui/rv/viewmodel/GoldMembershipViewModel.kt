/*
 * Binds one GoldMemberShipSection to a card. setSection replaces the section and refreshes all
 * bindings. Each text getter falls back to an empty string when no section is set. Taps on the
 * card pass the section's deeplink to a DeeplinkListener.
 */
package com.application.zomato.user.feed.ui.rv.viewmodel

import android.text.TextUtils
import android.view.View
import com.application.zomato.user.feed.data.api.models.GoldMemberShipSection
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class GoldMembershipViewModel : ItemViewModel<GoldMemberShipSection>() {

    private var section: GoldMemberShipSection? = null
    
    private var listener: DeeplinkListener? = null
    
    override fun setItem(item: GoldMemberShipSection?) {
        setSection(item as GoldMemberShipSection)
    }

    fun setListener(listener: DeeplinkListener?) {
        this.listener = listener
    }

    fun getListener() = listener

    fun setSection(section: GoldMemberShipSection) {
        this.section = section
        notifyChange()
    }

    /*
     ** Bind Methods
     */
    fun hasDeeplink() = !TextUtils.isEmpty(section?.deeplink)

    fun getBanner() = section?.banner ?: ""

    fun getTitle() = section?.title ?: ""

    fun getSubtitle() = section?.subtitle ?: ""

    fun getBuyNowText() = section?.buyNowText ?: ""

    /**
     * The button shows only when showBuyNow is exactly 1. Any other value, or a missing section,
     * gives GONE, so the button takes no layout space.
     */
    fun getBuyNowVisibility() = if(section?.showBuyNow == 1) View.VISIBLE else View.GONE
    
    /*
     ** Click Methods
     */
    fun getDeeplinkClickAction() : DelayedClickListener? = DelayedClickListener(object: DelayedClickListener.ClickCallback{
        override fun onClick(view: View?) {
            // Nothing happens when the section, its deeplink or the listener is null. An empty
            // deeplink string is still passed on, since hasDeeplink is a separate check.
            section?.deeplink?.let {
                listener?.onDeeplinkClick(it)
            }
        }
    })


    interface DeeplinkListener{
        fun onDeeplinkClick(deeplink: String)
    }

}
