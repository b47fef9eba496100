package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * CartInfoTextData is a UniversalRvData holding an info text.
 */
class CartInfoTextData(val title: TextData? = null, val zTitle: ZTextData? = null) : UniversalRvData
