/*
 * Turns a payment-success response into a flat list of recycler-view items. curatePage walks the
 * response's sections in order and hands each one to curateSection, which picks a branch by the
 * section's concrete type. Restaurant-info and user-pay sections are built from several helper
 * builders into a child list, and that list is wrapped in one bordered, rounded ComposableRvData
 * container. Rating and action-button sections become single top-level items. Most builders return
 * null when their source field is absent, so missing parts drop out of the page instead of
 * rendering empty rows. The class keeps no state, so its methods can be called in any order and
 * reused across responses.
 */
package com.application.zomato.zomatoPay.success.curator

import com.application.zomato.R
import com.application.zomato.zomatoPay.success.models.PaySuccessItem
import com.application.zomato.zomatoPay.success.models.PaySuccessResponse
import com.application.zomato.zomatoPay.success.models.ZomatoPayActionButtons
import com.application.zomato.zomatoPay.success.models.ZomatoPayPaymentDetail
import com.application.zomato.zomatoPay.success.models.ZomatoPayRatingSection
import com.application.zomato.zomatoPay.success.models.ZomatoPaySuccessInfoHeaderData
import com.application.zomato.zomatoPay.success.models.ZomatoPaySuccessResInfoSection
import com.application.zomato.zomatoPay.success.models.ZomatoPaySuccessUserPaySection
import com.application.zomato.zomatoPay.success.viewRenderer.ZomatoPayRatingData
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.LottieSnippetData
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.TextLottieSnippetDataType1
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.ZomatoPayInfoHeaderData
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.ZomatoPaySuccessVerifyData
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.ZomatoPayTextSnippetType3Data
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.ComposableRvData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SuccessPageCurator {
    /**
     * A null response gives an immutable empty list, and a null sectionItems gives an empty
     * mutable list. Output order follows the section order in the response, and a section that
     * yields no items leaves no gap.
     */
    fun curatePage(response: PaySuccessResponse?): List<UniversalRvData> {
        return if (response != null) {
            mutableListOf<UniversalRvData>().apply {
                response.sectionItems?.forEach {
                    addAll(curateSection(it))
                }
            }
        } else {
            emptyList()
        }
    }

    private fun curateSection(item: PaySuccessItem): List<UniversalRvData> {
        return mutableListOf<UniversalRvData>().apply {
            // The when has no else branch, so any other PaySuccessItem subtype returns an empty
            // list and is silently left off the page.
            when (item) {
                is ZomatoPaySuccessResInfoSection -> {
                    val sectionItems = curateResInfoSection(item)
                    val borderColor = ZColorData.create(item.borderColorData)
                    val bgColor = ZColorData.create(item.sectionBgColor)
                    // The children render inside this single container, with the colours taken
                    // from the section itself. strokeWidth and radius are passed as dimension
                    // resource ids, not pixel values.
                    val sectionContainerData =
                        ComposableRvData(
                            sectionItems,
                            bgColor = bgColor,
                            strokeColor = borderColor,
                            strokeWidth = R.dimen.dimen_point_five,
                            radius = R.dimen.sushi_corner_radius_large,
                        )
                    add(sectionContainerData)
                }
                is ZomatoPaySuccessUserPaySection -> {
                    val sectionItems = curateUserPaySection(item)
                    val borderColor = ZColorData.create(item.borderColorData)
                    val bgColor = ZColorData.create(item.sectionBgColor)
                    // Same container as the restaurant-info branch, but it also has padding: left
                    // base, top extra, right base. Bottom is omitted, so it falls back to dimen_0
                    // inside createSpacingConfiguration.
                    val sectionContainerData =
                        ComposableRvData(
                            sectionItems,
                            bgColor = bgColor,
                            strokeColor = borderColor,
                            strokeWidth = R.dimen.dimen_point_five,
                            radius = R.dimen.sushi_corner_radius_large,
                            spacingConfiguration =
                                createSpacingConfiguration(
                                    R.dimen.sushi_spacing_base,
                                    R.dimen.sushi_spacing_extra,
                                    R.dimen.sushi_spacing_base,
                                ),
                        )
                    add(sectionContainerData)
                }
                is ZomatoPayRatingSection -> {
                    // The rating row is added only when the title text is non-null and non-empty.
                    // For example, a title of "" or a null title adds nothing for this section.
                    if (item.title?.text?.isNotEmpty() == true) {
                        add(
                            ZomatoPayRatingData(
                                title =
                                    ZTextData.Companion.create(
                                        24,
                                        item.title,
                                    ),
                                clickAction = item.clickAction,
                                minRating = item.minRating,
                                rating = item.rating,
                                editable = item.editable == 1,
                                spacingConfiguration =
                                    createSpacingConfiguration(
                                        R.dimen.sushi_spacing_base,
                                        R.dimen.sushi_spacing_loose,
                                        R.dimen.sushi_spacing_base,
                                    ),
                            ),
                        )
                    }
                }
                is ZomatoPayActionButtons -> {
                    // item is smart-cast to non-null here, and createActionButton returns null
                    // only for null input. So in practice this branch always adds one
                    // ActionButtonData.
                    val actionButtons = createActionButton(item)
                    actionButtons?.let { add(it) }
                }
            }
        }
    }

    /**
     * Rows are added in a fixed order: header, restaurant detail, payment, tip, transaction,
     * verify. Each one is skipped when its builder returns null. curateSection never passes null,
     * so the empty-list branch is reached only by other callers.
     */
    private fun curateResInfoSection(section: ZomatoPaySuccessResInfoSection?): List<UniversalRvData> {
        return if (section != null) {
            mutableListOf<UniversalRvData>().apply {
                val infoHeader = createInfoHeader(section.resInfoHeader)
                infoHeader?.let { add(it) }

                val resDetail = createResDetail(section)
                resDetail?.let { add(it) }

                val paymentDetail = createPaymentDetail(section)
                paymentDetail?.let { add(it) }

                val tipDetail = createTipDetail(section)
                tipDetail?.let { add(it) }

                val transactionDetail = createTransactionDetail(section)
                transactionDetail?.let { add(it) }

                val verifyData = createVerifyData(section)
                verifyData?.let { add(it) }
            }
        } else {
            emptyList()
        }
    }

    /**
     * Returns null when the header data is absent, which lets both section curators add the header
     * conditionally. The title takes its colour from the theme's primary text attribute rather
     * than from the response.
     */
    private fun createInfoHeader(data: ZomatoPaySuccessInfoHeaderData?): UniversalRvData? {
        return if (data != null) {
            ZomatoPayInfoHeaderData(
                title =
                    ZTextData
                        .Companion
                        .create(
                            23,
                            data.title,
                            textColorAttr = android.R.attr.textColorPrimary,
                        ),
                bgColor = ZColorData.create(data.infoHeaderBgColor),
            )
        } else {
            null
        }
    }

    private fun createResDetail(section: ZomatoPaySuccessResInfoSection): UniversalRvData? =
        if (section.resPayDetails != null) {
            // Built only when resPayDetails is present. Its inner fields are still read with safe
            // calls, so a missing preTitle, title or subtitle just passes null to
            // ZTextData.create.
            TextLottieSnippetDataType1(
                preTitle =
                    ZTextData.Companion.create(
                        13,
                        section.resPayDetails?.preTitle,
                        textColorAttr = android.R.attr.textColorSecondary,
                    ),
                title =
                    ZTextData.Companion.create(
                        25,
                        section.resPayDetails?.title,
                        textColorAttr = android.R.attr.textColorPrimary,
                    ),
                subtitle =
                    ZTextData.Companion.create(
                        13,
                        section.resPayDetails?.subtitle,
                        textColorAttr = android.R.attr.textColorPrimary,
                    ),
                animate = section.resPayDetails?.showAnimation,
                rightImageData =
                    section.resPayDetails?.image?.let {
                        // Runs only when an image is present; otherwise rightImageData stays null.
                        // The transparent colour fallback means no placeholder colour is shown
                        // behind the image.
                        ZImageData.create(imageData = it, colorFallback = R.color.color_transparent)
                    },
            )
        } else {
            null
        }

    private fun createPaymentDetail(section: ZomatoPaySuccessResInfoSection): UniversalRvData? =
        if (section.paymentDetail != null) {
            // Uses page-side margins on top and both sides and a macro bottom margin. The tip row,
            // which usually follows, has only a femto top margin, so the two rows sit tightly
            // together.
            ZomatoPayTextSnippetType3Data(
                title =
                    ZTextData.Companion.create(
                        33,
                        section.paymentDetail?.title,
                        textColorAttr = android.R.attr.textColorPrimary,
                    ),
                subtitle2 =
                    ZTextData.Companion.create(
                        33,
                        section.paymentDetail?.subtitle2,
                        textColorAttr = android.R.attr.textColorPrimary,
                    ),
                layoutConfigData =
                    LayoutConfigData(
                        marginTop = R.dimen.sushi_spacing_page_side,
                        marginBottom = R.dimen.sushi_spacing_macro,
                        marginStart = R.dimen.sushi_spacing_page_side,
                        marginEnd = R.dimen.sushi_spacing_page_side,
                    ),
            )
        } else {
            null
        }

    private fun createTipDetail(section: ZomatoPaySuccessResInfoSection): UniversalRvData? =
        if (section.tipDetails != null) {
            // The let repeats the null check from the line above, so when this branch runs it
            // always yields a non-null item.
            section.tipDetails?.let {
                ZomatoPayTextSnippetType3Data(
                    title =
                        ZTextData.Companion.create(
                            33,
                            it.title,
                            textColorAttr = android.R.attr.textColorPrimary,
                        ),
                    subtitle2 =
                        ZTextData.Companion.create(
                            33,
                            it.subtitle2,
                            textColorAttr = android.R.attr.textColorPrimary,
                        ),
                    layoutConfigData =
                        LayoutConfigData(
                            marginTop = R.dimen.sushi_spacing_femto,
                            marginBottom = R.dimen.sushi_spacing_macro,
                            marginStart = R.dimen.sushi_spacing_page_side,
                            marginEnd = R.dimen.sushi_spacing_page_side,
                        ),
                )
            }
        } else {
            null
        }

    /**
     * Unlike the payment and tip rows, this fills title and subtitle1 rather than subtitle2, so
     * the second text renders in the subtitle1 slot with its own style.
     */
    private fun createTransactionDetail(section: ZomatoPaySuccessResInfoSection): ZomatoPayTextSnippetType3Data? =
        if (section.transactionDetails != null) {
            ZomatoPayTextSnippetType3Data(
                title =
                    ZTextData.Companion.create(
                        25,
                        section.transactionDetails?.title,
                        textColorAttr = android.R.attr.textColorPrimary,
                    ),
                subtitle1 =
                    ZTextData.Companion.create(
                        23,
                        section.transactionDetails?.subtitle1,
                        textColorAttr = android.R.attr.textColorPrimary,
                    ),
                layoutConfigData =
                    LayoutConfigData(
                        marginTop = R.dimen.sushi_spacing_base,
                        marginBottom = R.dimen.sushi_spacing_micro,
                        marginStart = R.dimen.sushi_spacing_page_side,
                        marginEnd = R.dimen.sushi_spacing_page_side,
                    ),
            )
        } else {
            null
        }

    /**
     * Reuses the section-level borderColorData, the same colour used as the container stroke in
     * curateSection, so the verify block matches the section border.
     */
    private fun createVerifyData(section: ZomatoPaySuccessResInfoSection): ZomatoPaySuccessVerifyData? =
        if (section.verifyData != null) {
            ZomatoPaySuccessVerifyData(
                title =
                    ZTextData.Companion.create(
                        12,
                        section.verifyData?.title,
                    ),
                image =
                    ZImageData.create(
                        imageData = section.verifyData?.image,
                        colorFallback = R.color.color_transparent,
                    ),
                button = section.verifyData?.button,
                layoutConfigData =
                    LayoutConfigData(
                        marginTop = R.dimen.sushi_spacing_base,
                        marginBottom = R.dimen.sushi_spacing_base,
                        marginStart = R.dimen.sushi_spacing_page_side,
                        marginEnd = R.dimen.sushi_spacing_page_side,
                    ),
                borderColorData = section.borderColorData,
            )
        } else {
            null
        }

    /**
     * The deeplink is read only when the click action's actionData is a DeeplinkActionData; any
     * other action type leaves deeplink null. trackingDataList is assigned after construction
     * through apply, because it is not passed as a constructor argument here.
     */
    private fun createActionButton(actionButtons: ZomatoPayActionButtons?): UniversalRvData? {
        if (actionButtons != null) {
            val data = actionButtons.image

            return ActionButtonData(
                image = data?.url,
                title = actionButtons.title?.text,
                deeplink = (actionButtons.clickAction?.actionData as? DeeplinkActionData)?.url,
                spacingConfiguration =
                    createSpacingConfiguration(
                        R.dimen.sushi_spacing_base,
                        R.dimen.sushi_spacing_base,
                        R.dimen.sushi_spacing_base,
                    ),
            ).apply {
                trackingDataList = actionButtons.trackingDataList
            }
        } else {
            return null
        }
    }

    /**
     * Rows are added in a fixed order: header, promo, zCredit, user payment, disclaimer, discount.
     * curateSection always passes a non-null section here.
     */
    private fun curateUserPaySection(section: ZomatoPaySuccessUserPaySection?): List<UniversalRvData> {
        val sectionItems = mutableListOf<UniversalRvData>()

        createInfoHeader(section?.userInfoHeader)?.let {
            sectionItems.add(it)
        }

        // Promo, zCredit and user-payment rows all share createPaymentDetailItem, so they render
        // with identical styles and margins and differ only in their text.
        section?.promoDetails?.let {
            sectionItems.add(createPaymentDetailItem(it))
        }

        section?.zCreditDetails?.let {
            sectionItems.add(createPaymentDetailItem(it))
        }

        section?.userPaymentDetail?.let {
            sectionItems.add(createPaymentDetailItem(it))
        }

        // The disclaimer's title is wrapped in a synthetic detail as subtitle1, with title and
        // subtitle2 set to null, so it renders in the subtitle1 text style. A disclaimer with no
        // title adds nothing.
        section?.disclaimer?.let {
            it.title?.let {
                sectionItems.add(
                    createPaymentDetailItem(
                        ZomatoPayPaymentDetail(
                            title = null,
                            subtitle1 = it,
                            subtitle2 = null,
                        ),
                    ),
                )
            }
        }

        createDiscountDetail(section!!)?.let {
            sectionItems.add(it)
        }

        return sectionItems
    }

    /**
     * Always returns an item, even for a null detail; in that case all three texts are built from
     * null. Each text slot uses a different style code, which keeps title, subtitle1 and subtitle2
     * visually distinct.
     */
    private fun createPaymentDetailItem(detail: ZomatoPayPaymentDetail?): UniversalRvData =
        ZomatoPayTextSnippetType3Data(
            title =
                ZTextData.Companion.create(
                    34,
                    detail?.title,
                ),
            subtitle1 =
                ZTextData.Companion.create(
                    21,
                    detail?.subtitle1,
                ),
            subtitle2 =
                ZTextData.Companion.create(
                    35,
                    detail?.subtitle2,
                ),
            layoutConfigData =
                LayoutConfigData(
                    marginTop = R.dimen.sushi_spacing_base,
                    marginBottom = R.dimen.sushi_spacing_macro,
                    marginStart = R.dimen.sushi_spacing_page_side,
                    marginEnd = R.dimen.sushi_spacing_page_side,
                ),
        )

    /**
     * Returns null without discountDetail, so the discount Lottie row appears only when the
     * response carries one. It has page-side bottom margin, which closes off the user-pay
     * container.
     */
    private fun createDiscountDetail(section: ZomatoPaySuccessUserPaySection): LottieSnippetData? =
        if (section.discountDetail != null) {
            LottieSnippetData(
                animate = section.discountDetail?.animate,
                text =
                    ZTextData.Companion.create(
                        34,
                        section.discountDetail?.title,
                    ),
                layoutConfigData =
                    LayoutConfigData(
                        marginTop = R.dimen.sushi_spacing_micro,
                        marginBottom = R.dimen.sushi_spacing_page_side,
                        marginStart = R.dimen.sushi_spacing_page_side,
                        marginEnd = R.dimen.sushi_spacing_page_side,
                    ),
            )
        } else {
            null
        }

    /**
     * Arguments come in the order left, top, right, bottom, and each is a dimension resource id. A
     * null id resolves to dimen_0, so every side defaults to zero. For example, (base, extra,
     * base) gives a zero bottom spacing.
     */
    private fun createSpacingConfiguration(
        spacingLeft: Int?,
        spacingTop: Int?,
        spacingRight: Int?,
        spacingBottom: Int? = null,
    ): SpacingConfiguration =
        object : SpacingConfiguration {
            // The getter resolves the resource again on every read instead of caching it, so each
            // access calls ResourceUtils with the id captured from the enclosing call.
            override val leftSpacing: Int
                get() =
                    ResourceUtils.getDimensionPixelOffset2(spacingLeft ?: R.dimen.dimen_0)

            override val rightSpacing: Int
                get() =
                    ResourceUtils.getDimensionPixelOffset2(spacingRight ?: R.dimen.dimen_0)

            override val topSpacing: Int
                get() =
                    ResourceUtils.getDimensionPixelOffset2(spacingTop ?: R.dimen.dimen_0)

            override val bottomSpacing: Int
                get() =
                    ResourceUtils.getDimensionPixelOffset2(spacingBottom ?: R.dimen.dimen_0)
        }
}
