/*
 * Holds a nullable list of nullable tag items for one recycler row.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class TagLayoutDataType1(
    val data: List<TagLayoutItemDataType1?>? = null
) : UniversalRvData
