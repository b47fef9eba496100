/*
 * Holds the content of one link-text row (image URL, body text, optional link phrase, link target
 * and bold phrase), reported with a fixed view-type id.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.rv.linktext

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

class LinkTextData(val imageUrl: String, val text: String, val linkText: String?, val link: String?,
        val boldText: String?) : RecyclerViewItemTypes {

    override fun getType(): Int {
        return 43774
    }

}
