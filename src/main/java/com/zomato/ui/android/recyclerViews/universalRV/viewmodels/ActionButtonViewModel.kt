/*
 * Adapts an ActionButtonData row for data binding: setData stores the model and calls
 * notifyChange, after which the getters read text, image and icon state from it. A click forwards
 * the row's deeplink, tracking data, title and click action to the optional listener.
 */
package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

import android.view.View
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.R
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData
import com.zomato.ui.lib.data.action.ActionItemData

class ActionButtonViewModel(
    private val listener: ActionListener?
) : ItemViewModel<Any?>() {

    /**
     * Starts as an all-empty placeholder, so the getters have a model to read before the first
     * setData.
     */
    private var data: ActionButtonData = ActionButtonData("", "", "", "", "", "")

    override fun setItem(result: Any?) = setData(result as ActionButtonData?)

    fun setData(data: ActionButtonData?) {
        // A null item is ignored, so the row keeps showing its previous data.
        if (data == null) return
        this.data = data
        notifyChange()
    }

    fun getImageUrl(): String = data.image.orEmpty()

    fun getImageVisibility(): Int = if (data.image.isNullOrBlank()) View.GONE else View.VISIBLE

    fun getCtaIconVisibility(): Int = if (data.shouldShowCtaIcon) View.VISIBLE else View.GONE

    fun getTitleText(): CharSequence = data.title.orEmpty()

    fun getSubtitleText(): CharSequence = data.subtitle.orEmpty()

    fun getSubtitleVisibility(): Int = if (data.subtitle.isNullOrBlank()) View.GONE else View.VISIBLE

    fun getCtaIconText(): String = ResourceUtils.getString(R.string.icon_font_left_triangle_small)

    fun onActionClick() {
        // With no listener the click does nothing, and missing tracking data is passed as an empty
        // string.
        data.let { safeData ->
            listener?.onAction(
                deeplink = safeData.deeplink,
                trackingData = safeData.trackingData.orEmpty(),
                title = safeData.title,
                clickAction = safeData.clickAction
            )
        }
    }

    fun getCtaIconColor(): Int = ResourceUtils.getColor(R.color.sushi_grey_400)

    interface ActionListener {
        fun onAction(deeplink: String?, trackingData: String, title: String?, clickAction: ActionItemData?)
    }
}
