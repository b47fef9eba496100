/*
 * Holds one cart item's id and its special cooking instruction as a recycler-view row with a fixed
 * type value.
 */
package com.library.tonguestun.faworderingsdk.cart.rv.items.specialinstruction

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

class SpecialInstructionData(val itemId: String?, val instruction: String?) :
    RecyclerViewItemTypes {
    override fun getType(): Int {
        return 43949
    }
}
