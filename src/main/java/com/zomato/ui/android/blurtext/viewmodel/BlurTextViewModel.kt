/*
 * Turns a BlurTextData row into display text, a visibility and a horizontal padding for a bound
 * list item. setItem or bindData stores the row and calls notifyChange, and each getter then
 * recomputes its value from the stored row. A tap on the clickable span forwards the row's url to
 * the optional listener.
 */
package com.zomato.ui.android.blurtext.viewmodel

import android.text.TextUtils
import android.view.View
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.blurtext.model.BlurTextData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.TextSpanUtils

class BlurTextViewModel(private val listener: LinkClickListener?) : ItemViewModel<Any?>() {
    private var item: BlurTextData? = null

    override fun setItem(item: Any?) {
        // The cast accepts null, but any other non-BlurTextData value throws ClassCastException.
        this.bindData(item as BlurTextData?)
    }

    fun bindData(data: BlurTextData?) {
        item = data
        notifyChange()
    }

    val displayText: CharSequence
        get() {
            val clickableSpan = TextSpanUtils.makeColoredClickableSpan(ResourceUtils.getColor(R.color.sushi_color_temp_grey), { v -> dispatchLinkClick() }, true)

            return if (item?.subtitle == null) {
                item?.title ?: ""
            } else {
                // Example: title "Hi" and subtitle "more" give the prefix "Hi " and the suffix
                // "more", which is passed together with the grey clickable span.
                val title: CharSequence = if (item?.title != null) item?.title + " " else ""
                val subtitle = item?.subtitle ?: ""
                TextSpanUtils.applyStylesToSuffix(title, subtitle, null, clickableSpan)
            }
        }

    val visibility: Int
        get() = if (TextUtils.isEmpty(item?.title) && TextUtils.isEmpty(item?.url) && TextUtils.isEmpty(item?.subtitle)) {
            View.GONE
        } else {
            View.VISIBLE
        }

    val horizontalPadding: Int
        get() = if (item?.sidePadding == true) ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding) else 0

    private fun dispatchLinkClick() {
        listener?.onLinkClick(item?.url)
    }

    interface LinkClickListener {
        fun onLinkClick(url: String?)
    }
}
