/*
 * Turns the data of one restaurant-page section into UniversalRvData items for a RecyclerView,
 * choosing text sizes, colours, spacing dimens and click actions for each section. Every builder
 * lives in the RvBuilder companion, which has no fields, so no state is carried between calls;
 * callers pick the builder for a section and pass its data, which is often nullable. Many builders
 * append items to a caller-owned ArrayList and return null, while others return a single item that
 * the caller must add itself, so both the list and the return value matter. Several builders
 * branch on sectionType strings such as "RES_DETAILS", and some write into shared objects:
 * RestaurantMetaDataHolder receives rating and bookmark counts, and input models get flags, action
 * identifiers, item counts or snippet layout data set in place.
 */
package com.application.zomato.newRestaurant.curators

import android.view.Gravity
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.newRestaurant.curators.reviews.RendererDataHelper
import com.application.zomato.newRestaurant.curators.reviews.ReviewRenderers
import com.application.zomato.newRestaurant.models.data.ReviewTagsPillData
import com.application.zomato.newRestaurant.models.data.v14.ActiveStateOrderData
import com.application.zomato.newRestaurant.models.data.v14.BookmarkUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.CFTDetailsData
import com.application.zomato.newRestaurant.models.data.v14.DailyMenuDishItem
import com.application.zomato.newRestaurant.models.data.v14.DailyMenuItem
import com.application.zomato.newRestaurant.models.data.v14.DeepLinkButtonData
import com.application.zomato.newRestaurant.models.data.v14.DeepLinkButtonListData
import com.application.zomato.newRestaurant.models.data.v14.FunctionBookingData
import com.application.zomato.newRestaurant.models.data.v14.IconLabelListData
import com.application.zomato.newRestaurant.models.data.v14.IconLabelModel
import com.application.zomato.newRestaurant.models.data.v14.ImageTextSnippetType10ExtraData
import com.application.zomato.newRestaurant.models.data.v14.ImageTextSnippetType4ExtraData
import com.application.zomato.newRestaurant.models.data.v14.ImageTextSnippetType5ExtraData
import com.application.zomato.newRestaurant.models.data.v14.ImageTextSnippetType8ExtraData
import com.application.zomato.newRestaurant.models.data.v14.InActiveStateOrderData
import com.application.zomato.newRestaurant.models.data.v14.ParagraphData
import com.application.zomato.newRestaurant.models.data.v14.Restaurant
import com.application.zomato.newRestaurant.models.data.v14.RestaurantAddPhotoSectionButtonModel
import com.application.zomato.newRestaurant.models.data.v14.RestaurantAddressSectionItemData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantEventItemData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantEventItemRendererData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantIconLabelListModel
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMenuSectionModel
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMetaDataHolder
import com.application.zomato.newRestaurant.models.data.v14.RestaurantPostItemData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantPostItemRendererData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantRatingResetData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantSnippetResponseDataWrapper
import com.application.zomato.newRestaurant.models.data.v14.RestaurantTitleDescriptionButtonModel
import com.application.zomato.newRestaurant.models.data.v14.RestaurantTitleDescriptionListModel
import com.application.zomato.newRestaurant.models.data.v14.RestaurantVideoData
import com.application.zomato.newRestaurant.models.data.v14.ResturantSectionTagPillsData
import com.application.zomato.newRestaurant.models.data.v14.ReviewSectionItemData
import com.application.zomato.newRestaurant.models.data.v14.TextMenuCategories
import com.application.zomato.newRestaurant.models.data.v14.TextMenuItem
import com.application.zomato.newRestaurant.models.data.v14.TitleSubtitleImageAlertData
import com.application.zomato.newRestaurant.models.data.v14.TitleSubtitleModel
import com.application.zomato.newRestaurant.models.data.v14.UserActionButton
import com.application.zomato.newRestaurant.models.models_v14.ResStatusDetailsData
import com.application.zomato.newRestaurant.models.models_v14.RestaurantSectionBookingItemData
import com.application.zomato.newRestaurant.models.models_v14.TitleSubtitleButtonData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ActionCardItemRendererData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.BaseActionCardData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.BaseAdditionalActionCardData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.FunctionBookingItemRendereData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.OrderActiveStateItemRendererData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.OrderInactiveSateItemRendererData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.ParagraphVRData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.ResStatusDetailsRendererData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantAddressCardRendererData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantRatingRendererData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantSectionBookingRendererData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantSectionHeaderRendererData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TableBookingItemData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TableBookingItemRendererData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TextDataExtended
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TitleSubtitleButtonAltertRendererData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TitleSubtitleButtonRendererData
import com.application.zomato.newRestaurant.viewmodel.HorizontalDeeplinkButtonListData
import com.application.zomato.newRestaurant.viewmodel.ItemResInfoBarData
import com.application.zomato.newRestaurant.viewrenderers.IconLabelData
import com.application.zomato.newRestaurant.uiHelpers.SpacingValues
import com.library.zomato.ordering.SnippetDataHelper
import com.library.zomato.ordering.common.OrderPreferences
import com.library.zomato.ordering.menucart.helpers.MenuCartSnippetMapper
import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData
import com.library.zomato.ordering.restaurant.data.CoreFeaturesGridModel
import com.library.zomato.ordering.restaurant.data.RestaurantCoreFeatureItemData
import com.library.zomato.ordering.restaurant.data.RestaurantHeaderData
import com.library.zomato.ordering.restaurant.data.RestaurantInfoData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionHeader
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel
import com.library.zomato.ordering.restaurant.data.RestaurantSectionMultipleItemData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionSingleItemData
import com.library.zomato.ordering.restaurant.rendererdata.RestaurantBasicInfoRendererData
import com.library.zomato.ordering.searchv14.viewmodels.ResSeperatorData
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.kt.DailyMenuSectionData
import com.zomato.ui.android.video.data.VideoSelectiveControlsType1Data
import com.zomato.ui.android.video.viewRenderer.horizontalContainerVR.HorizontalContainerData
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.TextSizeData
import com.zomato.ui.lib.data.zbutton.ZButtonItemData
import com.zomato.ui.lib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.DummyViewData
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Has no instance members; all behaviour sits in the companion, so callers reach it as
 * RestaurantSectionCurator.buildX or through RvBuilder directly.
 */
class RestaurantSectionCurator {

    /**
     * Stateless builder set: each function depends only on its arguments, plus resource lookups
     * through ResourceUtils and, in buildActionCard, the saved cart and cart item count.
     */
    companion object RvBuilder {

        /**
         * Appends the CFT block in a fixed order: title, two rows per CFT item, then subtitle1 and
         * subtitle2, each part only when present. The result lives only in rendererDataList,
         * because the function returns null on every path, including when data is null and nothing
         * is added.
         */
        fun buildCftDetails(
                data: CFTDetailsData?,
                rendererDataList: ArrayList<UniversalRvData>
        ): UniversalRvData? {
            // Both values come from the tooltip text nested under data.data and are attached only
            // to the title row, as its left drawable and click action; if there is no title, they
            // are never used.
            val suffixIcon = data?.data?.toolTipText?.suffixIcon
            val clickAction = data?.data?.toolTipText?.clickAction
            // The title row carries the type string of TYPE_CFT_DETAILS as its itemClickIdentifier
            // along with the tooltip action, so clicks on it can be told apart from other text
            // rows in the same list.
            data?.title?.let { titleData ->
                RendererDataHelper.addZTextViewItem(
                    ZTextViewItemData(
                        text = TextData(
                            titleData.text,
                            ColorData("grey", "400", null, null),
                            TextSizeData("medium", "200")
                        ),
                        drawableLeft = suffixIcon,
                        action = clickAction,
                        itemClickIdentifier = BaseRestaurantSectionItemData.SectionItemTypes.TYPE_CFT_DETAILS.type,
                        layoutConfigData = LayoutConfigData(paddingBottom = R.dimen.sushi_spacing_macro, paddingStart = R.dimen.sushi_spacing_page_side)
                    ),
                    rendererDataList
                )
            }

            // The item rows must sit between the title and the subtitles, so this call has to stay
            // after the title and before subtitle1.
            addCftItems(data, rendererDataList)

            // Subtitle1 chooses its bottom gap by looking ahead: if subtitle2 exists, it gets the
            // smaller "between" spacing so the two read as a pair; otherwise it gets the loose
            // spacing that ends the block.
            data?.data?.let {
                it.subtitle1?.let { subtitle1 ->
                    val spacingBottom = if (data.data?.subtitle2 != null) R.dimen.sushi_spacing_between else R.dimen.sushi_spacing_loose
                    RendererDataHelper.addZTextViewItem(
                        ZTextViewItemData(
                            text = TextData(
                                subtitle1.text,
                                ColorData("grey", "500", "", ""),
                                TextSizeData("medium", "100")
                            ),
                            layoutConfigData = LayoutConfigData(paddingBottom = spacingBottom, paddingStart = R.dimen.sushi_spacing_page_side)
                        ),
                        rendererDataList
                    )
                }
            }

            // Subtitle2 is always the final row of the block, so it takes the loose bottom padding
            // unconditionally.
            data?.data?.let { data ->
                data.subtitle2?.let {
                    RendererDataHelper.addZTextViewItem(
                        ZTextViewItemData(
                            text = TextData(
                                it.text,
                                ColorData("grey", "300", "", ""),
                                TextSizeData("medium", "100")
                            ),
                            layoutConfigData = LayoutConfigData(paddingBottom = R.dimen.sushi_spacing_loose, paddingStart = R.dimen.sushi_spacing_page_side)
                        ),
                        rendererDataList
                    )
                }
            }

            return null
        }

        /**
         * Emits a title row and then a subtitle row for every CFT item, with bottom padding chosen
         * so that the last item closes the block with loose spacing and earlier items are
         * separated by page-side spacing.
         */
        private fun addCftItems(data: CFTDetailsData?, list: ArrayList<UniversalRvData>) {
            // A null list adds nothing; an empty list runs no iterations. Either way
            // buildCftDetails goes straight on to the subtitles.
            val cftItems = data?.data?.cftItems
            if (cftItems != null) {
                for ((i, cftItem) in cftItems.withIndex()) {
                    // The title's gap depends on its subtitle: with non-blank subtitle text, the
                    // tight "between" gap keeps the pair together. With no subtitle text, it takes
                    // the item-ending gap itself: loose for the last item, page-side otherwise.
                    // Example with three items where only the second has a subtitle: titles get
                    // page-side, between and loose.
                    val spacingBottom = if (cftItem.subtitle?.text.isNullOrBlank()) {
                        if (i == cftItems.size - 1) R.dimen.sushi_spacing_loose else R.dimen.sushi_spacing_page_side
                    } else {
                        R.dimen.sushi_spacing_between
                    }

                    RendererDataHelper.addZTextViewItem(
                        ZTextViewItemData(
                            text = TextData(
                                cftItem.title?.text,
                                null,
                                TextSizeData("medium", "300")
                            ),
                            layoutConfigData = LayoutConfigData(
                                paddingBottom = spacingBottom,
                                paddingStart = R.dimen.sushi_spacing_page_side
                            ),
                            textColorAttr = android.R.attr.textColorPrimary
                        ),
                        list
                    )

                    // The subtitle row's gap depends only on position: index size - 1 gets loose
                    // spacing and every earlier index gets page-side spacing.
                    val spacingBottom1 = if (i == cftItems.size - 1) R.dimen.sushi_spacing_loose else R.dimen.sushi_spacing_page_side

                    RendererDataHelper.addZTextViewItem(
                        ZTextViewItemData(
                            text = TextData(
                                cftItem.subtitle?.text,
                                ColorData("grey", "500", "", ""),
                                TextSizeData("medium", "200")
                            ),
                            layoutConfigData = LayoutConfigData(
                                paddingBottom = spacingBottom1,
                                paddingStart = R.dimen.sushi_spacing_page_side
                            )
                        ),
                        list
                    )
                }

            }
        }

        /**
         * Only the "RES_CONTACT" section type yields a button here; any other section type, a null
         * sectionType, or null data or inner data returns null, and the caller adds nothing.
         */
        fun buildDeepLinkButton(
                data: RestaurantSectionSingleItemData<DeepLinkButtonData>?,
                restaurantSectionModel: RestaurantSectionModel
        ): UniversalRvData? {
            // Kept as a var so the let/when block can assign it; it stays null unless the
            // RES_CONTACT branch runs.
            var rendererData: ZButtonItemRendererData? = null

            data?.data?.let { deepLinkButtonData ->
                when (restaurantSectionModel.sectionType) {
                    "RES_CONTACT" -> {
                        // Builds a wrap-content, start-aligned button whose type, size, icons and
                        // action come straight from the server model; the red text colour and the
                        // extra bottom and page-side horizontal margins are fixed here.
                        rendererData = ZButtonItemRendererData(
                            ZButtonItemData(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                deepLinkButtonData.type,
                                deepLinkButtonData.size,
                                TextData(deepLinkButtonData.text, null, null),
                                deepLinkButtonData.prefixIcon,
                                deepLinkButtonData.suffixIcon,
                                deepLinkButtonData.clickAction,
                                null,
                                null,
                                null,
                                textColor = ResourceUtils.getColor(R.color.sushi_red_500),
                                gravity = Gravity.START,
                                layoutConfigData = LayoutConfigData(
                                    marginBottom = R.dimen.sushi_spacing_extra,
                                    marginStart = R.dimen.sushi_spacing_page_side,
                                    marginEnd = R.dimen.sushi_spacing_page_side
                                )
                            )
                        )
                    }
                    else -> {

                    }
                }
            }

            return rendererData
        }

        /**
         * Wraps non-null data in its renderer item; null input gives null, so the caller adds
         * nothing.
         */
        fun buildFunctionBooking(data: FunctionBookingData?): UniversalRvData? {
           return data?.let {
                FunctionBookingItemRendereData(it)
            }
        }

        /**
         * Chooses title styling by sectionType and appends title, description and button to
         * rendererDataList. RES_DETAILS upper-cases a medium 200 title in grey 300; RES_SNEAKPEEK
         * and RES_FOOTER hand off to their own helpers; every other value, including null, uses a
         * regular 300 primary-colour title. Always returns null.
         */
        fun buildTitleDescriptionButton(
                model: RestaurantTitleDescriptionButtonModel?,
                rendererDataList: ArrayList<UniversalRvData>,
                restaurantSectionModel: RestaurantSectionModel
        ): UniversalRvData? {

            val sectionType = restaurantSectionModel.sectionType
            // Only the RES_DETAILS and default paths assign this; in the RES_FOOTER path it is
            // still null when passed on, so addFooterItems has no fallback title there.
            var title: ZTextViewItemData? = null

            // A null sectionType takes the same regular 300 styling as the when's else branch
            // below, so both paths must be changed together.
            if (sectionType != null) {

                when (sectionType) {

                    "RES_DETAILS" -> {
                        // A missing model title leaves title null, and
                        // addTitleDescriptionButtonItems then skips the title row but still adds
                        // the description and button.
                        model?.title?.let {
                            title = ZTextViewItemData(
                                text = TextData(
                                    it.text?.toUpperCase(),
                                    null,
                                    TextSizeData("medium", "200")
                                ),
                                layoutConfigData = LayoutConfigData(
                                    marginBottom = R.dimen.sushi_spacing_page_side,
                                    paddingEnd = R.dimen.sushi_spacing_page_side,
                                    paddingStart = R.dimen.sushi_spacing_page_side
                                ),
                                staticColor = R.color.sushi_grey_300
                            )
                        }
                        // Appends in the order title, description, button, using the RES_DETAILS
                        // title built above.
                        addTitleDescriptionButtonItems(title, rendererDataList, model)
                    }

                    "RES_SNEAKPEEK" -> {
                        // Sneak-peek items ignore the shared title variable and style the model's
                        // title themselves on a dark background.
                        addSneakPeekItems(model, rendererDataList)
                    }

                    "RES_FOOTER" -> {
                        // Passes the still-null title; addFooterItems builds its own title from
                        // the model when one exists.
                        addFooterItems(model, title, rendererDataList)
                    }

                    else -> {
                        // Same styling as the null-sectionType path further down: regular 300 text
                        // in the theme's primary colour, with base bottom margin and page-side
                        // horizontal padding.
                        model?.title?.let {
                            title = ZTextViewItemData(
                                text = TextData(
                                    it.text,
                                    null,
                                    TextSizeData("regular", "300")
                                ),
                                textColorAttr = android.R.attr.textColorPrimary,
                                layoutConfigData = LayoutConfigData(marginBottom = R.dimen.sushi_spacing_base, paddingEnd = R.dimen.sushi_spacing_page_side, paddingStart = R.dimen.sushi_spacing_page_side)
                            )
                        }
                        addTitleDescriptionButtonItems(title, rendererDataList, model)
                    }
                }
            } else {
                model?.title?.let {
                    title = ZTextViewItemData(
                        text = TextData(
                            it.text,
                            null,
                            TextSizeData("regular", "300")
                        ),
                        textColorAttr = android.R.attr.textColorPrimary,
                        layoutConfigData = LayoutConfigData(marginBottom = R.dimen.sushi_spacing_base, paddingEnd = R.dimen.sushi_spacing_page_side, paddingStart = R.dimen.sushi_spacing_page_side)
                    )
                }
                addTitleDescriptionButtonItems(title, rendererDataList, model)
            }
            // Output exists only in rendererDataList; the return value is always null.
            return null
        }

        /**
         * Shared by the RES_DETAILS, default and null-sectionType paths; each of the three rows is
         * added only if its source is non-null, and RendererDataHelper performs the actual
         * insertion.
         */
        private fun addTitleDescriptionButtonItems(
                title: ZTextViewItemData?,
                list: ArrayList<UniversalRvData>,
                model: RestaurantTitleDescriptionButtonModel?
        ) {
            title?.let {
                RendererDataHelper.addZTextViewItem(it, list)
            }

            // The description uses medium 200 in the theme's secondary text colour, with a mini
            // bottom margin before the button.
            model?.description?.let {
                RendererDataHelper.addZTextViewItem(
                    ZTextViewItemData(
                        text = TextData(
                            it.text,
                            null,
                            TextSizeData("medium", "200")
                        ),
                        layoutConfigData = LayoutConfigData(
                            marginBottom = R.dimen.sushi_spacing_mini,
                            paddingEnd = R.dimen.sushi_spacing_page_side,
                            paddingStart = R.dimen.sushi_spacing_page_side
                        ),
                        textColorAttr = android.R.attr.textColorSecondary
                    ),
                    list
                )
            }

            // A null button text becomes an empty string, so the TextData always has text. The
            // button keeps the model's icons, action and background colour, but its text colour is
            // forced to red.
            model?.button?.let {
                RendererDataHelper.addZButtonItem(
                    ZButtonItemData(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        it.type,
                        it.size,
                        TextData(it.text ?: "", null, null),
                        it.prefixIcon,
                        it.suffixIcon,
                        it.clickAction,
                        it.bgColor,
                        null,
                        null,
                        layoutConfigData = LayoutConfigData(
                            marginBottom = R.dimen.sushi_spacing_mini,
                            marginEnd = R.dimen.sushi_spacing_page_side,
                            marginStart = R.dimen.sushi_spacing_page_side
                        ),
                        textColor = ResourceUtils.getColor(R.color.sushi_color_red)
                    ),
                    list
                )
            }
        }

        /**
         * Renders the sneak-peek title, description and button on a black background. Each row
         * takes the server's colour and font when given; otherwise it falls back to medium 500 for
         * the title and regular 300 for the description, with white and grey-600 static colours.
         */
        private fun addSneakPeekItems(
                model: RestaurantTitleDescriptionButtonModel?,
                list: ArrayList<UniversalRvData>
        ) {

            // One ColorData instance is passed to all three rows, so they share the same
            // background colour object.
            val darkBgColor = ColorData("black", null)

            // Title sits below a base top margin; the description that follows has only a macro
            // top margin, keeping the two close together.
            model?.title?.let {
                RendererDataHelper.addZTextViewItem(
                    ZTextViewItemData(
                        text = TextData(
                            it.text,
                            it.color,
                            it.font ?: TextSizeData("medium", "500")
                        ),
                        layoutConfigData = LayoutConfigData(
                            marginTop = R.dimen.sushi_spacing_base,
                            paddingEnd = R.dimen.sushi_spacing_page_side,
                            paddingStart = R.dimen.sushi_spacing_page_side
                        ),
                        staticColor = R.color.sushi_white
                    ),
                    list,
                    darkBgColor
                )
            }

            model?.description?.let {
                RendererDataHelper.addZTextViewItem(
                    ZTextViewItemData(
                        text = TextData(
                            it.text,
                            it.color,
                            it.font ?: TextSizeData("regular", "300")
                        ),
                        layoutConfigData = LayoutConfigData(
                            marginTop = R.dimen.sushi_spacing_macro,
                            paddingEnd = R.dimen.sushi_spacing_page_side,
                            paddingStart = R.dimen.sushi_spacing_page_side
                        ),
                        staticColor = R.color.sushi_grey_600
                    ),
                    list,
                    darkBgColor
                )
            }

            model?.button?.let {

                // Writes 7 into the model's own clickAction in place before building the button,
                // so the same ActionItemData object, wherever else it is referenced, now carries
                // that identifier. When clickAction is null, nothing is set and the button gets no
                // action.
                it.clickAction?.actionIdentifier = 7

                // Unlike the other button builders here, the prefix icon and background colour are
                // dropped (passed as null); only the suffix icon, the mutated action and the red
                // text colour are kept.
                RendererDataHelper.addZButtonItem(
                    ZButtonItemData(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        it.type,
                        it.size,
                        TextData(it.text ?: "", null, null),
                        null,
                        it.suffixIcon,
                        it.clickAction,
                        null,
                        null,
                        null,
                        layoutConfigData = LayoutConfigData(
                            marginBottom = R.dimen.sushi_spacing_loose,
                            marginEnd = R.dimen.sushi_spacing_page_side,
                            marginStart = R.dimen.sushi_spacing_page_side,
                            paddingTop = R.dimen.sushi_spacing_macro
                        ),
                        textColor = ResourceUtils.getColor(R.color.sushi_color_red)
                    ),
                    list,
                    darkBgColor
                )
            }
        }

        /**
         * Adds renderer items straight to the list instead of through RendererDataHelper. The
         * model's title is preferred over the passed title, the description follows, and the
         * button's server action is replaced with a fresh action whose identifier is 3.
         */
        private fun addFooterItems(
                model: RestaurantTitleDescriptionButtonModel?,
                title: ZTextViewItemData?,
                list: ArrayList<UniversalRvData>
        ) {

            // Add TITLE
            val modelTitle = model?.title
            // When the model has a title, it is restyled as medium 200 primary text with a large
            // "between" bottom margin; otherwise the caller's title is used as given, which may be
            // null.
            val itemTitle: ZTextViewItemData? = if (modelTitle != null) {
                ZTextViewItemData(
                    text = TextData(
                        modelTitle.text,
                        null,
                        TextSizeData("medium", "200")
                    ),
                    layoutConfigData = LayoutConfigData(
                        marginBottom = R.dimen.sushi_spacing_between_large,
                        paddingEnd = R.dimen.sushi_spacing_page_side,
                        paddingStart = R.dimen.sushi_spacing_page_side
                    ),
                    textColorAttr = android.R.attr.textColorPrimary
                )
            } else {
                title
            }

            // A null title adds no row; the description and button are still added independently.
            itemTitle?.let { list.add(ZTextViewItemRendererData(it)) }

            // Add DESC
            model?.description?.let {
                val itemDesc = ZTextViewItemData(
                    text = TextData(
                        it.text,
                        null,
                        TextSizeData("medium", "200")
                    ),
                    layoutConfigData = LayoutConfigData(
                        marginBottom = R.dimen.sushi_spacing_between_large,
                        paddingEnd = R.dimen.sushi_spacing_page_side,
                        paddingStart = R.dimen.sushi_spacing_page_side
                    ),
                    textColorAttr = android.R.attr.textColorSecondary
                )
                list.add(ZTextViewItemRendererData(itemDesc))
            }

            // Add BUTTON
            model?.button?.let {
                // Keeps the model's type, size, icons and background colour; a null text becomes
                // an empty string.
                val itemButton = ZButtonItemData(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    it.type,
                    it.size,
                    TextData(it.text ?: "", null, null),
                    it.prefixIcon,
                    it.suffixIcon,
                    ActionItemData(actionIdentifier = 3),
                    it.bgColor,
                    null,
                    null,
                    layoutConfigData = LayoutConfigData(
                        marginBottom = R.dimen.sushi_spacing_page_side,
                        marginEnd = R.dimen.sushi_spacing_page_side,
                        marginStart = R.dimen.sushi_spacing_page_side
                    ),
                    textColor = ResourceUtils.getColor(R.color.sushi_color_red)
                )
                list.add(ZButtonItemRendererData(itemButton))
            }
        }

        /**
         * Appends one post renderer item and returns null. The unchecked cast requires data to be
         * a non-null RestaurantSectionSingleItemData; a null or a different subtype makes the cast
         * throw before anything is added.
         */
        fun buildRestaurantPost(
                data: BaseRestaurantSectionItemData?,
                rendererDataList: ArrayList<UniversalRvData>
        ): UniversalRvData? {
            val postData = data as RestaurantSectionSingleItemData<RestaurantPostItemData>
            rendererDataList.add(
                RestaurantPostItemRendererData(restaurantPostItemData = postData.data)
            )
            return null
        }

        /**
         * Appends a post item only when the section type is "RES_POSTS"; for any other type the
         * list is unchanged. Within RES_POSTS, a null data still adds an item carrying null post
         * data.
         */
        fun buildPostItems(
                data: RestaurantSectionSingleItemData<RestaurantPostItemData>?,
                rendererDataList: ArrayList<UniversalRvData>,
                restaurantSectionModel: RestaurantSectionModel
        ): UniversalRvData? {
            when (restaurantSectionModel.sectionType) {
                "RES_POSTS" -> {
                    rendererDataList.add(
                        RestaurantPostItemRendererData(restaurantPostItemData = data?.data)
                    )
                }
            }
            return null
        }

        /**
         * Appends the list's heading and then a title and description row for each entry; the
         * entry styling depends on whether sectionType is "RES_DETAILS". Always returns null.
         */
        fun buildTitleDescriptionList(
                model: RestaurantTitleDescriptionListModel?,
                rendererDataList: ArrayList<UniversalRvData>,
                restaurantSectionModel: RestaurantSectionModel
        ): UniversalRvData? {

            // Add Title
            model?.title?.let {
                // The heading always uses medium 200 in the theme's secondary colour, whatever the
                // section type.
                val itemTitle = ZTextViewItemData(
                    text = TextData(it.text, null, TextSizeData("medium", "200")),
                    layoutConfigData = LayoutConfigData(marginBottom = R.dimen.sushi_spacing_between_large, paddingEnd = R.dimen.sushi_spacing_page_side, paddingStart = R.dimen.sushi_spacing_page_side),
                    textColorAttr = android.R.attr.textColorSecondary
                )
                rendererDataList.add(ZTextViewItemRendererData(itemTitle))
            }

            when (restaurantSectionModel.sectionType) {
                "RES_DETAILS" -> {
                    // For RES_DETAILS, entry titles are medium 300 primary with a large "between"
                    // gap, and descriptions are regular 300 secondary. An entry with neither title
                    // text nor description text adds no rows.
                    model?.data?.forEach { item ->

                        item.title?.text?.let {
                            val itemTitle = ZTextViewItemData(
                                text = TextData(
                                    item.title?.text,
                                    null,
                                    TextSizeData("medium", "300")
                                ),
                                layoutConfigData = LayoutConfigData(
                                    marginBottom = R.dimen.sushi_spacing_between_large,
                                    paddingEnd = R.dimen.sushi_spacing_page_side,
                                    paddingStart = R.dimen.sushi_spacing_page_side
                                ),
                                textColorAttr = android.R.attr.textColorPrimary
                            )
                            rendererDataList.add(
                                ZTextViewItemRendererData(
                                    itemTitle
                                )
                            )
                        }

                        item.description?.text?.let {
                            val itemDesc = ZTextViewItemData(
                                text = TextData(
                                    item.description?.text,
                                    null,
                                    TextSizeData("regular", "300")
                                ),
                                layoutConfigData = LayoutConfigData(
                                    paddingEnd = R.dimen.sushi_spacing_page_side,
                                    paddingStart = R.dimen.sushi_spacing_page_side
                                ),
                                textColorAttr = android.R.attr.textColorSecondary
                            )
                            rendererDataList.add(
                                ZTextViewItemRendererData(
                                    itemDesc
                                )
                            )
                        }
                    }
                }

                else -> {
                    // For all other section types, including null, entry titles are medium 300 in
                    // static grey 700 with only a micro gap, and descriptions are medium 200 in
                    // static grey 500.
                    model?.data?.forEach { item ->
                        item.title?.text?.let {
                            val itemTitle = ZTextViewItemData(
                                text = TextData(
                                    item.title?.text,
                                    null,
                                    TextSizeData("medium", "300")
                                ),
                                layoutConfigData = LayoutConfigData(
                                    marginBottom = R.dimen.sushi_spacing_micro,
                                    paddingEnd = R.dimen.sushi_spacing_page_side,
                                    paddingStart = R.dimen.sushi_spacing_page_side
                                ),
                                staticColor = R.color.sushi_grey_700
                            )
                            rendererDataList.add(
                                ZTextViewItemRendererData(
                                    itemTitle
                                )
                            )
                        }

                        item.description?.text?.let {
                            val itemDesc = ZTextViewItemData(
                                text = TextData(
                                    item.description?.text,
                                    null,
                                    TextSizeData("medium", "200")
                                ),
                                layoutConfigData = LayoutConfigData(
                                    paddingEnd = R.dimen.sushi_spacing_page_side,
                                    paddingStart = R.dimen.sushi_spacing_page_side
                                ),
                                staticColor = R.color.sushi_grey_500
                            )
                            rendererDataList.add(
                                ZTextViewItemRendererData(
                                    itemDesc
                                )
                            )
                        }
                    }
                }
            }
            return null
        }

        /**
         * Appends an optional grey-400 heading and then rows of icon labels; returns null.
         */
        fun buildIconLabels(
                model: RestaurantIconLabelListModel?,
                rendererDataList: ArrayList<UniversalRvData>
        ): UniversalRvData? {

            model?.title?.let {
                val title = ZTextViewItemData(
                    text = TextData(
                        it.text,
                        ColorData("grey", "400", null, null),
                        TextSizeData("medium", "200")
                    ),
                    layoutConfigData = LayoutConfigData(
                        marginBottom = R.dimen.sushi_spacing_page_side,
                        paddingStart = R.dimen.sushi_spacing_page_side
                    )
                )
                rendererDataList.add(
                    ZTextViewItemRendererData(title)
                )
            }

            model?.data?.let {
                addIconLabelRows(it, rendererDataList)
            }

            return null
        }

        /**
         * Groups labels into rows: lists longer than 8 use two labels per row, shorter lists use
         * one. Example with size 9: rows start at i = 0, 2, 4, 6, 8; the last row holds only
         * list[8] because i + 1 is not below 9. With size 5, there are five single-label rows.
         */
        private fun addIconLabelRows(list: List<IconLabelModel>, rendererDataList: ArrayList<UniversalRvData>) {
            val size = list.size
            var i = 0
            // The test is strictly greater than 8, so a list of exactly 8 labels still shows one
            // label per row.
            val moveTwoWhenIsEven = size > 8

            while (i < size) {
                val iconLabelModels = mutableListOf<IconLabelModel>()
                iconLabelModels.add(list[i])

                // The bounds check stops the odd trailing element in a two-per-row list from
                // reading past the end.
                if (moveTwoWhenIsEven && i + 1 < size) { // long lists show two items per row
                    iconLabelModels.add(list[i + 1])
                }

                // The closing row gets loose bottom spacing and every other row gets micro
                // spacing, so the block ends with a larger gap.
                val spacingBottom = if (isLastInRow(i, size, moveTwoWhenIsEven)) R.dimen.sushi_spacing_loose else R.dimen.sushi_spacing_micro
                rendererDataList.add(IconLabelData(IconLabelListData(iconLabelModels), LayoutConfigData(marginBottom = spacingBottom)))

                // In two-per-row mode the index advances by 2 per row (this increment plus the one
                // below); in single mode it advances by 1.
                if (moveTwoWhenIsEven) {
                    i++
                }
                i++
            }
        }

        /**
         * True for the row that ends the list. The first test catches single-label mode and
         * odd-sized paired lists, where the last row starts at size - 1. The second catches
         * even-sized paired lists, whose last row starts at size - 2. Example: size 10, paired, i
         * = 8 gives 8 == 10 - 2, so true.
         */
        private fun isLastInRow(i: Int, size: Int, moveTwoWhenIsEven: Boolean): Boolean {
            return ((i + 1) == size) || (size % 2 == 0 && i == size - 2 && moveTwoWhenIsEven)
        }

        /**
         * Always returns an item even for null data; title and list are then null inside it.
         */
        fun buildDeepLinkButtonList(data: DeepLinkButtonListData?): UniversalRvData? {
            return HorizontalDeeplinkButtonListData(
                title = data?.title,
                list = data?.data
            )
        }

        /**
         * Builds a paragraph item whose padding depends on sectionType. "RES_INFO" uses its own
         * fixed layout with the title in the theme's secondary colour; every other type uses the
         * top and bottom padding chosen in the first when. Always returns a non-null item, even
         * for null data.
         */
        fun buildParagraph(data: ParagraphData?, restaurantSectionModel: RestaurantSectionModel): UniversalRvData? {
            val sectionType = restaurantSectionModel.sectionType
            // Declared without values and assigned once in each branch; the when's else branch is
            // what lets the compiler prove both are always set.
            val spacingTopNew: Int
            val spacingBottomNew: Int

            when (sectionType) {
                "RES_DETAILS" -> {
                    // Example: RES_DETAILS gets 0 top and loose bottom padding; RES_BANNER_SECTION
                    // gets page-side padding on both sides; anything else, including null, gets 0
                    // top and page-side bottom padding.
                    spacingTopNew = R.dimen.dimen_0
                    spacingBottomNew = R.dimen.sushi_spacing_loose
                }
                "RES_BANNER_SECTION" -> {
                    spacingTopNew = R.dimen.sushi_spacing_page_side
                    spacingBottomNew = R.dimen.sushi_spacing_page_side
                }
                else -> {
                    spacingTopNew = R.dimen.dimen_0
                    spacingBottomNew = R.dimen.sushi_spacing_page_side
                }
            }

            return when (sectionType) {
                "RES_INFO" -> {
                     // This branch ignores spacingTopNew and spacingBottomNew; it sets null
                     // margins around the title and subtitle and uses banner top and bottom
                     // padding on the whole item.
                     ParagraphVRData(
                        titleData = TextDataExtended(
                            textData = data?.title,
                            attrColor = android.R.attr.textColorSecondary,
                            layoutConfigData = LayoutConfigData (
                                marginTop = R.dimen.padding_null,
                                marginBottom = R.dimen.padding_null
                            )
                        ),
                        subTitleData = TextDataExtended(
                            textData = data?.subtitle,
                            layoutConfigData = LayoutConfigData (
                                marginTop = R.dimen.padding_null,
                                marginBottom = R.dimen.padding_null
                            )
                        ),
                        descriptionData = TextDataExtended(
                            textData = data?.description
                        ),
                        bgColor = data?.bgColor,
                        layoutConfigData = LayoutConfigData(
                            marginBottom = R.dimen.padding_null,
                            paddingTop = R.dimen.padding_item_banner_top_bottom,
                            paddingBottom = R.dimen.padding_item_banner_top_bottom
                        )
                    )
                }
                else -> {
                     ParagraphVRData(
                        titleData = TextDataExtended(
                            textData = data?.title
                        ),
                        subTitleData = TextDataExtended(
                            textData = data?.subtitle
                        ),
                        descriptionData = TextDataExtended(
                            textData = data?.description
                        ),
                        bgColor = data?.bgColor,
                        layoutConfigData = LayoutConfigData(
                            paddingTop = spacingTopNew,
                            paddingBottom = spacingBottomNew
                        )
                    )
                }
            }
        }

        /**
         * Returns a new list starting with a timing row, which is added even when item or its
         * timings are null (its text is then null), followed by the dish rows. With shouldCurtail
         * true, which is the default, at most three dishes are shown.
         */
        fun buildDailyMenu(item: DailyMenuItem?, shouldCurtail: Boolean = true): List<UniversalRvData> {
            val rendererDataList = ArrayList<UniversalRvData>()

            val itemTitle = ZTextViewItemData(
                text = TextData(
                    item?.timings?.timingStr,
                    null,
                    TextSizeData("medium", "300")
                ),
                layoutConfigData = LayoutConfigData(
                    paddingStart = R.dimen.sushi_spacing_page_side
                ),
                textColorAttr = android.R.attr.textColorPrimary
            )
            rendererDataList.add(ZTextViewItemRendererData(itemTitle))

            // Dishes are appended after the timing row, so the timing always comes first in the
            // returned list.
            item?.dishes?.let {
                addDishes(it, rendererDataList, shouldCurtail)
            }

            return rendererDataList
        }

        /**
         * Returns a fresh list. When shouldCurtail is true, only the menu at index 0 takes the
         * curtailed branch, which shows its name and its first category; every other menu, and
         * every menu when shouldCurtail is false, takes the else branch with all its categories. A
         * null data or data list returns an empty list.
         */
        fun buildTextMenu(
                data: RestaurantSectionMultipleItemData<TextMenuItem>?,
                shouldCurtail: Boolean = true): List<UniversalRvData> {

            val rendererDataList = ArrayList<UniversalRvData>()

            data?.data?.let {
                it.forEachIndexed { i, item ->

                    if (shouldCurtail && i < 1) {
                        // add items curtailed
                        val itemTitle = ZTextViewItemData(
                            text = TextData(
                                item.name,
                                null,
                                TextSizeData("medium", "300")
                            ),
                            layoutConfigData = LayoutConfigData(
                                paddingBottom = R.dimen.sushi_spacing_between_large,
                                paddingStart = R.dimen.sushi_spacing_page_side
                            ),
                            textColorAttr = android.R.attr.textColorPrimary
                        )
                        // The curtailed title row is the only one created with the second
                        // constructor argument 8; the full-menu title in the else branch omits it.
                        rendererDataList.add(ZTextViewItemRendererData(itemTitle, 8))

                        item.menuCategories?.let { menuCategories ->
                            menuCategories.forEachIndexed { i, categories ->
                                if (shouldCurtail && i < 1)
                                    // The inner index shadows the outer one; the test i < 1 keeps
                                    // only category 0, and that category's dishes are further
                                    // limited to three by addDishes.
                                    addMenuCategory(categories, rendererDataList, shouldCurtail)
                            }
                        }
                    } else {
                        // add complete menu
                        val itemTitle = ZTextViewItemData(
                            text = TextData(
                                item.name,
                                null,
                                TextSizeData("medium", "300")
                            ),
                            layoutConfigData = LayoutConfigData(
                                paddingBottom = R.dimen.sushi_spacing_between_large,
                                paddingStart = R.dimen.sushi_spacing_page_side
                            ),
                            textColorAttr = android.R.attr.textColorPrimary
                        )
                        // Same styling as the curtailed title, but built without the extra
                        // constructor argument.
                        rendererDataList.add(ZTextViewItemRendererData(itemTitle))

                        // shouldCurtail is passed on unchanged, so addDishes applies its
                        // three-dish limit whenever the caller asked for curtailing, even in this
                        // branch.
                        item.menuCategories?.forEach { categories ->
                            addMenuCategory(categories, rendererDataList, shouldCurtail)
                        }
                    }
                }
            }
            return rendererDataList
        }

        /**
         * Adds a primary-colour medium 300 row for the category name, followed by its dish rows; a
         * category with null dishes contributes only its name row.
         */
        private fun addMenuCategory(categories: TextMenuCategories, list: ArrayList<UniversalRvData>, shouldCurtail: Boolean) {
            val itemTitle = ZTextViewItemData(
                text = TextData(
                    categories.name,
                    null,
                    TextSizeData("medium", "300")
                ),
                layoutConfigData = LayoutConfigData(
                    paddingStart = R.dimen.sushi_spacing_page_side
                ),
                textColorAttr = android.R.attr.textColorPrimary
            )
            list.add(ZTextViewItemRendererData(itemTitle))

            categories.dishes?.let {
                addDishes(it, list, shouldCurtail)
            }
        }

        /**
         * Uses buildDailyMenu's default shouldCurtail = true, so the section shows at most three
         * dishes; returns null because the items are added to rendererDataList.
         */
        fun addDailyMenu(
                data: RestaurantSectionSingleItemData<DailyMenuItem>?,
                rendererDataList: ArrayList<UniversalRvData>
        ): UniversalRvData? {

            rendererDataList.addAll(buildDailyMenu(data?.data))
            return null
        }

        /**
         * Also relies on the default curtailing of buildTextMenu, then copies the returned items
         * into rendererDataList and returns null.
         */
        fun addTextMenu(
                data: RestaurantSectionMultipleItemData<TextMenuItem>?,
                rendererDataList: ArrayList<UniversalRvData>): UniversalRvData? {
            rendererDataList.addAll(buildTextMenu(data))
            return null
        }

        /**
         * Turns each dish into a DailyMenuSectionData row built from its name, display price and
         * description. When shouldCurtail is true, only indices 0, 1 and 2 pass; for example, 5
         * dishes give 3 rows curtailed and 5 rows otherwise. A null list adds nothing.
         */
        fun addDishes(list: List<DailyMenuDishItem>?, rendererDataList: ArrayList<UniversalRvData>, shouldCurtail: Boolean) {
            list?.forEachIndexed { i, dishItem ->
                if (i <= 2 || !shouldCurtail) {
                    rendererDataList.add(DailyMenuSectionData(dishItem.name, dishItem.displayPrice, dishItem.description))
                }
            }
        }


        /**
         * Builds one type-4 image-text snippet per menu section and wraps them all in a single
         * horizontal carousel item. The carousel is appended even when data is null, which gives
         * an empty carousel. Returns null.
         */
        fun buildMenuSections(
                data: RestaurantSectionMultipleItemData<RestaurantMenuSectionModel>?,
                rendererDataList: ArrayList<UniversalRvData>
        ): UniversalRvData? {
            val list = arrayListOf<ImageTextSnippetDataType4>()

            data?.data?.let {
                it.forEachIndexed { i, item ->

                    val imageData = item.menuContainers?.getOrNull(0)?.restaurantMenu?.url?.let { url ->
                        ImageData(url)
                    }

                    val titleData = item.label?.let { label ->
                        TextData(label, null, null)
                    }

                    val subtitleData = item.subtitle?.let { subtitle ->
                        TextData(subtitle, null, null)
                    }

                    // The extra data records the snippet's position i and the large spacing value,
                    // and is passed in the fifth constructor slot.
                    val extra = ImageTextSnippetType4ExtraData(
                        i,
                        SpacingValues.largeSpacing
                    )

                    // No click action, span configuration or background colour is set; those
                    // constructor slots are null.
                    val type4 = ImageTextSnippetDataType4(
                        imageData,
                        titleData,
                        subtitleData,
                        null,
                        extra,
                        null,
                        null
                    )

                    list.add(type4)
                }
            }

            // new ArrayList(list) copies the type-4 snippets into a list typed as UniversalRvData;
            // the second argument, passed as null, is left unset.
            rendererDataList.add(
                HorizontalRvData(
                    ArrayList<UniversalRvData>(list),
                    null
                )
            )

            return null
        }

        /**
         * Only acts when the wrapper holds a SnippetItemListResponse. It copies each photo snippet
         * with small spacing and its index as extra data, and appends one carousel that carries
         * the response's background colour. Any other payload, or a null wrapper, adds nothing.
         * Always returns null.
         */
        fun buildPhotosSnippet(
                wrapper: RestaurantSnippetResponseDataWrapper?,
                rvData: ArrayList<UniversalRvData>
        ): UniversalRvData? {

            if (wrapper != null && wrapper.snippetData is SnippetItemListResponse<*>) {

                // The cast to List<ImageTextSnippetDataType4> is unchecked because of generic
                // erasure, so the item list must be non-null and hold only type-4 snippets;
                // otherwise the cast or the element access below throws.
                val itemList = (wrapper.snippetData as SnippetItemListResponse<*>).itemList as List<ImageTextSnippetDataType4>

                val list = mutableListOf<ImageTextSnippetDataType4>()
                itemList.forEachIndexed { i, item ->
                    val extra = ImageTextSnippetType4ExtraData(
                            i,
                            SpacingValues.smallSpacing
                    )
                    // A new snippet is built instead of mutating the response item, so the
                    // response keeps its own extra data. Image, title, subtitle, action, span
                    // layout and background colour are carried over unchanged.
                    val type4copy: ImageTextSnippetDataType4 = ImageTextSnippetDataType4(
                            item.imageData,
                            item.titleData,
                            item.subtitleData,
                            item.clickAction,
                            extra,
                            item.spanLayoutConfig,
                            item.bgColor
                    )
                    list.add(type4copy)
                }

                rvData.add(
                    HorizontalRvData(
                        ArrayList(list),
                        (wrapper.snippetData as SnippetItemListResponse<*>).bgColor
                    )
                )
            }

            return null
        }

        /**
         * For each entry, appends a medium 400 primary title and a regular 300 secondary subtitle
         * with a micro top margin and page-side bottom padding. Each row is added only when its
         * text is non-null. Returns null.
         */
        fun buildTitleSubtitles(
                data: RestaurantSectionMultipleItemData<TitleSubtitleModel>?,
                rendererDataList: ArrayList<UniversalRvData>
        ): UniversalRvData? {

            data?.data?.forEach { item ->

                item.title?.text?.let {
                    val itemTitle = ZTextViewItemData(
                        text = TextData(
                            item.title?.text,
                            null,
                            TextSizeData("medium", "400")
                        ),
                        layoutConfigData = LayoutConfigData(
                            paddingStart = R.dimen.sushi_spacing_page_side
                        ),
                        textColorAttr = android.R.attr.textColorPrimary
                    )
                    rendererDataList.add(ZTextViewItemRendererData(itemTitle))
                }

                item.subtitle?.text?.let {
                    val itemSubtitle = ZTextViewItemData(
                        text = TextData(
                            item.subtitle?.text,
                            null,
                            TextSizeData("regular", "300")
                        ),
                        layoutConfigData = LayoutConfigData(
                            marginTop = R.dimen.sushi_spacing_micro,
                            paddingBottom = R.dimen.sushi_spacing_page_side,
                            paddingStart = R.dimen.sushi_spacing_page_side
                        ),
                        textColorAttr = android.R.attr.textColorSecondary
                    )
                    rendererDataList.add(ZTextViewItemRendererData(itemSubtitle))
                }
            }
            return null
        }

        /**
         * Routes "RES_PHOTOS" to the photo carousel and every other section type to
         * addSnippetItems; both paths append to rvData and return null.
         */
        fun buildSnippet(
                data: RestaurantSectionSingleItemData<RestaurantSnippetResponseDataWrapper>?,
                rvData: ArrayList<UniversalRvData>,
                sectionType: String
        ): UniversalRvData? {

            val dataSnippet = data?.data

            when (sectionType) {
                "RES_PHOTOS" -> {
                    buildPhotosSnippet(dataSnippet, rvData)
                    return null
                }
                else -> {
                    addSnippetItems(sectionType, dataSnippet, rvData)
                    return null
                }
            }
        }

        /**
         * Prepares a server snippet list in place and then adds it to rvData. First it pushes the
         * response background colour onto items that are BgColorHolder. Next, if snippetType
         * exists, it sets span layouts and index-based extra data. Finally, a grid layout adds the
         * items directly, padded with dummy cells, while any other layout wraps them in one
         * horizontal carousel. A wrapper that does not hold a list response adds nothing.
         */
        fun addSnippetItems(
                sectionType: String,
                wrapper: RestaurantSnippetResponseDataWrapper?,
                rvData: ArrayList<UniversalRvData>
        ) {
            SnippetDataHelper.validate(wrapper?.snippetData)
            // The is-check on wrapper?.snippetData can only pass when wrapper is non-null, which
            // lets the code below use wrapper without safe calls.
            if (wrapper?.snippetData is SnippetItemListResponse<*>) {

                // Only a non-null response colour is written, and it replaces whatever colour each
                // BgColorHolder item already had; items without that interface are left alone.
                val bgColor = (wrapper.snippetData as SnippetItemListResponse<*>).bgColor
                (wrapper.snippetData as SnippetItemListResponse<*>).itemList?.forEach { item ->
                    bgColor?.let {
                        (item as? BgColorHolder)?.bgColor = it
                    }
                }

                // With no snippetType, the span layouts and extra data are left as the server sent
                // them, and the grid check below also fails, so the items go into a horizontal
                // carousel.
                wrapper.snippetType?.let { snippetType ->
                    (wrapper.snippetData as SnippetItemListResponse<*>).itemList?.forEachIndexed { index, item ->
                        (item as? SpanLayoutProvider)?.spanLayoutConfig = SpanLayoutConfig.fromLayoutData(snippetType)
                        // Type 10 gets both a spacing configuration and indexed extra data; types
                        // 8 and 5 get only indexed extra data; other snippet types keep what they
                        // had.
                        val isSnippetType10 = item is ImageTextSnippetDataType10

                        if (isSnippetType10) {
                            (item as? ImageTextSnippetDataType10)?.apply {
                                // This anonymous SpacingConfiguration returns fixed values:
                                // "between" bottom spacing and zero top, left and right spacing,
                                // so type-10 items are separated only vertically.
                                spacingConfiguration = object : SpacingConfiguration {

                                    override val bottomSpacing: Int get() {
                                        return R.dimen.sushi_spacing_between
                                    }

                                    override val topSpacing: Int get() {
                                        return R.dimen.dimen_0
                                    }

                                    override val leftSpacing: Int get() {
                                        return R.dimen.dimen_0
                                    }

                                    override val rightSpacing: Int get() {
                                        return R.dimen.dimen_0
                                    }
                                }
                                // The index is the item's position in the response list, recorded
                                // in its type-specific extra data.
                                extraData = ImageTextSnippetType10ExtraData(index)
                            }
                        } else if (item is ImageTextSnippetDataType8) {
                            item.extraData = ImageTextSnippetType8ExtraData(index)
                        } else if (item is ImageTextSnippetDataType5) {
                            item.extraData = ImageTextSnippetType5ExtraData(index)
                        }
                    }
                }

                // A null snippetType compares null with "grid" and gives false, so the item list
                // goes into the horizontal carousel.
                if (wrapper.snippetType?.layoutType == "grid") {
                    var totalItems = 0
                    totalItems = (wrapper.snippetData as SnippetItemListResponse<*>).itemList?.size ?: 0
                    // A missing sectionCount means one column, so there are no dummy cells.
                    // Example: 7 items in 3 columns gives 7 % 3 = 1, then (3 - 1) % 3 = 2 dummies;
                    // 6 items give (3 - 0) % 3 = 0, so the outer modulo keeps a full last row from
                    // getting a whole extra row.
                    val numberOfColumns = wrapper.snippetType?.sectionCount ?: 1
                    // pad the last grid row with empty cells
                    val numberOfDummyItems = (numberOfColumns - totalItems % numberOfColumns) % numberOfColumns

                    (wrapper.snippetData as SnippetItemListResponse<*>).itemList?.let {
                        // Grid items are added individually rather than wrapped, so each one
                        // becomes its own list entry laid out by its span configuration.
                        rvData.addAll(it)
                    }

                    // When numberOfDummyItems is 0, the range 1..0 is empty and no dummy cells are
                    // added.
                    for (i in 1..numberOfDummyItems) {
                        // Each filler cell copies the response background colour and a span layout
                        // built from snippetType; the !! holds here because the grid test above
                        // could only pass with a non-null snippetType.
                        rvData.add(DummyViewData(
                                (wrapper.snippetData as SnippetItemListResponse<*>).bgColor,
                                SpanLayoutConfig.fromLayoutData(wrapper.snippetType!!)))
                    }
                } else {

                    val itemList = (wrapper.snippetData as SnippetItemListResponse<*>).itemList

                    // Only the first item's type is checked. After that, every type-42 item in the
                    // list gets the subtitle minimum line count that MenuCartSnippetMapper
                    // computes from the whole list, which requires the list to be castable to
                    // MutableList<UniversalRvData>.
                    if (itemList?.getOrNull(0) is ImageTextSnippetDataType42) {
                        (wrapper.snippetData as SnippetItemListResponse<*>).itemList?.let {
                            it.forEach {
                                if (it is ImageTextSnippetDataType42) {
                                    it.subtitleMinLines = MenuCartSnippetMapper.computeType42SubtitleMinLines(itemList as MutableList<UniversalRvData>)
                                }
                            }
                        }
                    }

                    // toMutableList() gives the carousel its own copy of the items list; a null
                    // item list is passed through as null, and the response background colour
                    // becomes the carousel's colour.
                    val horizontalRvData = HorizontalRvData(
                        (wrapper.snippetData as SnippetItemListResponse<*>).itemList?.toMutableList(),
                        (wrapper.snippetData as SnippetItemListResponse<*>).bgColor
                    )
                    rvData.add(horizontalRvData)
                }
            }
        }

        /**
         * Copies the rating into the holder, using Int.MIN_VALUE when data or rating is missing,
         * and marks the rating model as reviewed or not. It always returns a rating renderer item,
         * even when ratingData is null.
         */
        fun buildRating(
                data: RestaurantSectionSingleItemData<RestaurantRatingResetData>?,
                holder: RestaurantMetaDataHolder?,
                hasReviewed: Boolean
        ): UniversalRvData? {
            val ratingData = data?.data
            holder?.rating = data?.data?.rating ?: Int.MIN_VALUE
            // Writes into the server model in place, so anything else holding ratingData sees the
            // same isReviewed value.
            ratingData?.isReviewed = hasReviewed
            return RestaurantRatingRendererData(restaurantRatingResetData = ratingData)
        }

        /**
         * Always returns a full-width, medium, outline button with grey-700 text, a grey-400
         * stroke, action identifier 2, and page-side margins and padding on every side. A null
         * model gives a button with null text and no icon.
         */
        fun buildAddPhotoButton(model: RestaurantAddPhotoSectionButtonModel?): UniversalRvData? {

            val title = model?.buttonData?.text
            val momPillIconData = model?.buttonData?.prefixIcon

            val titleData = TextData(title, null, null)
            val textColor = ResourceUtils.getColor(R.color.sushi_grey_700)

            // A single dimen is reused for the bottom and side margins and for all four paddings,
            // so changing it changes the button's whole spacing.
            val paddingAllSides = R.dimen.sushi_spacing_page_side

            val padding = LayoutConfigData(
                    marginBottom = paddingAllSides,
                    marginStart = paddingAllSides,
                    marginEnd = paddingAllSides,
                    paddingTop = paddingAllSides,
                    paddingBottom = paddingAllSides,
                    paddingStart = paddingAllSides,
                    paddingEnd = paddingAllSides
            )

            val bgColor = ResourceUtils.getColor(R.color.sushi_grey_400)
            val clickAction = ActionItemData(actionIdentifier = 2)

            val rankItemData = ZButtonItemData(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    "outline",
                    "medium",
                    titleData,
                    momPillIconData,
                    null,
                    clickAction,
                    null,
                    null,
                    layoutConfigData = padding,
                    textColor = textColor,
                    staticStrokeColor = bgColor
            )

            return ZButtonItemRendererData(rankItemData)
        }

        /**
         * Returns a header item styled by sectionId: RES_ADS gets page-side top and bottom
         * padding, RES_EVENTS only bottom padding, RES_SNEAKPEEK a black background with loose top
         * padding, and any other id the defaults.
         */
        fun buildSectionHeader(
                header: RestaurantSectionHeader?,
                sectionId: String?,
                shouldCapitalize: Boolean
        ): UniversalRvData? {

            // Runs before the null check, so the header object is updated even when the function
            // then returns null.
            header?.shouldCapitalize = shouldCapitalize

            // A null sectionId produces no header item, whatever the header data holds.
            if (sectionId == null) {
                return null
            }

            return when (sectionId) {
                "RES_ADS" -> {
                    RestaurantSectionHeaderRendererData(sectionId, header,
                            layoutConfigData = LayoutConfigData(
                                    paddingTop = R.dimen.sushi_spacing_page_side,
                                    paddingBottom = R.dimen.sushi_spacing_page_side
                            ))
                }
                "RES_EVENTS" -> {
                    // The explicit null in third position leaves the background colour unset, so
                    // the layout config goes into the fourth slot.
                    RestaurantSectionHeaderRendererData(sectionId, header, null,
                            LayoutConfigData(
                                    paddingBottom = R.dimen.sushi_spacing_page_side
                            ))
                }
                "RES_SNEAKPEEK" -> {
                    RestaurantSectionHeaderRendererData(sectionId, header,
                            ColorData("black", null, null, null),
                            LayoutConfigData(
                                    paddingTop = R.dimen.sushi_spacing_loose,
                                    paddingBottom = R.dimen.sushi_spacing_page_side
                            ))
                }
                else -> RestaurantSectionHeaderRendererData(sectionId, header)
            }
        }

        /**
         * Overwrites every timing's isSlotDisabled with the negation of hasOnlineSlots, so slots
         * are enabled as well as disabled on each call. Always returns a renderer item with extra
         * bottom and page-side horizontal margins.
         */
        fun buildTableBooking(data: RestaurantSectionSingleItemData<TableBookingItemData>?, hasOnlineSlots: Boolean): UniversalRvData? {
            val tableBookingItemData = data?.data

            // The not-null-or-empty test is what makes the !! on the next line hold; null or empty
            // timings skip the loop entirely.
            if (tableBookingItemData?.timings.isNullOrEmpty().not()) {
                for (item in tableBookingItemData?.timings!!) {
                    item.isSlotDisabled = !hasOnlineSlots
                }
            }

            return TableBookingItemRendererData(tableBookingItemData,  hasOnlineSlots, LayoutConfigData(marginBottom = R.dimen.sushi_spacing_extra, marginStart = R.dimen.sushi_spacing_page_side, marginEnd = R.dimen.sushi_spacing_page_side))
        }

        /**
         * Wraps the status details as given, so null data still yields an item.
         */
        fun buildResStatus(data: ResStatusDetailsData?): UniversalRvData? {
            return ResStatusDetailsRendererData(data)
        }

        fun buildInactiveOrder(data: InActiveStateOrderData?): UniversalRvData? {
            return OrderInactiveSateItemRendererData(data)
        }

        /**
         * Uses the same extra-bottom and page-side horizontal margins as the table-booking and
         * title-subtitle-button items.
         */
        fun buildActiveOrder(data: ActiveStateOrderData?): UniversalRvData? {
            return OrderActiveStateItemRendererData(data, LayoutConfigData(marginBottom = R.dimen.sushi_spacing_extra, marginStart = R.dimen.sushi_spacing_page_side, marginEnd = R.dimen.sushi_spacing_page_side))
        }

        fun buildTitleSubtitleButton(data: RestaurantSectionSingleItemData<TitleSubtitleButtonData>?): UniversalRvData? {
            return TitleSubtitleButtonRendererData(data?.data, LayoutConfigData(marginBottom = R.dimen.sushi_spacing_extra, marginStart = R.dimen.sushi_spacing_page_side, marginEnd = R.dimen.sushi_spacing_page_side))
        }

        /**
         * Picks the card type that matches the saved cart, takeaway or order, and updates the
         * card's item count only if its type2 equals that type. The count is the cart's item count
         * when the cart belongs to holder's restaurant and 0 otherwise. The item's position
         * argument is rendererDataList's size at call time.
         */
        fun buildActionCard(data: BaseActionCardData?, rendererDataList: ArrayList<UniversalRvData>, holder: RestaurantMetaDataHolder?, sectionType: String?): UniversalRvData? {
            val cart = OrderUtils.getSavedCart()
            // A missing saved cart fails the isPickup == true test and selects the ORDER type.
            val type = (if (cart?.isPickup == true) BaseAdditionalActionCardData.ActionCardType.TYPE_TAKEAWAY else BaseAdditionalActionCardData.ActionCardType.TYPE_ORDER).type

            (data?.additionalData as? BaseAdditionalActionCardData)?.let { additionalData ->
                if (additionalData.type2 == type) {
                    // Example: a pickup cart and a card whose type2 is TYPE_TAKEAWAY's type give
                    // the saved count when the cart's resId equals holder.resId, and 0 for another
                    // restaurant or a null holder; a card of the other type keeps its itemCount
                    // untouched.
                    data?.itemCount = if (cart != null && holder != null && cart.resId == holder.resId) OrderPreferences.getCartItemsCount() else 0
                }
            }

            return ActionCardItemRendererData(data, sectionType ?: "", rendererDataList.size)
        }

        fun buildRestaurantHeader(data: RestaurantHeaderData?): UniversalRvData? {
            return RestaurantBasicInfoRendererData(RestaurantInfoData(data))
        }

        /**
         * Returns an address card only when the restaurant's location has a non-empty address and
         * darkKitchen is exactly false. A null or true darkKitchen, or an empty address, returns
         * null. The location comes from the restaurant, and the images and buttons come from the
         * section data.
         */
        fun buildAddress(
                data: RestaurantSectionSingleItemData<RestaurantAddressSectionItemData>?,
                restaurant: Restaurant?
        ): UniversalRvData? {

            val metaData = restaurant?.metaData
            val location = metaData?.location
            val address = location?.address

            if (!address.isNullOrEmpty() && location?.darkKitchen == false) {
                val addressSectionData = RestaurantAddressSectionItemData(
                        location,
                        data?.data?.images,
                        data?.data?.buttons
                )
                return RestaurantAddressCardRendererData(addressSectionData)
            } else {
                return null
            }
        }

        /**
         * The holder's bookmark count is updated first as a side effect; the bar itself wraps the
         * button list unchanged, null included.
         */
        fun buildUserActionBar(data: RestaurantSectionMultipleItemData<UserActionButton>?, holder: RestaurantMetaDataHolder?): UniversalRvData? {
            updateBookmarkCount(data, holder)
            return ItemResInfoBarData(data?.data)
        }

        /**
         * For every button whose type matches UserActionButton.bookmarkType, writes its count into
         * the holder, or Int.MIN_VALUE when the payload is not bookmark data or has no count. With
         * several matches, the last one wins; with none, the holder keeps its previous value.
         */
        private fun updateBookmarkCount(data: RestaurantSectionMultipleItemData<UserActionButton>?, holder: RestaurantMetaDataHolder?) {
            data?.data?.forEach { item ->
                if (item.type?.contentEquals(UserActionButton.bookmarkType) == true) {
                    val itemData = item.data as? BookmarkUserActionButtonData
                    holder?.bookmarkCount = itemData?.count ?: Int.MIN_VALUE
                }
            }
        }

        /**
         * Appends a title row followed by one alert item per entry; returns null. The title row is
         * added even when data or its title is null, and its colour falls back to grey 400 when
         * the server gives none.
         */
        fun buildTitleSubtitleAlert(
                data: TitleSubtitleImageAlertData?,
                rendererDataList: ArrayList<UniversalRvData>
        ): UniversalRvData? {

            val itemTitle = ZTextViewItemData(
                    text = TextData(
                            data?.title?.text,
                            data?.title?.color ?: ColorData("grey", "400", null, null),
                            TextSizeData("medium", "200")
                    ),
                    layoutConfigData = LayoutConfigData(
                            paddingBottom = R.dimen.sushi_spacing_mini,
                            paddingStart = R.dimen.sushi_spacing_page_side,
                            paddingEnd = R.dimen.sushi_spacing_page_side
                    )
            )

            RendererDataHelper.addZTextViewItem(
                    itemTitle,
                    rendererDataList
            )
           data?.data?.forEach {
                rendererDataList.add(TitleSubtitleButtonAltertRendererData(it))
            }

            return null
        }

        /**
         * Maps each grid entry to a core-feature item holding title text, subtitle text, image and
         * type, and appends them as one horizontal carousel. The carousel is appended even when
         * the input is null, so it may be empty.
         */
        fun buildCoreFeatures(list: CoreFeaturesGridModel?,
                              rendererDataList: ArrayList<UniversalRvData>): UniversalRvData? {

            val data = arrayListOf<RestaurantCoreFeatureItemData>()

            list?.data?.forEach {
                val item = RestaurantCoreFeatureItemData(
                        it.title?.text,
                        it.subtitle?.text,
                        it.image,
                        it.type
                )
                data.add(item)
            }

            rendererDataList.add(
                    HorizontalRvData(
                            ArrayList(data)
                    )
            )

            return null
        }

        /**
         * Wraps each video in a selective-controls item with a stroke, the restaurant id (0 when
         * resId is null) and fixed spacing, then returns them in a black-background horizontal
         * container. It always returns a container, empty when data is null.
         */
        fun buildVideos(
                data: RestaurantSectionMultipleItemData<RestaurantVideoData>?,
                resId: Int?
        ): UniversalRvData? {

            val list = arrayListOf<UniversalRvData>()

            data?.data?.let {
                it.forEach { item ->
                    val horizontalData = VideoSelectiveControlsType1Data(item)
                    horizontalData.showStroke = true
                    horizontalData.resId = resId ?: 0
                    // Fixed spacing: flat "between" spacing on top and page-side spacing on the
                    // left, with zero bottom and right spacing, so items are separated by their
                    // left gap.
                    horizontalData.spacingConfiguration = object : SpacingConfiguration {

                        override val bottomSpacing: Int get() {
                            return R.dimen.dimen_0
                        }

                        override val topSpacing: Int get() {
                            return R.dimen.sushi_spacing_flat_between
                        }

                        override val leftSpacing: Int get() {
                            return R.dimen.sushi_spacing_page_side
                        }

                        override val rightSpacing: Int get() {
                            return R.dimen.dimen_0
                        }
                    }
                    list.add(horizontalData)
                }
            }

            return HorizontalContainerData(
                    list,
                    ColorData("black", null)
            )
        }

        /**
         * Appends one separator item; by default the C flag is false and the T flag is true, and
         * dividerResId is passed through unchanged.
         */
        fun addSeparator(rendererDataList: ArrayList<UniversalRvData>, dividerResId: Int, showDefaultLineHorizontalC: Boolean = false, showDefaultLineHorizontalT: Boolean = true) {
            rendererDataList.add(ResSeperatorData(showDefaultLineHorizontalC, showDefaultLineHorizontalT, dividerResId))
        }

        /**
         * Appends the review blocks in display order: section header, highlights, editorial
         * review, rating summary, then highlighted reviews, each only when its data exists.
         * hasFakeReviewItem is true when any section on the page is "RES_REVIEWS_TAGS". Returns
         * null.
         */
        fun buildReviews(
                reviewsSection: RestaurantSectionSingleItemData<ReviewSectionItemData>?,
                rendererDataList: ArrayList<UniversalRvData>,
                holder: RestaurantMetaDataHolder?,
                restaurantSectionList: List<RestaurantSectionModel>,
                showExpandedRating: Boolean
        ): UniversalRvData? {

            val hasFakeReviewItem = restaurantSectionList.any { section ->
                section.sectionType == "RES_REVIEWS_TAGS"
            }

            val data = reviewsSection?.data

            data?.let {
                val reviewText = it.reviewSectionText
                if (reviewText != null) {
                    val advisoryData = data.fakeReviewAdvisory
                    // The header receives the fake-review advisory and the hasFakeReviews flag
                    // along with the section text.
                    ReviewRenderers.addSectionHeader(reviewText, rendererDataList, advisoryData, data.hasFakeReviews)
                }

                val highlights = it.reviewHighlights
                if (highlights != null) {
                    ReviewRenderers.addReviewHighlights(highlights, rendererDataList)
                }

                val editorialReview = it.editorialReview
                if (editorialReview != null) {
                    ReviewRenderers.addEditorialReview(editorialReview, rendererDataList, holder?.resId)
                }

                val resRatingMeta = it.resRatingMeta
                if (resRatingMeta != null) {
                    ReviewRenderers.addRatingSummary(resRatingMeta, rendererDataList, data.hasFakeReviews, data.ratingData)
                }

                val highlightedReviews = it.highlightedReviews
                if (highlightedReviews != null) {
                    // Highlighted reviews are given the highlights, rating meta and rating data
                    // again, plus the page-level tag-section flag and showExpandedRating, even
                    // though some of those were already rendered above.
                    ReviewRenderers.addHighlightedReviews(
                        highlightedReviews,
                        rendererDataList,
                        it.reviewHighlights,
                        it.hasFakeReviews,
                        it.resRatingMeta,
                        it.recommendationStatus,
                        it.ratingData,
                        hasFakeReviewItem,
                        showExpandedRating
                    )
                }
            }

            return null
        }

        /**
         * Appends a styled title, the pill row and, for "RES_REVIEWS_TAGS" only, the add/edit and
         * see-all review buttons. RES_POPULAR_TAGS uses a grey-400 medium 200 title; every other
         * id, including null, uses a black regular 500 title with base top padding. Returns null.
         */
        fun buildTagPills(
                data: ResturantSectionTagPillsData?,
                sectionId: String?,
                rendererDataList: ArrayList<UniversalRvData>,
                hasUserAddedReview: Boolean
        ): UniversalRvData? {

            data?.title?.let {
                when (sectionId) {
                    "RES_POPULAR_TAGS" -> {
                        val itemTitle = ZTextViewItemData(
                                text = TextData(
                                        it.text,
                                        ColorData("grey", "400", null, null),
                                        TextSizeData("medium", "200")
                                ),
                                layoutConfigData = LayoutConfigData(
                                        paddingBottom = R.dimen.sushi_spacing_base,
                                        paddingStart = R.dimen.sushi_spacing_base
                                )
                        )
                        RendererDataHelper.addZTextViewItem(itemTitle, rendererDataList)
                    }
                    "RES_REVIEWS_TAGS" -> {
                        val itemTitle = ZTextViewItemData(
                                text = TextData(
                                        it.text,
                                        ColorData("black", null, null, null),
                                        TextSizeData("regular", "500")
                                ),
                                layoutConfigData = LayoutConfigData(
                                        paddingTop = R.dimen.sushi_spacing_base,
                                        paddingBottom = R.dimen.sushi_spacing_base,
                                        paddingStart = R.dimen.sushi_spacing_base
                                )
                        )
                        RendererDataHelper.addZTextViewItem(itemTitle, rendererDataList)
                    }
                    else -> {
                        val itemTitle = ZTextViewItemData(
                                text = TextData(
                                        it.text,
                                        ColorData("black", null, null, null),
                                        TextSizeData("regular", "500")
                                ),
                                layoutConfigData = LayoutConfigData(
                                        paddingTop = R.dimen.sushi_spacing_base,
                                        paddingBottom = R.dimen.sushi_spacing_base,
                                        paddingStart = R.dimen.sushi_spacing_base
                                )
                        )
                        RendererDataHelper.addZTextViewItem(itemTitle, rendererDataList)
                    }
                }
            }

            data?.data?.pills?.let {
                // The pills item carries sectionId so the same pill type can be rendered for both
                // tag sections.
                rendererDataList.add(ReviewTagsPillData(it, sectionId))
            }

            // The review buttons are added after the pills, so they appear below the tags.
            if (sectionId == "RES_REVIEWS_TAGS") {
                addReviewButtons(rendererDataList, hasUserAddedReview = hasUserAddedReview)
            }

            return null
        }

        /**
         * Appends two full-width outline buttons: a large red one with action identifier 6 whose
         * label reads edit or add depending on hasUserAddedReview, then a medium grey one with
         * identifier 5 labelled see all reviews. A null string resource falls back to empty text.
         */
        fun addReviewButtons(rendererDataList: ArrayList<UniversalRvData>, hasUserAddedReview: Boolean) {
            val addReviewButtonText = ResourceUtils.getString(
                    if (hasUserAddedReview) R.string.edit_review else R.string.ncv_add_review
            )

            RendererDataHelper.addZButtonItem(
                    ZButtonItemData(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            "outline",
                            "large",
                            TextData(addReviewButtonText ?: "", null, null),
                            null,
                            null,
                            ActionItemData(actionIdentifier = 6),
                            null,
                            ResourceUtils.getColor(R.color.sushi_red_500),
                            ResourceUtils.getColor(R.color.sushi_red_500),
                            layoutConfigData = LayoutConfigData(
                                    marginTop = R.dimen.sushi_spacing_loose,
                                    marginStart = R.dimen.sushi_spacing_page_side,
                                    marginEnd = R.dimen.sushi_spacing_page_side,
                                    paddingTop = R.dimen.sushi_spacing_macro,
                                    paddingBottom = R.dimen.sushi_spacing_macro
                            )
                    ),
                    rendererDataList
            )

            // The second button has an extra-size top margin and a loose bottom margin, so the
            // pair ends the review tags block with a larger gap.
            val seeAllReviewsButtonText = ResourceUtils.getString(R.string.see_all_reviews_without_count)

            RendererDataHelper.addZButtonItem(
                    ZButtonItemData(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            "outline",
                            "medium",
                            TextData(seeAllReviewsButtonText ?: "", null, null),
                            null,
                            null,
                            ActionItemData(actionIdentifier = 5),
                            null,
                            ResourceUtils.getColor(R.color.sushi_grey_300),
                            ResourceUtils.getColor(R.color.sushi_grey_700),
                            layoutConfigData = LayoutConfigData(
                                    marginTop = R.dimen.sushi_spacing_extra,
                                    marginBottom = R.dimen.sushi_spacing_loose,
                                    marginStart = R.dimen.sushi_spacing_page_side,
                                    marginEnd = R.dimen.sushi_spacing_page_side,
                                    paddingTop = R.dimen.sushi_spacing_macro,
                                    paddingBottom = R.dimen.sushi_spacing_macro
                            )
                    ),
                    rendererDataList
            )
        }

        /**
         * Appends an event item only for "RES_EVENTS"; other section types leave the list
         * unchanged. A null data in that case still adds an item with null event data.
         */
        fun buildEvents(
                data: RestaurantSectionSingleItemData<RestaurantEventItemData>?,
                rendererDataList: ArrayList<UniversalRvData>,
                restaurantSectionModel: RestaurantSectionModel
        ): UniversalRvData? {

            when (restaurantSectionModel.sectionType) {
                "RES_EVENTS" -> {
                    rendererDataList.add(
                        RestaurantEventItemRendererData(restaurantEventItemData = data?.data)
                    )
                }
            }

            return null
        }

        /**
         * Wraps the booking item as given, so null data still yields an item.
         */
        fun buildSectionBooking(data: RestaurantSectionSingleItemData<RestaurantSectionBookingItemData>?): UniversalRvData? {
            return RestaurantSectionBookingRendererData(restaurantSectionBookingItem = data?.data)
        }
    }
}
