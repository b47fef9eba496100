/*
 * Row data with a title, subtitle, image, button label and deeplink, each defaulting to an empty
 * string.
 */
package com.application.zomato.zomaland.rvdata

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class CollectionRvData(
    val title: String = "",
    val subtitle: String = "",
    val imgUrl: String = "",
    val buttonTitle: String = "",
    val deeplink: String = ""
) : UniversalRvData
