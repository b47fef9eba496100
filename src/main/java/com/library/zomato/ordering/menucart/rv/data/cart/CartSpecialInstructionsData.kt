/*
 * Special-instructions row whose title and instruction text stay mutable; instruction may be null.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class CartSpecialInstructionsData(
        var title: String,
        var specialIntruction: String?
) : UniversalRvData
