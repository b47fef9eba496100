package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * CartBroadSeparatorData is a UniversalRvData for a broad separator row.
 */
class CartBroadSeparatorData : UniversalRvData
