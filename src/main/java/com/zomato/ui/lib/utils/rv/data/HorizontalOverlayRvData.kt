package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutModel

/*
This is a horizontal recycler view overlay which can used by any screen to render any
type of item.
It's upto consumer to decide listType which can be used as per business logic.
*/
class HorizontalOverlayRvData(var bgLayoutModel: BGLayoutModel?, var horizontalListItems: MutableList<UniversalRvData>?,
    override var bgColor: ColorData? = null,
                              var listType: String? = null) : BgColorHolder, UniversalRvData
