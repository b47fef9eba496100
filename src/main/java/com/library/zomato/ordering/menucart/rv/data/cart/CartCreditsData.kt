/*
 * Credits row whose title and popup are nullable and reassignable, while selected is fixed at
 * construction.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.PopupObject
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class CartCreditsData(var title: TextData?,
                      var popupObject: PopupObject?,
                      val selected: Boolean) : UniversalRvData
