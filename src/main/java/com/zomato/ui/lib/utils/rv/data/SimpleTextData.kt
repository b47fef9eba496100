/*
 * Pairs two required text values as one recycler view item.
 */
package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.lib.data.text.TextData

data class SimpleTextData(val textData1: TextData,
                          val textData2: TextData) : UniversalRvData
