package com.zomato.ui.lib.utils.rv.data

import androidx.recyclerview.widget.SnapHelper
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder

/*
This is a universal horizontal recycler view which can used by any screen to render any
type of item.
It's upto consumer to decide listType which can be used as per business logic.
*/
class HorizontalRvData(var horizontalListItems: MutableList<UniversalRvData>?,
                       override var bgColor: ColorData? = null,
                       var listType: String? = null,
                       var snapHelperObject: SnapHelper? = null) : BgColorHolder, UniversalRvData {
    /**
     * Internal flag kept outside the constructor, so it is not one of the class's properties and
     * does not travel with the items; it starts false for each new instance.
     */
    internal var isTracked: Boolean = false
}
