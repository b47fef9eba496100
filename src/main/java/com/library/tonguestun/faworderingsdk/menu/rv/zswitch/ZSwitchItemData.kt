/*
 * Holds one switch row's label, checked state and optional identifier, and reports a fixed view
 * type.
 */
package com.library.tonguestun.faworderingsdk.menu.rv.zswitch

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

class ZSwitchItemData(val text: String, var isChecked: Boolean, val identifier:String?=null) : RecyclerViewItemTypes {

    override fun getType() = 43756

}
