/*
 * Immutable row model for a removable cart bill line: label and cost text, their colors,
 * remove-action text and an added flag.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class CartRemovableBillItemData(
        val title: String,
        val cost: String,
        val titleColor: Int,
        val costColor: Int,
        val removeText: String,
        val actionTextColor: Int,
        val billItemType: String,
        val added: Boolean,
        val bgColor: Int
) : UniversalRvData
