package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.PopupObject
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * CartOnTimeOrFreeData is a UniversalRvData for the on time or free option.
 */
class CartOnTimeOrFreeData(val title: TextData?,
                           val subtitle: TextData?,
                           val rightLabel: TextData?,
                           val image: ImageData?,
                           val knowMore: ButtonData?,
                           val selected: Boolean?,
                           val amount: Double?,
                           val itemName: String?,
                           val type: String?,
                           val bgColor: ColorData?,
                           var playAnimation: Boolean,
                           val applyPopupObject: PopupObject?) : UniversalRvData
