/*
 * Holds the items and background color of one horizontal row; the list is mutable so that partial
 * updates can rewrite it in place.
 */
package com.zomato.ui.android.video.viewRenderer.horizontalContainerVR

import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class HorizontalContainerData(
    var horizontalListItems: MutableList<UniversalRvData>?,
    override var bgColor: ColorData?
) : UniversalRvData, BgColorHolder
