/*
 * Holds one bill row for a recycler list. The row has title and subtitle text, a capsule style, a
 * switcher button with an alternate, a bottom button, a BillItem config, and a numeric amount
 * worked out at construction. The mutable fields let capsule, buttons, amount and switcher state
 * change in place after creation.
 */
package com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayBillItems

import com.application.zomato.zomatoPay.cartPage.data.models.BillItem
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.style.StyleConfig
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.math.BigDecimal

class ZomatoPayBillItemData(
    val billItemType: String? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    var capsule: StyleConfig? = null,
    var switcherButton: ButtonData? = null,
    var switcherAlternateButton: ButtonData? = null,
    var bottomButton: ButtonData? = null,
    val config: BillItem? = null,
    var amountValue: BigDecimal = BigDecimal.ZERO,
    var isUsingSwitcherButtonAlternateData: Boolean = false,
    override val spacingConfiguration: SpacingConfiguration? = null,
    val showCapsule: Boolean = false,
) : SpacingConfigurationHolder, UniversalRvData {

    /**
     * Any amountValue passed to the constructor is overwritten here. For example, title text
     * "125.50" gives 125.50, while "₹125" gives zero because the currency sign makes parsing fail.
     */
    init {
        // The amount is always parsed from the title text, falling back to zero
        amountValue = title?.text?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }
}
