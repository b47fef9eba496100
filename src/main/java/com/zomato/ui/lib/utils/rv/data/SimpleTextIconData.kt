/*
 * Pairs required text with an optional icon as one list item.
 */
package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.text.TextData

data class SimpleTextIconData(val textData: TextData,
                              val iconData: IconData?) : UniversalRvData
