/*
 * Describes one cart bill line: a title plus original and current costs as preformatted strings,
 * each with its own Int colour, a bill item type and a background colour.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class CartBillItemData(val title: String,
                       val originalCost: String,
                       val cost: String,
                       val titleColor: Int,
                       val originalCostColor: Int,
                       val costColor: Int,
                       val billItemType: String,
                       val bgColor: Int,
                       val orderItemsSaving: Boolean = false
                       ) : UniversalRvData
