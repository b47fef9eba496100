/*
 * Holds the data for an instructions sheet: a title, its type, the rows to show as UniversalRvData
 * items, an optional bottom text, and order context such as tab id, cash flag, source and
 * restaurant id.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class InstructionsDataWrapper(
    val title: String?,
    @SerializedName("type")
    @Expose
    val bottomSheetType: InstructionBottomSheetType,
    val dataList: List<UniversalRvData>?,
    val bottomText: TextData?= null,
    @SerializedName("tab_id")
    @Expose
    val tabId: String ?= null,
    @SerializedName("is_cash_order")
    @Expose
    val isCashOrder: Boolean = false,
    @SerializedName("source")
    @Expose
    val source: InstructionsDataSource? = null,
    @SerializedName("res_id")
    @Expose
    val resId: Int? = null
)
