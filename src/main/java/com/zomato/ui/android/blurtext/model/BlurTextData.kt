/*
 * Recyclerview row holding an optional title, subtitle and link target plus a side-padding flag;
 * it reports view type 999.
 */
package com.zomato.ui.android.blurtext.model

import com.zomato.ui.android.mvvm.adapter.RvItem

open class BlurTextData @JvmOverloads constructor(
        val title: String? = null,
        val url: String? = null,
        val subtitle: String? = null,
        val sidePadding: Boolean = true
) : RvItem {
    override fun getType() = 999
}
