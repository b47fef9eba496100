/*
 * List item for a toggleable rating tag. isChecked is mutable so the view model can flip it in
 * place.
 */
package com.library.tonguestun.faworderingsdk.orderrating.rv.toggletags

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class RatingTagData(val title: String, var isChecked: Boolean, val id: String? = null) : UniversalRvData
