/*
 * Row model for the cart tip selector: the offered tip amounts, a mutable running total, currency
 * placement and text formatting options, and mutable highlight state for one pill. Nested payload
 * types describe three partial changes to such a row: highlight a pill, clear the highlight, or
 * set a new total.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.tips.SaveTipCheckBox
import com.library.zomato.ordering.data.tips.TipPopup
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * highlightPillIndex defaults to Int.MIN_VALUE, an index no list position can match, with both
 * highlight colors null; total starts at zero and bgColor at grey 100.
 */
class CartTipData(
        val title: TextData?,
        val subtitle: TextData?,
        val subtitle2: TextData?,
        val tipAmounts: List<Int>,
        var total: BigDecimal = BigDecimal.ZERO,
        val backgroundImage: String? = null,
        val currency: String,
        val currencySuffix: Boolean,
        val tipPopup: TipPopup?,
        val savedCheckBox: SaveTipCheckBox? = null,
        var highlightPillIndex: Int = Int.MIN_VALUE,
        var highlightPillBgColor: ZColorData? = null,
        var highlightPillTextColor: ZColorData? = null,
        val parentNetworkData: Any? = null,
        val charBeforeTipItem: String? = "+ ",
        val charAfterTipItem: String? = "",
        val tipPillShowsCurrency: Boolean = true,
        val tipTotalTextInDouble: Boolean = false,
        val disableRipple: Boolean = false,
        val tipTotalFormatter: DecimalFormat? = null,
        override var bgColor: ColorData? = ColorData("grey", "100"),
        val rightViewsPaddingEnd: Int = -1
) : UniversalRvData, BgColorHolder {

        /**
         * Sealed, so a when over the payloads can cover all three kinds.
         */
        sealed class CartTipPayload {
                /**
                 * Index of the pill to mark plus its colors; textColor may be null.
                 */
                class HighlightTipPayload(
                        val index: Int,
                        val bgColor: ZColorData,
                        val textColor: ZColorData? = null
                ) : CartTipPayload()

                /**
                 * Carries no data, so one shared instance suffices.
                 */
                object UnhighlightTipPayload : CartTipPayload()

                /**
                 * Replaces the displayed total with newTotal.
                 */
                class UpdateTipTotalPayload(val newTotal: BigDecimal) : CartTipPayload() {
                }
        }
}
