package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * CartBillProgressData is a UniversalRvData for the progress row shown while the bill loads.
 */
class CartBillProgressData : UniversalRvData
