/*
 * Binds a text block with a title, a subtitle, a CTA and an optional extra line. createItemData
 * turns raw TextData and ButtonData into styled ZTextData, and setItem2 stores the result and
 * refreshes the bindings. A click passes the CTA's action to ActionListener.
 */
package com.application.zomato.infinity.misc.viewmodels

import android.view.View
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData

class InfinityTextVM2(val actionListener: ActionListener?) : ItemViewModel<Any>() {
    companion object {
        class ItemData(
            val title: ZTextData,
            val subtitle: ZTextData,
            val ctaData: ZTextData,
            val clickAction: ActionItemData?,
            val extraData: ZTextData?
        ) : RvItem {
            override fun getType() = 113
        }

        /**
         * The title, subtitle and CTA are always wrapped, even when their source is null, so an
         * item built here never has a null ctaData and getCtaVisibility returns VISIBLE. Only
         * extraData becomes null when its source is absent.
         */
        fun createItemData(
            title: TextData?,
            subtitle: TextData?,
            ctaData: ButtonData?,
            extraData: TextData?
        ) : ItemData {
            return ItemData(
                ZTextData.create(
                    27,
                    TextData(title?.text)
                ),
                ZTextData.create(
                    12,
                    TextData(subtitle?.text)
                ),
                ZTextData.create(
                    32,
                    TextData(
                        ctaData?.text,
                        ctaData?.color,
                        suffixIcon = ctaData?.suffixIcon
                    )
                ),
                ctaData?.clickAction,
                extraData?.let {
                    ZTextData.create(31, extraData)
                }
            )
        }
    }

    interface ActionListener {
        fun onActionClick(data: ActionItemData)
    }

    var item: ItemData? = null
        private set

    override fun setItem(item: Any?) {
        setItem2(item as ItemData?)
    }

    /**
     * A null item is ignored and the previous content stays bound.
     */
    fun setItem2(item : ItemData?) {
        if(item == null) return
        this.item = item
        notifyChange()
    }

    fun getTitle(): ZTextData? = item?.title

    fun getSubtitle(): ZTextData? = item?.subtitle

    fun getCtaData(): ZTextData? = item?.ctaData

    fun getExtraData(): ZTextData? = item?.extraData

    fun getExtraVisibility(): Int = if (item?.extraData != null) View.VISIBLE else View.GONE

    fun getCtaVisibility(): Int = if (item?.ctaData != null) View.VISIBLE else View.GONE

    /**
     * Does nothing when the item has no click action or there is no listener.
     */
    fun getOnClickListener() = View.OnClickListener {
        item?.clickAction?.let {
            actionListener?.onActionClick(it)
        }
    }

}
