/*
 * Turns a cart page model into the ordered list of recycler-view rows for the cart screen.
 * buildRvData is the entry point: it sends the header, bill and footer sections through
 * buildItems, which picks a builder for each item by its runtime type and joins the rows each
 * builder returns. The caller supplies the entered bill amount, the tip total and the highlighted
 * tip pill, so a rebuilt list keeps what the user already chose. Several builders write the extra
 * data's currency comma type into the page data's own config objects, and all spacing goes through
 * spacingConfiguration.
 */
package com.application.zomato.zomatoPay.cartPage.domain

import android.text.InputType
import com.application.zomato.R
import com.application.zomato.zomatoPay.ZomatoPayUtils
import com.application.zomato.zomatoPay.cartPage.data.models.CartBannerItem
import com.application.zomato.zomatoPay.cartPage.data.models.CartPageData
import com.application.zomato.zomatoPay.cartPage.data.models.CartPaymentSection
import com.application.zomato.zomatoPay.cartPage.data.models.CartSectionHeader
import com.application.zomato.zomatoPay.cartPage.data.models.CartSectionItem
import com.application.zomato.zomatoPay.cartPage.data.models.CartZCreditsSection
import com.application.zomato.zomatoPay.cartPage.data.models.CurrencyInputData
import com.application.zomato.zomatoPay.cartPage.data.models.ExtraData
import com.application.zomato.zomatoPay.cartPage.data.models.TipItem
import com.application.zomato.zomatoPay.cartPage.data.models.TitleCardItem
import com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayBillItems.ZomatoPayBillItemData
import com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayDetailsCard.ZomatoPayDetailsCardData
import com.application.zomato.zomatoPay.success.models.ZomatoPayActionButtons
import com.library.zomato.ordering.data.tips.TipPopup
import com.library.zomato.ordering.menucart.rv.data.cart.CartApplyPromoData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaddingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoErrorData
import com.library.zomato.ordering.menucart.rv.data.cart.CartTipData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.style.StyleConfig
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.resHeader.basic.ZResHeaderData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

import java.math.BigDecimal
import kotlin.collections.plus

/**
 * Holds no state of its own, and every call builds fresh rows from its arguments. Several builders
 * still change config objects that belong to the page data they are given, so those changes
 * outlive the call.
 */
class CartItemsBuilder : CartRvBuilder {
    /**
     * Hands the amount string unparsed to ZomatoPayUtils, which applies the currency using the
     * extra data.
     */
    override fun buildTitle(amount: String, extraData: ExtraData): String {
        val orderTotalAmount = ZomatoPayUtils.formatAmountWithCurrency(amount, extraData)
        return orderTotalAmount
    }

    override fun buildRvData(
        pageData: CartPageData, currentBillAmount: BigDecimal, roundedOff: String, currentTipAmount: BigDecimal,
        position: Int
    ): List<UniversalRvData> {
        // The page order is header items, one padding row, bill items, then footer items. A null
        // page gives an empty list rather than null, so callers can submit the result directly.
        // The editable amount row shows the amount already entered, so a cart fetched again keeps
        // it; roundedOff is the currency, which is no amount.
        val billAmount = if (currentBillAmount.signum() > 0) currentBillAmount.toPlainString() else ""
        // Each section gets the same extra data, entered amount, tip total and pill index, so a
        // row type renders the same way whichever section holds it. The padding row is added even
        // when every section is empty, so a non-null page always yields at least one row.
        return pageData?.let { data ->
            buildItems(data.headerItems, data.extraData,billAmount,currentTipAmount,position) +
                    CartPaddingData() +
                    buildItems(data.billItems, data.extraData,billAmount,currentTipAmount,position) +
                    buildItems(data.footerItems, data.extraData,billAmount,currentTipAmount,position)

        } ?: emptyList()
    }

    /**
     * Walks one section in order and joins the rows that each item's builder returns. A null
     * section gives an empty list. Null entries, types with no branch, and builders that return
     * null or an empty list add nothing.
     */
    private fun buildItems(
        items: List<CartSectionItem?>?,
        extraData: ExtraData?,
        roundedOffInput: String?,
        tipAmount: BigDecimal,
        position: Int
    ): List<UniversalRvData> {
        val rv = mutableListOf<UniversalRvData>()
        items?.forEach {
            var list :List<UniversalRvData>?= null
            // Inside each branch the item is smart-cast and non-null, so the builders' own null
            // checks never trigger on this path.
            when(it){
                is CartSectionHeader -> list =buildResHeaderItems(it)
                is CartBannerItem->list =buildCartHeaderItems(it)
                is TitleCardItem->  list =buildBillRowItems(it, extraData,roundedOffInput)
                is CartZCreditsSection->  list =buildBillItems(it, extraData)
                is CartPaymentSection->list =buildPromoItems(it, extraData)
                is ZomatoPayActionButtons-> list =buildSuccessItems(it)
                is TipItem->list=buildTipItems(it,tipAmount,position,extraData)

                else -> {}
            }
            list?.let {
                rv.addAll(it)
            }
        }
        return rv
    }

    /**
     * Returns up to two rows: a grey pre-title text row when preTitle is set, then the header row.
     * A null header gives an empty list.
     */
    private fun buildResHeaderItems(data: CartSectionHeader?): List<UniversalRvData> {
        return mutableListOf<UniversalRvData>().apply {
            if (data != null) {
                data.preTitle?.let {
                    add(ZTextViewItemRendererData(ZTextViewItemData(textData = ZTextData.create(13, it,
                        colorResId = com.application.zomato.R.color.sushi_grey_500))
                        , spacingConfiguration = spacingConfiguration(
                            com.application.zomato.R.dimen.sushi_spacing_page_side,
                            com.application.zomato.R.dimen.sushi_spacing_page_side,
                            com.application.zomato.R.dimen.sushi_spacing_extra,
                            com.application.zomato.R.dimen.sushi_spacing_femto),
                    )
                    )
                }
                // The header row is added whatever the title and subtitle hold. Only the image is
                // left null when data.image is null.
                add(
                    ZResHeaderData(
                        title = ZTextData.create(26, data.title, textColorAttr =
                            android.R.attr.textColorPrimary),
                        subtitle = ZTextData.create(23, data.subtitle, textColorAttr =
                            android.R.attr.textColorPrimary),
                        image = data.image?.let { ZImageData.create(it) },
                        clickAction = data.clickAction,
                        spacingConfiguration = spacingConfiguration(
                            com.application.zomato.R.dimen.sushi_spacing_page_side,
                            com.application.zomato.R.dimen.sushi_spacing_pico,
                            com.application.zomato.R.dimen.sushi_spacing_page_side,
                            com.application.zomato.R.dimen.sushi_spacing_base),
                    )
                )
            }
        }
    }


    /**
     * Builds one details card per banner. A banner with no background color gets
     * ColorData("yellow", "050"), and any image is built with a transparent fallback color.
     */
    private fun buildCartHeaderItems(data: CartBannerItem?): List<UniversalRvData> {
        return mutableListOf<UniversalRvData>().apply {
            if (data != null) {
                add(
                    ZomatoPayDetailsCardData(
                        title = ZTextData.create(
                            26,
                            data.title,
                            colorResId = com.application.zomato.R.color.sushi_grey_900
                        ),
                        subtitle = ZTextData.create(
                            23,
                            data.subtitle,
                            colorResId = com.application.zomato.R.color.sushi_red_400
                        ),
                        tag = data.tag?.let { ZTagData.create(it) },
                        bgColor = data.bgColor ?: ColorData("yellow", "050"),
                        image = data.image?.let {
                            ZImageData.create(it, colorFallback = com.application.zomato.R.color.color_transparent)
                        },
                        spacingConfiguration = spacingConfiguration(
                            com.application.zomato.R.dimen.sushi_spacing_page_side,
                            com.application.zomato.R.dimen.sushi_spacing_page_side,
                            com.application.zomato.R.dimen.sushi_spacing_base,
                            com.application.zomato.R.dimen.sushi_spacing_extra),
                    )
                )
            }
        }
    }

    /**
     * Builds the single bill-amount row, whose capsule can show the amount the user typed.
     * billAmount comes from buildRvData and is empty when the current amount is zero or negative.
     */
    private fun buildBillRowItems(data: TitleCardItem?,
                                  extraData: ExtraData?,
                                  billAmount: String?
    ): List<UniversalRvData> {
        return mutableListOf<UniversalRvData>().apply {
            if(data != null) {
                // The primary capsule wins, and the alternate is used only when capsule is null.
                // showCapsule below still checks the primary, so a row built from the alternate
                // carries capsule data but has showCapsule false.
                val capsuleData: CurrencyInputData? = if (data.capsule != null)   data.capsule
                else data.capsuleAlternate
                val styleConfig =  data.config?.billItemType
                add(
                    ZomatoPayBillItemData(
                        styleConfig,
                        title = ZTextData.create(
                            25,
                            data.title,
                            textColorAttr = android.R.attr.textColorPrimary
                        ),
                        subtitle = ZTextData.create(
                            22,
                            data.subtitle,
                            textColorAttr = android.R.attr.textColorSecondary
                        ),
                        capsule =   capsuleData?.let {
                            // The StyleConfig fields carry capsule values: textSize holds
                            // inverted, lineCount holds editable, horizontalPadding holds
                            // numeric-decimal input flags, and verticalPadding holds maxDigits, 10
                            // when unset. The third text is the entered amount only when editable
                            // is 1. For example, a current amount of 250.50 gives "250.50", while
                            // editable 0 gives "".
                            StyleConfig(
                                primaryText = ZTextData.create(26, it.symbol),
                                secondaryText = ZTextData.create(26, it.hint),
                                tertiaryText = ZTextData.create(26, it.title, text = if (it.editable == 1){ billAmount } else ""),
                                primaryColor = it.borderColor?.let { ZColorData.create(it) },
                                secondaryColor = it.bgColor?.let { ZColorData.create(it) },
                                textSize =  it.inverted ?:0,
                                lineCount =  it.editable ?:0,
                                horizontalPadding = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                                verticalPadding = it.maxDigits ?:10
                            )
                        },
                        switcherButton = null,
                        switcherAlternateButton = null,
                        bottomButton = data.button,
                        config = data.config?.apply {
                            // apply returns the same config instance, so the currency comma type
                            // is written into the page data's config and stays there after this
                            // call.
                            quantity = extraData?.currencyCommaType
                        },
                        spacingConfiguration = spacingConfiguration (
                            com.application.zomato.R.dimen.sushi_spacing_page_side,
                            com.application.zomato.R.dimen.sushi_spacing_page_side,
                            com.application.zomato.R.dimen.sushi_spacing_page_side,
                            com.application.zomato.R.dimen.sushi_spacing_micro
                        ),
                        showCapsule =  data.capsule != null
                    )
                )
            }
        }

    }



    /**
     * Builds the credits row, whose buttons and capsule visibility follow
     * config.shouldApplyZcredits.
     */
    private fun buildBillItems(data: CartZCreditsSection?, extraData: ExtraData?): List<UniversalRvData> {
        return mutableListOf<UniversalRvData>().apply {
            if (data != null) {
                // Same fallback as the bill row: the alternate capsule is used only when capsule
                // is null, and showCapsule still reflects only the primary.
                val capsuleData: CurrencyInputData? = if (data.capsule != null)   data.capsule
                else data.capsuleAlternate
                // An amount set in the extra data replaces the config's balance; without one the
                // balance the server sent stays.
                extraData?.amount?.let { data.config?.balance = it }
                // Read after the balance override, from the same config object that is passed as
                // the row's config below.
                val styleConfig =  data.config?.label
                // The two buttons swap with the flag. When shouldApplyZcredits is 1, the secondary
                // button is the switcher and the primary is the alternate; any other value, null
                // included, reverses them.
                add(
                    ZomatoPayBillItemData(
                        styleConfig,
                        // The note, when there is one, follows the title in the row only; the page
                        // data's title is not changed, so building the list again adds no second note.
                        title=  ZTextData.create(12, data.title, plainText = data.title?.text.orEmpty() + extraData?.note.orEmpty(), textColorAttr = android.R.attr.textColorSecondary, textPriority = 2),
                        subtitle= ZTextData.create(12, data.subtitle, textColorAttr = android.R.attr.textColorSecondary),
                        capsule =   capsuleData?.let {
                        // lineCount, which carries editable in the bill row, is fixed at 0 here,
                        // and the third text is the capsule title with no entered amount. The
                        // capsule is visible only when shouldApplyZcredits is 1.
                        StyleConfig(
                            primaryText = ZTextData.create(26, it.symbol),
                            secondaryText = ZTextData.create(26, it.hint),
                            tertiaryText = ZTextData.create(26, it.title),
                            primaryColor = it.borderColor?.let { ZColorData.create(it) },
                            secondaryColor = it.bgColor?.let { ZColorData.create(it) },
                            textSize =  it.inverted ?:0,
                            lineCount = 0,
                            horizontalPadding = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                            verticalPadding = it.maxDigits ?:10,
                            visible =  data.config?.shouldApplyZcredits == 1
                        )
                        },
                        switcherButton = if(data.config?.shouldApplyZcredits == 1) data.secondaryButton else data.button,
                        switcherAlternateButton = if(data.config?.shouldApplyZcredits == 1) data.button else data.secondaryButton,
                        bottomButton = null,
                        config = data.config?.apply {
                            // Writes into the page data's config object, as in the bill row.
                            quantity = extraData?.currencyCommaType
                        },
                        spacingConfiguration = spacingConfiguration (
                            com.application.zomato.R.dimen.sushi_spacing_page_side,
                            com.application.zomato.R.dimen.sushi_spacing_micro,
                            com.application.zomato.R.dimen.sushi_spacing_page_side,
                            com.application.zomato.R.dimen.sushi_spacing_micro),
                        showCapsule =  data.capsule != null
                    )
                )
            }
        }
    }

    /**
     * Chooses rows by config.state: "apply" gives an apply-promo row, "applied" gives a bill-style
     * discount row, and "error" gives an error row. Any other state, null included, gives an empty
     * list. Null comes back only for a null item, and buildItems skips it.
     */
    private fun buildPromoItems(
        item: CartPaymentSection?,
        extraData: ExtraData?
    ): List<UniversalRvData>? {
        return item?.let {
            mutableListOf<UniversalRvData>().apply {
                when (it.config?.state) {
                    "apply" -> {
                        // A null or blank title text adds no apply-promo row, so in this state the
                        // section renders nothing.
                        if (item.title.text.isNullOrBlank()){}
                        else {
                        add(
                            CartApplyPromoData(
                                item.title,
                                null,
                                item.config?.state.orEmpty(),
                                null,
                                null
                            )
                        )}
                    }
                    "applied" -> {
                        // The alternate capsule is used only when capsule is null, and showCapsule
                        // still reflects only the primary.
                        val capsuleData: CurrencyInputData? = if (item.capsule != null)   item.capsule
                        else item.capsuleAlternate
                        // A null or blank label falls back to "promo": "" becomes "promo", while
                        // "offer" stays "offer".
                        val styleConfig =  item.config?.label?.let { it.ifBlank {"promo"} } ?: "promo"
                        // The discount goes into amountValue, converted from minusAmount through
                        // its string form into a BigDecimal. A null minusAmount gives
                        // BigDecimal.ZERO.
                        add(
                            ZomatoPayBillItemData(
                                styleConfig,
                                title = ZTextData.create(
                                    25,
                                    item.title,
                                    colorResId = com.application.zomato.R.color.sushi_green_500
                                ),
                                subtitle = ZTextData.create(
                                    12,
                                    item.subtitle,
                                    textColorAttr = android.R.attr.textColorSecondary
                                ),
                                capsule =   capsuleData?.let {
                                    // As in the bill row, lineCount carries editable and
                                    // verticalPadding carries maxDigits, but the third text is
                                    // always the capsule title, never an entered amount.
                                    StyleConfig(
                                        primaryText = ZTextData.create(26, it.symbol),
                                        secondaryText = ZTextData.create(26, it.hint),
                                        tertiaryText = ZTextData.create(26, it.title),
                                        primaryColor = it.borderColor?.let { ZColorData.create(it) },
                                        secondaryColor = it.bgColor?.let { ZColorData.create(it) },
                                        textSize =  it.inverted ?:0,
                                        lineCount =  it.editable ?:0,
                                        horizontalPadding = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                                        verticalPadding = it.maxDigits ?:10,
                                    )
                                },
                                switcherButton = null,
                                switcherAlternateButton = null,
                                bottomButton = item.button,
                                config = item.config?.apply {
                                    // Writes the comma type into the page data's config object.
                                    quantity = extraData?.currencyCommaType
                                },
                                spacingConfiguration = spacingConfiguration (
                                    com.application.zomato.R.dimen.sushi_spacing_page_side,
                                    com.application.zomato.R.dimen.sushi_spacing_page_side,
                                    com.application.zomato.R.dimen.sushi_spacing_page_side,
                                    com.application.zomato.R.dimen.sushi_spacing_micro
                                ),
                                amountValue = item.config?.minusAmount?.let { it.toString().toBigDecimal()} ?: BigDecimal.ZERO,
                                showCapsule =  item.capsule != null
                            )
                        )
                    }
                    "error" -> {
                        // The error row reuses the section's title, subtitle and button. The state
                        // passed is the matched "error" string.
                        add(
                            CartPromoErrorData(
                                item.title,
                                item.subtitle,
                                item.button,
                                item.config?.state.orEmpty(),
                                null
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Adds four rows for a tip section: a padding row, a grey separator, the tip card, then the
     * same separator again. amount is the current tip total and position is the pill to highlight;
     * both come from the caller, so a rebuilt list keeps the selection.
     */
    private fun buildTipItems(data: TipItem?,
                              amount: BigDecimal,
                              position: Int,
                              extraData: ExtraData?
    ): List<UniversalRvData> {
        return mutableListOf<UniversalRvData>().apply {
            if (data != null) {
                // A single separator instance is added above and below the card. Both list entries
                // point to the same object, so a later change to it shows in both places.
                val separator = SeparatorItemData(com.application.zomato.R.color.sushi_grey_200)
                separator.sidePadding =
                    ResourceUtils.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_femto)
                add(CartPaddingData())
                add(separator)
                // calculationType decides how pills read. "addition" puts "+ " before each value,
                // while "percentage" puts "%" after it, hides the currency on pills and asks for
                // the total as a double; any other type adds neither mark. Null pill values count
                // as 0, so pills 5, null and 10 give tipAmounts [5, 0, 10]. The currency goes
                // after the amount unless ZomatoPayUtils.isPrefix accepts the affix.
                add(CartTipData(
                    title = data.tip?.title,
                    subtitle = data.tip?.subtitle,
                    subtitle2 = null,
                    tipAmounts = data.tip?.pills?.map { it.value ?: 0 } ?: listOf(),
                    total = amount,
                    currency = data.tip?.config?.currency ?: "",
                    currencySuffix= !ZomatoPayUtils.isPrefix(data.tip?.config?.currencyAffix) ,
                    tipPopup = TipPopup(),
                    savedCheckBox = null,
                    highlightPillIndex = position,
                    highlightPillBgColor =   ZColorData.create(
                        null, defaultColorRes = com.application.zomato.R.color.sushi_red_400),
                    highlightPillTextColor =   ZColorData.create(
                        null, defaultColorRes = com.application.zomato.R.color.sushi_white),
                    parentNetworkData = data,
                    charBeforeTipItem = if(data.tip?.config?.calculationType == "addition") "+ " else "",
                    charAfterTipItem = if(data.tip?.config?.calculationType == "percentage") "%" else "",
                    tipPillShowsCurrency = data.tip?.config?.calculationType != "percentage",
                    tipTotalTextInDouble = data.tip?.config?.calculationType == "percentage",
                    tipTotalFormatter = ZomatoPayUtils.getDecimalFormat(extraData?.currencyCommaType),
                    bgColor =  ColorData("white", "500"),
                    rightViewsPaddingEnd = ResourceUtils.getDimensionPixelOffset(com.application.zomato.R.dimen.padding_7)
                ))
                add(separator)
            }
        }

    }

    /**
     * Wraps the action button in a one-row list, or returns null for null data, which buildItems
     * skips.
     */
    private fun buildSuccessItems(data: ZomatoPayActionButtons?): List<UniversalRvData>? {
        return data?.let {
            mutableListOf<UniversalRvData>().apply {
               add(
                   ActionButtonData(
                        image = data.image?.url,
                        title = data.title?.text,
                        clickAction = data.clickAction,
                        spacingConfiguration = spacingConfiguration(
                            com.application.zomato.R.dimen.sushi_spacing_page_side,
                            com.application.zomato.R.dimen.sushi_spacing_micro,
                            com.application.zomato.R.dimen.sushi_spacing_page_side,
                            com.application.zomato.R.dimen.sushi_spacing_extra
                        )
                    ).apply {
                        // The row gets the same tracking list reference as the source buttons.
                        trackingDataList = data.trackingDataList
                    }
                )
            }
        }
    }

    /**
     * Wraps four dimension resource ids as a SpacingConfiguration. Arguments come in left, top,
     * right, bottom order, while the getters are declared left, right, top, bottom. Each getter
     * converts its id to a pixel offset through ResourceUtils on every read, not once at creation.
     * A null id falls back to R.dimen.dimen_0.
     */
    private fun spacingConfiguration(
        spacingLeft: Int?,
        spacingTop: Int?,
        spacingRight: Int?,
        spacingBottom: Int?
    ): SpacingConfiguration {
        return object : SpacingConfiguration {
            override val leftSpacing: Int
                get() = ResourceUtils.getDimensionPixelOffset(spacingLeft ?: R.dimen.dimen_0)
            override val rightSpacing: Int
                get() = ResourceUtils.getDimensionPixelOffset(spacingRight ?: R.dimen.dimen_0)
            override val topSpacing: Int
                get() = ResourceUtils.getDimensionPixelOffset(spacingTop ?: R.dimen.dimen_0)
            override val bottomSpacing: Int
                get() = ResourceUtils.getDimensionPixelOffset(spacingBottom ?: R.dimen.dimen_0)
        }
    }



}
