package com.application.zomato.red.screens.search.recyclerview

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.adapter.RvItem

class GoldPlanItemData(
        var title: String?,
        private val description: String?,
        var isSelected: Boolean,
        var tag: String?,
        var isExpanded: Boolean = false,
        val backgroundColor: Int = ResourceUtils.getColor(R.color.sushi_color_dusty_grey),
        val textColor: Int = ResourceUtils.getNamedColor("green")
) : RvItem {

    override fun getType() = 1023

    /**
     * Set after construction; null until then.
     */
    var label: String? = null

    /**
     * While the entered code is being checked the row stays in its submitted state.
     */
    fun setLoading(loading: Boolean) {
        isExpanded = loading
    }

    fun setErrorShown(shown: Boolean) {
        isSelected = shown
    }

    /**
     * The message shown under the input; an empty text clears it.
     */
    fun setText(text: String?) {
        tag = text
    }
}
