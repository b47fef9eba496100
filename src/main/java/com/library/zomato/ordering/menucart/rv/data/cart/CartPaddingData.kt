package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * CartPaddingData is a UniversalRvData for a padding row.
 */
class CartPaddingData(val backgroundColor: Int? = ResourceUtils.getColor(R.color.color_transparent),
                      val backgroundColorData: ZColorData? = null) : UniversalRvData
