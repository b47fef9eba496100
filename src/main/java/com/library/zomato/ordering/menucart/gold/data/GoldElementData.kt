/*
 * Bundles gold state data, an optional message, and visibility flags that default to shown, except
 * hideTopText, which defaults to false.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.zomato.ui.lib.data.text.ZTextData

data class GoldElementData(
        val stateData: OrderGoldStateData?,
        val messageData: ZTextData? = null,
        val showFab: Boolean = true,
        val showAction: Boolean = true,
        val showSnackBar: Boolean = true,
        val hideTopText: Boolean = false)
