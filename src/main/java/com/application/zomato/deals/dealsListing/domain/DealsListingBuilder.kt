/*
 * Turns the server's restaurant and deals section models into the flat item lists that the deals
 * screen renders. buildRestaurantBasicInfo pulls the restaurant header out of a list of restaurant
 * sections. buildDealsListing walks the deal sections and picks a private builder by the runtime
 * type of each item, and those builders add one or more UniversalRvData entries to a single list.
 * Both ticket builders share createTicketItems. The object keeps no state, but several builders
 * fill in defaults on the ButtonData objects they are given, so the caller's models change as a
 * side effect.
 */
package com.application.zomato.deals.dealsListing.domain

import android.widget.ImageView
import com.application.zomato.R
import com.application.zomato.deals.dealsCart.data.DismissableSection
import com.application.zomato.deals.dealsListing.data.DealFooterActionData
import com.application.zomato.deals.dealsListing.data.DealPurchaseInfo
import com.application.zomato.deals.dealsListing.data.DealRedeemInfo
import com.application.zomato.deals.dealsListing.data.DealsCardNetworkDataType1
import com.application.zomato.deals.dealsListing.data.DealsSection
import com.application.zomato.deals.dealsListing.view.DealsTabData
import com.application.zomato.deals.dealsListing.view.snippets.ZDealCompositeLabelSnippetData
import com.application.zomato.deals.dealsListing.view.snippets.ZDealTicketData
import com.application.zomato.deals.dealsListing.view.snippets.ZDealsOptionalInfoData
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardDataType3
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketInfoHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaddingData
import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData
import com.library.zomato.ordering.restaurant.data.RestaurantHeaderData
import com.library.zomato.ordering.restaurant.data.RestaurantInfoData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel
import com.library.zomato.ordering.restaurant.rendererdata.RestaurantBasicInfoRendererData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.deals.type1.CompositeTextLabel
import com.zomato.ui.lib.organisms.snippets.deals.type1.DealsCardNetworkData
import com.zomato.ui.lib.organisms.snippets.deals.type1.ZDealCardDataType1
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

object DealsListingBuilder {
    /**
     * Returns null when no section holds a matching header item. The first search picks the
     * section, and the second repeats the same test on that section's items to pull the header out
     * with a safe cast.
     */
    fun buildRestaurantBasicInfo(sectionDataList: List<RestaurantSectionModel?>?): RestaurantBasicInfoRendererData? {
        val restaurantSectionModel = sectionDataList?.find { section ->
            section?.sectionItems?.any {
                // Both checks must pass: an item with the header type but a different class does
                // not count, so a section holding only such items is not chosen.
                it?.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_RES_HEADER.type && it is RestaurantHeaderData
            } == true
        }
        val restaurantHeaderData = restaurantSectionModel?.sectionItems?.firstOrNull {
            it.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_RES_HEADER.type && it is RestaurantHeaderData
        } as? RestaurantHeaderData
        val rendererData = restaurantHeaderData?.let {
            RestaurantBasicInfoRendererData(restaurantBasicInfoData = RestaurantInfoData(headerData = it))
        }

        // The header's link button points at the image menu section, if there is one
        if (restaurantSectionModel?.sectionType == "RES_INFO") {
            // The safe-call chain skips the block when there is no renderer data or the header has
            // no link button data.
            rendererData?.restaurantBasicInfoData?.headerData?.data?.linkButtonData?.apply {
                // The first section typed "RES_IMAGE_MENU" becomes the action's second argument,
                // or null when none exists. The 8 is passed through as given.
                clickAction = ActionItemData(
                    null,
                    sectionDataList?.find {
                        it?.sectionType == "RES_IMAGE_MENU"
                    },
                    8
                )
            }
        }

        return rendererData
    }

    /**
     * Items keep section order and then item order, with the carousel put first. Example: sections
     * [card, redeem] and [purchase with a bgColor] give [carousel, card, ticket, ticket, padding].
     * The carousel is left out when optionalDataCarousel is null.
     */
    fun buildDealsListing(
        optionalDataCarousel: DismissableSection?,
        dealsSections: List<DealsSection>?,
    ): DealsTabData {
        val dealsTabData = DealsTabData()

        val dealsListingItems: MutableList<UniversalRvData> = mutableListOf()

        dealsSections?.let { sections ->
            sections.forEach { section ->
                val bgColor = section.bgColor
                section.sectionItems?.forEach { sectionItem ->
                    when (sectionItem) {
                        is DealsCardNetworkDataType1 -> {
                            dealsListingItems.add(createDealCard(sectionItem))
                        }
                        is DealRedeemInfo -> {
                            dealsListingItems.addAll(createTicketGroupItems(sectionItem, bgColor))
                        }
                        is DealPurchaseInfo -> {
                            dealsListingItems.addAll(createPaddedTicketGroupItems(sectionItem, bgColor))
                        }
                        is DismissableSection -> {
                            // Inline dismissable sections pass false, so they get the non-carousel
                            // margins.
                            dealsListingItems.addAll(createOptionalInfo(sectionItem, false))
                        }
                        is DealFooterActionData -> {
                            dealsListingItems.add(createActionButton(sectionItem, bgColor))
                        }
                    }
                }
            }
        }

        // Added at index 0 after the loop so the carousel leads the list even though it is built
        // last. A null carousel gives an empty list, and nothing is inserted.
        dealsListingItems.addAll(0, createOptionalInfo(optionalDataCarousel, true))

        dealsTabData.items = dealsListingItems
        return dealsTabData
    }

    /**
     * Returns an empty list for null input and a single ZDealsOptionalInfoData otherwise. Carousel
     * use gives page-side horizontal and micro vertical margins, while inline use gives macro
     * horizontal and page-side vertical. The six other LayoutConfigData arguments are always page
     * side.
     */
    private fun createOptionalInfo(optionalData: DismissableSection?, isCarousel: Boolean): List<UniversalRvData> {
        val departments: MutableList<UniversalRvData> = mutableListOf()
        optionalData?.apply {
            // Inside apply, the bgColor on the right resolves to the DismissableSection's
            // property, because the new local cannot be read in its own initializer. The local
            // then hides that property for the lines below.
            val bgColor = ZColorData.create(bgColor)
            val titleData = ZTextData.create(type = 24, textData = title)
            val descriptionData = ZTextData.create(type = 12, textData = description)
            val isDismissable = dismissable
            val verticalMargin =
                    if (isCarousel) R.dimen.sushi_spacing_micro else R.dimen.sushi_spacing_page_side
            val horizontalMargin =
                    if (isCarousel) R.dimen.sushi_spacing_page_side else R.dimen.sushi_spacing_macro
            val layoutConfigData = LayoutConfigData(
                horizontalMargin,
                verticalMargin,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side
            )
            // The DismissableSection itself goes in as the first argument, next to the values
            // derived from it.
            departments.add(
                ZDealsOptionalInfoData(
                    this,
                    bgColor = bgColor,
                    title = titleData,
                    subtitle = descriptionData,
                    isDismissable = isDismissable,
                    layoutConfigData = layoutConfigData
                )
            )
        }
        return departments
    }

    /**
     * The network item is passed as the first argument, typed as its DealsCardNetworkData
     * supertype, and its fields are also mapped into display models.
     */
    private fun createDealCard(dealsSectionItem: DealsCardNetworkDataType1): ZDealCardDataType1 {
        val dealCardDataType1: DealsCardNetworkData = dealsSectionItem
        return ZDealCardDataType1(
            dealCardDataType1,
            image = ZImageData.create(dealsSectionItem.image, colorFallback = R.color.color_transparent),
            title = ZTextData.create(type = 27, textData = dealsSectionItem.title, textColorAttr = android.R.attr.textColorPrimary),
            description = ZTextData.create(type = 13, textData = dealsSectionItem.description, textColorAttr = android.R.attr.textColorSecondary),
            subtitle1 = ZTextData.create(type = 21, textData = dealsSectionItem.subtitle1),
            verticalSubtitles = dealsSectionItem.verticalSubtitles?.mapNotNull { it.text },
            button2 = dealsSectionItem.button2.apply {
                this?.type = this?.type ?: "text"
                this?.size = this?.size ?: "medium"
                this?.color =
                    this?.color ?: ColorData("blue", tint = "400")
                this?.bgColor =
                    this?.bgColor ?: ColorData("blue", tint = "400")
            },
            button = dealsSectionItem.button,
            footerCompositeText = dealsSectionItem.footerCompositeText,
            bgColorFooter = ZColorData.create(dealsSectionItem.bgColorFooter),
            bgColorSubtitle1 = ZColorData.create(dealsSectionItem.bgColorSubtitle1),
            spacingConfiguration = object : SpacingConfiguration {
                override val leftSpacing get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
                override val rightSpacing get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
                override val topSpacing get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
                override val bottomSpacing get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_macro)
            }
        )
    }

    /**
     * A redeem item uses buttonSubtitle1 as its subtitle button and always gives a list of exactly
     * one ticket.
     */
    private fun createTicketGroupItems(
        dealsSectionItem: DealRedeemInfo,
        bgColor: ColorData?
    ): List<UniversalRvData> {
        val departments: MutableList<UniversalRvData> = mutableListOf()

        departments.addAll(
            createTicketItems(
                compositePreTitle = dealsSectionItem.compositePreTitle,
                compositeTitle = dealsSectionItem.compositeTitle,
                compositeSubtitle = dealsSectionItem.compositeSubtitle,
                subtitleButton = dealsSectionItem.buttonSubtitle1,
                footerComposite = dealsSectionItem.footerCompositeText,
                button = dealsSectionItem.button
            )
        )

        return departments
    }

    /**
     * A purchase item uses button2 as its subtitle button. The ticket is followed by a
     * CartPaddingData tinted with the section color only when that color is non-null, so the list
     * holds one or two items.
     */
    private fun createPaddedTicketGroupItems(
        dealsSectionItem: DealPurchaseInfo,
        bgColor: ColorData?
    ): List<UniversalRvData> {
        val departments: MutableList<UniversalRvData> = mutableListOf()

        departments.addAll(
            createTicketItems(
                compositePreTitle = dealsSectionItem.compositePreTitle,
                compositeTitle = dealsSectionItem.compositeTitle,
                compositeSubtitle = dealsSectionItem.compositeSubtitle,
                subtitleButton = dealsSectionItem.button2,
                footerComposite = dealsSectionItem.footerCompositeText,
                button = dealsSectionItem.button
            )
        )

        if (bgColor != null)
            departments.add(CartPaddingData(null, backgroundColorData = ZColorData.create(bgColor)))

        return departments
    }

    /**
     * Builds a single ZDealTicketData. Each null composite leaves its field unset. Only the first
     * label of the pre-title, title and subtitle is shown, and getOrNull gives null text for an
     * empty label list.
     */
    private fun createTicketItems(
        compositePreTitle: CompositeTextLabel?,
        compositeTitle: CompositeTextLabel?,
        compositeSubtitle: CompositeTextLabel?,
        subtitleButton: ButtonData?,
        footerComposite: CompositeTextLabel?,
        button: ButtonData?
    ): List<UniversalRvData> {
        val departments: MutableList<UniversalRvData> = mutableListOf()

        val mainTicketData = ZDealTicketData()

        compositePreTitle?.apply {
            mainTicketData.ticketInfoHeaderData = ZLTicketInfoHeaderData(
                bgColor = this.bgColor,
                title = ZTextData.create(
                    23,
                    labels?.getOrNull(0)
                )
            )
        }

        compositeTitle?.apply {
            // The title may wrap to two lines, and its prefix image is fitted to center.
            mainTicketData.titleData = ZLTicketCardDataType3(
                title = ZTextData.create(
                    25,
                    labels?.getOrNull(0)
                ),
                imageData = ZImageData.create(prefixImage, scaleType = ImageView.ScaleType.FIT_CENTER),
                titleMaxLine = 2
            )
        }

        compositeSubtitle?.apply {
            mainTicketData.subtitleData =
                ZLTicketCardDataType3(
                    null,
                    title = ZTextData.create(
                        25,
                        labels?.getOrNull(0)
                    ),
                    buttonData = subtitleButton.apply {
                        this?.type = this?.type ?: "text"
                        this?.size = this?.size ?: "small"
                        this?.color =
                            this?.color ?: ColorData("red", tint = "400")
                    },
                    imageData = ZImageData.create(prefixImage, scaleType = ImageView.ScaleType.FIT_CENTER)
                )
        }

        footerComposite?.apply {
            // The footer gets the whole composite and all of its labels, unlike the rows above,
            // which use only the first label.
            mainTicketData.footerComposite = ZDealCompositeLabelSnippetData(
                this,
                labels
            )
        }

        // A non-null main button defaults to solid and large, gets no color default, and is
        // attached to the ticket. A null button leaves the ticket without one.
        button?.apply {
            this.type = this.type ?: "solid"
            this.size = this.size ?: "large"
            mainTicketData.button = this
        }

        // All four sides use page-side spacing, unlike the deal card's macro bottom.
        mainTicketData.spacingConfiguration = object : SpacingConfiguration {
            override val leftSpacing get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
            override val rightSpacing get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
            override val topSpacing get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
            override val bottomSpacing get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
        }

        departments.add(mainTicketData)

        return departments
    }

    private fun createActionButton(
        dealsSectionItem: DealFooterActionData,
        bgColor: ColorData?
    ): ActionButtonData {
        // A deeplink URL is read only when the click action's data is a DeeplinkActionData. Any
        // other action kind gives an empty deeplink, while the full clickAction is still passed
        // on.
        val actionData = dealsSectionItem.clickAction?.actionData as? DeeplinkActionData

        return ActionButtonData(
            image = dealsSectionItem.image?.url ?: "",
            title = dealsSectionItem.title?.text ?: "",
            deeplink = actionData?.url ?: "",
            spacingConfiguration = object : SpacingConfiguration {
                // Top spacing is not overridden here, so it uses the SpacingConfiguration
                // interface's default.
                override val bottomSpacing get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_macro)
                override val leftSpacing get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
                override val rightSpacing get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
            },
            bgColor = bgColor,
            clickAction = dealsSectionItem.clickAction
        )
    }
}
