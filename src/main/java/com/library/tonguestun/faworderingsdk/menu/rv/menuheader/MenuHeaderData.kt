/*
 * Carries the text, rating and counter-status styling for a menu header row, which
 * MenuHeaderViewModel copies into bindable fields; only name and vendorName are required, and
 * everything else defaults to null.
 */
package com.library.tonguestun.faworderingsdk.menu.rv.menuheader

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTagData

class MenuHeaderData(
    val name : String, val vendorName : String,
    val rating : ZTagData? = null,
    val counterOpenStatus : String? = null,
    val servingStatusText : String? = null,
    val avgWaitingTime : String? = null,
    val counterStatusTextColor : ZColorData? = null,
    val counterStatusDividerBg : ColorData? = null


): RecyclerViewItemTypes {
    override fun getType(): Int = 43708
}
