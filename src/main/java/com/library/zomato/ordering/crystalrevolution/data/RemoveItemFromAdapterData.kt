/*
 * Names one recycler-view item to remove, and whether to also remove the separator above and below
 * it.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class RemoveItemFromAdapterData(
    val data: UniversalRvData?,
    val shouldRemoveTopSeparator: Boolean,
    val shouldRemoveBottomSeparator: Boolean
)
