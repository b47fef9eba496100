/*
 * Banner item with optional title, subtitle and button; the image URL, deeplink and link text go
 * to DeeplinkImageItem, the last two defaulting to empty strings. Type 108.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ItemGoldBannerData(val title: ZTextData?, val subTitle: ZTextData?, val buttonData : ButtonData?,
                         imageUrl: String?, deeplink: String? = "", linkText: String? = "") :
        DeeplinkImageItem(imageUrl, deeplink, linkText), SearchRecyclerItem, UniversalRvData {
    override fun getType() = 108
}
