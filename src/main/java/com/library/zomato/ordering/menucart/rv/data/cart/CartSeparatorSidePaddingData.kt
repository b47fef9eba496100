package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * CartSeparatorSidePaddingData is a UniversalRvData for a separator row with side padding; it
 * carries nothing, the layout holds the look.
 */
class CartSeparatorSidePaddingData : UniversalRvData
