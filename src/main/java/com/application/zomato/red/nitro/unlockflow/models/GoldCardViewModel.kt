/*
 * Shows a gold card through data binding: onBind stores the card from a GoldCardItem and calls
 * notifyChange, and each getter reads one card field, returning an empty string when the field or
 * card is missing. The two colours are parsed from the card's strings, with fixed resource colours
 * as fallbacks. Copying the code and pressing the button are passed to the GoldCardListener set
 * through setListener, and do nothing when no listener is set.
 */
package com.application.zomato.red.nitro.unlockflow.models

import android.text.TextUtils
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.red.nitro.unlockflow.data.GoldCardItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.zdatakit.restaurantModals.GoldCardData

class GoldCardViewModel : ItemViewModel<Any>() {

    private var goldCard: GoldCardData? = null
    private var listener: GoldCardListener? = null

    override fun setItem(item: Any?) {
        // The cast is to a non-null type, so a null item or an item of another type throws here.
        onBind(item as GoldCardItem)
    }

    fun setListener(listener: GoldCardListener?) {
        this.listener = listener
    }

    fun getBackgroundColor(): Int {
        return AppHelper.parseColorOrDefault(goldCard?.bgColor ?: "", ResourceUtils.getColor2(R.color.material_blue_grey_800))
    }

    fun getButtonColor(): Int {
        return AppHelper.parseColorOrDefault(goldCard?.buttonBgColor ?: "", ResourceUtils.getColor2(R.color.color_new_gold))
    }

    fun getTitle(): String {
        return goldCard?.title ?: ""
    }

    fun getSubtitle(): String {
        return goldCard?.subtitle ?: ""
    }

    fun getImage(): String {
        return goldCard?.image ?: ""
    }

    val code: String
        get() = goldCard?.code ?: ""

    /**
     * The code block shows only when the card has a code to copy.
     */
    val isInfoVisible: Boolean
        get() = !TextUtils.isEmpty(goldCard?.code)

    fun getTapToCopy(): String {
        return goldCard?.tapToCopy ?: ""
    }

    fun getButtonTitle(): String {
        return goldCard?.buttonTitle ?: ""
    }

    /**
     * The button type must equal "share" exactly, case included; a missing type counts as not
     * share.
     */
    val isShareButton: Boolean
        get() = "share" == (goldCard?.buttonType ?: "")

    fun copyCode() {
        val code = goldCard?.code
        if (!TextUtils.isEmpty(code)) {
            listener?.onCodeCopied(code!!)
        }
    }

    fun performButtonAction() {
        // Share buttons send shareText through onShareText, and any other type opens buttonLink
        // through onOpenLink. An empty value on the chosen path does nothing; the other path is
        // never tried.
        if (isShareButton) {
            val shareText = goldCard?.shareText
            if (!TextUtils.isEmpty(shareText)) {
                listener?.onShareText(shareText!!)
            }
        } else {
            val deeplink = goldCard?.buttonLink
            if (!TextUtils.isEmpty(deeplink)) {
                listener?.onOpenLink(deeplink!!)
            }
        }
    }

    fun onBind(item: GoldCardItem) {
        goldCard = item.goldCard
        notifyChange()
    }

    interface GoldCardListener {
        fun onCodeCopied(code: String)
        fun onShareText(text: String)
        fun onOpenLink(deeplink: String)
    }

}
