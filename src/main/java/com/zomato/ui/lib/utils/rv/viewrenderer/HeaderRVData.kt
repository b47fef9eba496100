/*
 * Wraps header TextData as a UniversalRvData item for recycler lists.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class HeaderRVData(
        val data: TextData) : UniversalRvData
