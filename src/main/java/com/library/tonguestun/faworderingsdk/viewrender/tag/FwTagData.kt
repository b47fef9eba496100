/*
 * Recycler row model pairing a field key with the tag text shown for it.
 */
package com.library.tonguestun.faworderingsdk.viewrender.tag

import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class FwTagData(
    val filedKey: String,
    val tagData: ZTextData,
    ): UniversalRvData
