/*
 * Prepares a spam warning row with a label built from the data's spam text and a single info icon
 * in red. The row's visibility hides it when the spam text is empty or missing.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import android.text.TextUtils
import android.view.View
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.R
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class SuspiciousReviewViewModel : ItemViewModel<Any>() {
    private var data: SuspiciousReviewData? = null
        private set

    var spamLabel: String? = null
        private set

    var icons: Array<String>? = null
        private set

    var iconColors: IntArray? = null
        private set

    override fun setItem(item: Any?) {
        setData(item as SuspiciousReviewData?)
    }

    fun setData(data: SuspiciousReviewData?) {
        this.data = data
        // String templating writes a null spamText as the text "null", so visibility checks
        // data.spamText rather than this label.
        spamLabel = "$ ${data?.spamText}"

        // Icons and iconColors are parallel arrays with one entry each, matched by index.
        icons = arrayOf(ResourceUtils.getString(R.string.icon_font_info_line))
        iconColors = intArrayOf(ResourceUtils.getColor2(R.color.color_red))

        notifyChange()
    }

    fun getSpamVisibility(): Int {
        return if (TextUtils.isEmpty(data?.spamText)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
