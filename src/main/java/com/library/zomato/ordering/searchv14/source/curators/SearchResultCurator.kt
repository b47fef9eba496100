/*
 * Flattens a search API response into the flat list of UniversalRvData rows that a recycler view
 * renders. Each server snippet goes through buildSnippets, which dispatches on the snippet's data
 * class and, for item-list snippets, also on its layout snippetType. It then emits title rows,
 * horizontal or grid item rows, buttons and separators in display order. Several builders mutate
 * the incoming snippet objects in place (span config, bgColor, min lines, spacing, imageRes,
 * filter positions) before adding them, so the returned rows share state with the response. Filter
 * pills for a "filter_info_card" snippet come from the FilterInfo passed in as extra info.
 */
package com.library.zomato.ordering.searchv14.source.curators

import android.graphics.Typeface
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.R
import com.library.zomato.ordering.SnippetDataHelper
import com.library.zomato.ordering.common.OrderPreferences
import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.library.zomato.ordering.searchv14.renderers.RecommendedSearchViewRenderer
import com.library.zomato.ordering.searchv14.viewmodels.ResSeperatorData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getOrNull
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.data.VideoAllControlsType1Data
import com.zomato.ui.android.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.CrystalSnippetConfig
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.interfaces.TitleDataProvider
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.zbutton.ZButtonItemData
import com.zomato.ui.lib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.GridItem
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36Item
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutModel
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.getFloatResource
import com.zomato.ui.lib.utils.getMaxLineCount
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType2Data
import com.zomato.ui.lib.utils.rv.data.ErrorRvData
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.SectionRvData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType2Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * Stateless curator: the instance method only forwards to the companion builders, which hold all
 * the logic and can also be called without an instance.
 */
class SearchResultCurator : UniversalDataCurator<SearchAPIResponse> {

    /**
     * Returns a new list on every call; the response's results are passed through buildSnippets in
     * their server order, and a null results list yields an empty list.
     */
    override fun curateUniversalData(data: SearchAPIResponse, extraInfo: Any?): List<UniversalRvData> {
        val universalRvDataList = mutableListOf<UniversalRvData>()
        // The safe cast turns any extraInfo that is not a SearchData.FilterInfo into null, in
        // which case a "filter_info_card" snippet produces no pill row at all.
        universalRvDataList.addAll(buildSnippets(data.results, extraInfo as? SearchData.FilterInfo))
        return universalRvDataList
    }

    /**
     * Tags a horizontal pill list by kind; buildSnippets passes MIXED_PILLS.name as the third
     * HorizontalRvData argument for the filter pill rail.
     */
    enum class PillsListType {
        MIXED_PILLS,
        SUGGESTED_PILLS,
        APPLIED_PILLS
    }

    companion object {

        /**
         * A filter gets a pill only when it is not hidden and its text is neither null nor empty,
         * so a pill never renders without a label.
         */
        private fun isFilterVisible(filter: FilterObject.FilterItem) : Boolean {
            return !filter.isHidden && !filter.textData?.text.isNullOrEmpty()
        }

        /**
         * Builds the pill row for the filter rail: the filter-dialog button first, when present,
         * then one pill per visible rail filter in rail order. Returns an empty list when
         * filterInfo is null or it has no rail filters, and the caller skips the row in that case.
         */
        fun buildFilterPills(filterInfo: SearchData.FilterInfo?): ArrayList<UniversalRvData> {
            val items = ArrayList<UniversalRvData>()
            // The filter button is added only inside this block, so with an empty or null rail
            // list not even the button pill is produced.
            filterInfo?.railFilters?.takeIf {it.isNotEmpty()}?.let { filters ->

                // adding filter button
                filterInfo.filterDialogObject?.filterButtonState?.let { filterItem ->
                    items.add(PillRenderer.PillData(filterItem))
                }

                // adding filter rail items
                filters.forEachIndexed { index, filterItem ->
                    if (isFilterVisible(filterItem)) {
                        // Records the index within the full rail list, hidden filters included:
                        // for a rail [A hidden, B, C], B gets 1 and C gets 2 even though A has no
                        // pill.
                        filterItem.originalSuggestedPosition = index
                        items.add(PillRenderer.PillData(filterItem))
                    }
                }
            }

            return items
        }

        /**
         * Walks the snippets in order and appends, for each one, its top separator, the rows built
         * from its data, its bottom separator and, when needed, a zero-spacing separator. Unknown
         * data classes add nothing except their separators, or pills for a "filter_info_card". The
         * filterInfo default of null lets callers without filters reuse the builder.
         */
        fun buildSnippets(
            snippets: List<SnippetResponseData>?,
            filterInfo: SearchData.FilterInfo? = null
        ): List<UniversalRvData> {
            val items: MutableList<UniversalRvData> = ArrayList()

            // Process the snippet response
            snippets?.forEach { snippet ->
                val snippetData = snippet.snippetData
                val layoutData: LayoutData? = snippet.layoutData
                // snippetType is only consulted for SnippetItemListResponse data, for the bottom
                // button style and for the "filter_info_card" fallback; it is null whenever
                // layoutData is missing.
                val snippetType: String? = layoutData?.snippetType

                SnippetDataHelper.validate(snippetData)

                // Check for top separator
                val config: CrystalSnippetConfig? = snippet.snippetConfig
                // The separator object is added as a row itself, before any of the snippet's own
                // rows.
                config?.topSeparator?.crystalSeparatorType?.let {
                    items.add(it)
                }

                // Reset per snippet; it only becomes true in the default item-list branch when a
                // non-white background colour is applied, and it decides whether a zero-spacing
                // separator closes this snippet.
                var isSnippetDataBuilt = false
                // Assigned exactly once in each item-list branch; other data classes never read
                // it.
                val itemList: List<UniversalRvData>?

                when (snippetData) {
                    is SnippetItemListResponse<*> -> {
                        // Carousel, type 36 and tag layouts get dedicated row shapes; every other
                        // layout type falls to the generic titled list, grid or horizontal-rail
                        // handling.
                        when (snippetType) {
                            "image_text_snippet_type_19", "image_text_snippet_type_16" -> {
                                val carouselGalleryItems =
                                    ArrayList<CarouselGalleryItem>()
                                itemList = snippetData.itemList
                                // Only type 19 and type 16 items are wrapped, tagged "type_19" or
                                // "type_16"; any other item class in the list is dropped, and the
                                // carousel row is still added when nothing matched.
                                itemList?.forEach { snippetItem ->
                                    if (snippetItem is ImageTextSnippetDataType19) {
                                        carouselGalleryItems.add(
                                            CarouselGalleryItem(
                                                "type_19",
                                                snippetItem
                                            )
                                        )
                                    }
                                    if (snippetItem is ImageTextSnippetDataType16) {
                                        carouselGalleryItems.add(
                                            CarouselGalleryItem(
                                                "type_16",
                                                snippetItem
                                            )
                                        )
                                    }
                                }
                                // Null when the snippet has no layoutData, in which case the
                                // carousel receives null rather than false.
                                val shouldAutoScroll: Boolean? = layoutData?.shouldAutoScroll
                                items.add(
                                    ZCarouselGalleryRvData(
                                        carouselGalleryItems,
                                        shouldAutoScroll
                                    )
                                )
                            }
                            "image_text_snippet_type_36" -> {
                                // Items of any other class are filtered out, so the type 36 row
                                // holds only ImageTextSnippetDataType36 entries.
                                val imageTextSnippetDataType36s = ArrayList<ImageTextSnippetDataType36>()
                                itemList = snippetData.itemList
                                itemList?.forEach { snippetItem ->
                                    if (snippetItem is ImageTextSnippetDataType36) {
                                        imageTextSnippetDataType36s.add(snippetItem)
                                    }
                                }
                                // Unlike the generic branch, this title row is added even when the
                                // title text and image are empty, with no background colour and no
                                // visibility LiveData. Letter spacing is 0 only when
                                // letterSpacingDisabled is true; null or false use the
                                // letter_spacing_2 resource.
                                items.add(
                                    TitleRvData(
                                        snippetData.titleData,
                                        snippetData.subtitleData,
                                        null,
                                        snippetData.rightButton,
                                        snippetData.titleImage,
                                        false,
                                        null,
                                        if (snippetData.letterSpacingDisabled == true) 0.toFloat() else ResourceUtils.getFloat(R.dimen.letter_spacing_2),
                                        null,
                                        snippetData.verticalSubtitles?.filterNotNull()
                                    )
                                )
                                // All type 36 items share one row placed right after their title.
                                items.add(ImageTextSnippetDataType36Item(imageTextSnippetDataType36s))
                            }
                            "tag_layout_type_1" -> {
                                val tagItems = ArrayList<TagLayoutItemDataType1>()
                                itemList = snippetData.itemList
                                // The list is copied only when it is an ArrayList; any other List
                                // implementation leaves tagItems empty, and a null list does too.
                                itemList?.let {
                                    if (it is ArrayList<*>) {
                                        with(it) {
                                            // The cast is unchecked, so the elements are added
                                            // without checking their class.
                                            tagItems.addAll(it as ArrayList<TagLayoutItemDataType1>)
                                        }
                                    }
                                }
                                items.add(
                                    TitleRvData(
                                        snippetData.titleData,
                                        snippetData.subtitleData,
                                        null,
                                        snippetData.rightButton,
                                        snippetData.titleImage,
                                        false,
                                        null,
                                        if (snippetData.letterSpacingDisabled == true) 0.toFloat() else ResourceUtils.getFloat(R.dimen.letter_spacing_2),
                                        null,
                                        snippetData.verticalSubtitles?.filterNotNull()
                                    )
                                )
                                // The tag layout row follows the title row in the same way as the
                                // type 36 branch.
                                items.add(TagLayoutDataType1(tagItems))
                            }
                            else -> {
                                // add a separator if bgColor is not white.
                                addSeparatorIfNotWhite(snippetData.bgColor, items)

                                /**
                                 * Lets iterate on all the item list item
                                 * and set up their span and background color
                                 */
                                val bgColor = snippetData.bgColor
                                // Before this, a zero-spacing separator was added ahead of the
                                // section when bgColor is set and its type is not exactly "white".
                                itemList = snippetData.itemList
                                // Items are mutated in place before any are added, so both grid
                                // and horizontal paths see the span and background settings.
                                itemList?.forEach { snippetItem ->
                                    /** Setup layoutConfig if applicable **/
                                    if (layoutData != null) {
                                        (snippetItem as? SpanLayoutProvider)?.apply {
                                            // Each SpanLayoutProvider item gets its own
                                            // SpanLayoutConfig derived from the snippet's
                                            // layoutData; items not implementing the interface are
                                            // left unchanged.
                                            spanLayoutConfig =
                                                SpanLayoutConfig.Companion.fromLayoutData(layoutData)
                                        }
                                    }
                                    // The snippet's background colour overrides each BgColorHolder
                                    // item's colour, including a "white" one.
                                    if (bgColor != null) {
                                        (snippetItem as? BgColorHolder)?.let { bgColorHolder ->
                                            bgColorHolder.bgColor = bgColor
                                        }
                                    }
                                }
                                // A null item list skips the title, items and bottom button
                                // entirely, so such a snippet contributes only its separators.
                                itemList?.let {
                                    // Send visibleLD null if no listaction
                                    val visibleLD: MutableLiveData<Boolean>? =
                                        if (snippetData.listAction == null) null else MutableLiveData()
                                    // A "white" colour type, compared case-insensitively here, is
                                    // treated as no background and keeps isSnippetDataBuilt false;
                                    // any other non-null colour is passed to the rows and marks
                                    // the snippet for a trailing zero-spacing separator.
                                    val bgColorData: ColorData? =
                                        if ("white".equals(snippetData.bgColor?.type, ignoreCase = true)) {
                                            isSnippetDataBuilt = false
                                            null
                                        } else {
                                            isSnippetDataBuilt = snippetData.bgColor != null
                                            snippetData.bgColor
                                        }
                                    if (!TextUtils.isEmpty(snippetData.titleData?.text)
                                        || !TextUtils.isEmpty(snippetData.titleImage?.url)
                                    ) {
                                        // The title row is added only if there is title text or a
                                        // title image URL. It shares visibleLD with the list
                                        // action so both observe the same LiveData, which is null
                                        // when there is no list action.
                                        items.add(
                                                TitleRvData(
                                                        snippetData.titleData,
                                                        snippetData.subtitleData,
                                                        bgColorData,
                                                        snippetData.rightButton,
                                                        snippetData.titleImage,
                                                        false,
                                                        null,
                                                        if (snippetData.letterSpacingDisabled == true) 0.toFloat() else ResourceUtils.getFloat(R.dimen.letter_spacing_2),
                                                        visibleLD,
                                                        snippetData.verticalSubtitles?.filterNotNull()
                                                )
                                        )
                                    }
                                    // Grid items are added one by one as top-level rows rather
                                    // than wrapped in a horizontal rail, and each GridItem is
                                    // flagged so it can lay itself out as a grid cell.
                                    if (layoutData?.layoutType == "grid") {
                                        itemList.forEach { snippetItem ->
                                            (snippetItem as? GridItem)?.isGridItem = true
                                            if (snippetItem is ImageTextSnippetDataType24) {
                                                snippetItem.id?.let {
                                                    // A type 24 item whose id is in the stored
                                                    // hidden-snippet set is skipped. One with a null id
                                                    // falls through the elvis and is always added,
                                                    // because the let block returns Unit, not null, once
                                                    // an id exists.
                                                    if (!OrderPreferences.getHiddenSnippetIds()
                                                                    .contains(it)) {
                                                        items.add(snippetItem)
                                                    }
                                                }
                                                        ?: items.add(snippetItem)
                                            } else {
                                                items.add(snippetItem)
                                            }
                                        }
                                    } else {
                                        // A copy is taken so that appending the list action does
                                        // not change snippetData.itemList, which is also used for
                                        // line measuring below.
                                        val rvItems: MutableList<UniversalRvData> =
                                                ArrayList(itemList)
                                        val listAction: ZHorizontalListActionData? =
                                                snippetData.listAction
                                        if (listAction != null) {
                                            // The list action is appended as the last item of the
                                            // rail and gets the same LiveData that was given to
                                            // the title row.
                                            snippetData.listAction?.visibleLD =
                                                    visibleLD
                                            rvItems.add(listAction)
                                        }
                                        // Min-line measuring is chosen by the first item only: a
                                        // list starting with type 3 measures every type 3 item,
                                        // and any items of other classes are skipped by the safe
                                        // cast.
                                        val firstItem = itemList.getOrNull(0)
                                        if (firstItem is ImageTextSnippetDataType3) {
                                            itemList.forEach { imageTextSnippetData ->
                                                (imageTextSnippetData as?
                                                        ImageTextSnippetDataType3)?.apply {
                                                    // Both measures run again for every item, over the
                                                    // whole list, so each type 3 item ends up with the
                                                    // same minimum title and subtitle lines and cards in
                                                    // the rail line up.
                                                    subtitleMinLines = measureSubtitleLines(itemList)
                                                    titleMinLines = measureTitleLines(itemList)
                                                }
                                            }
                                        }

                                        // Type 41 rails only equalise title lines; subtitles are
                                        // not measured.
                                        if (firstItem is ImageTextSnippetDataType41) {
                                            itemList.forEach { imageTextSnippetData ->
                                                (imageTextSnippetData as?
                                                        ImageTextSnippetDataType41)?.apply {
                                                    titleMinLines = measureTitleLines(itemList)
                                                }
                                            }
                                        }

                                        // A background layout model switches the rail to the
                                        // overlay variant; either way the rail uses rvItems and
                                        // the same bgColorData.
                                        val bgLayout: BGLayoutModel? =
                                                snippetData.bgLayout
                                        if (bgLayout != null) {
                                            items.add(
                                                    HorizontalOverlayRvData(
                                                            bgLayout,
                                                            rvItems,
                                                            bgColorData
                                                    )
                                            )
                                        } else {
                                            items.add(
                                                    HorizontalRvData(
                                                            rvItems,
                                                            bgColorData
                                                    )
                                            )
                                        }
                                    }
                                    // The bottom button row is added only when the button exists
                                    // and its text is non-empty, and it follows the title and item
                                    // rows in both grid and rail layouts.
                                    if (snippetData.bottomButton != null && !TextUtils.isEmpty(
                                                        snippetData.bottomButton?.text
                                                )
                                    ) {
                                        // For layout "image_text_snippet_type_38" the button wraps
                                        // its content; every other layout gets a full-width
                                        // button.
                                        val width: Int =
                                            if ("image_text_snippet_type_38".equals(
                                                            snippetType
                                                    )
                                            ) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                                        val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
                                        // A missing button type or size falls back to "solid" and
                                        // "large".
                                        val type: String? =
                                            snippetData.bottomButton?.type
                                                    ?: "solid"
                                        val size: String? =
                                            snippetData.bottomButton?.size
                                                    ?: "large"
                                        val title = TextData(snippetData.bottomButton?.text ?: "")
                                        val rightActionItemData: ActionItemData? =
                                                snippetData.bottomButton?.clickAction
                                        // The button is always given the sushi_red_400 colour as a
                                        // static colour, whatever colour the server sent.
                                        val bgColorRes: Int =
                                            ResourceUtils.getColor(R.color.sushi_red_400)
                                        val startIcon: IconData? =
                                            snippetData.bottomButton?.prefixIcon
                                        val endIcon: IconData? =
                                            snippetData.bottomButton?.suffixIcon
                                        // Only type 38 gets explicit zero outer spacing plus
                                        // macro, micro and base padding resources; other layouts
                                        // use LayoutConfigData defaults.
                                        val layoutConfigData: LayoutConfigData =
                                            if ("image_text_snippet_type_38".equals(snippetType)) LayoutConfigData(
                                                R.dimen.dimen_0,
                                                R.dimen.dimen_0,
                                                0,
                                                0,
                                                R.dimen.sushi_spacing_macro,
                                                R.dimen.sushi_spacing_macro,
                                                R.dimen.sushi_spacing_micro,
                                                R.dimen.sushi_spacing_base
                                        ) else LayoutConfigData()
                                        // Icons are not continuous with the text, and the resolved
                                        // red is passed as staticColor, unlike the action snippet
                                        // button below, which passes buttonColor.
                                        val buttonData = ZButtonItemData(width, height, type, size, title, startIcon,
                                                endIcon, rightActionItemData, staticColor = bgColorRes,
                                                isIconContinuous = false, layoutConfigData = layoutConfigData
                                        )
                                        // The button row carries the section background colour and
                                        // the button's tracking data list.
                                        items.add(
                                                ZButtonItemRendererData(
                                                        buttonData,
                                                        bgColorData,
                                                        snippetData.bottomButton?.trackingDataList
                                                )
                                        )
                                    }
                                }
                            }
                        }

                    }
                    is ImageTextSnippetDataType20 -> {
                        // Every side reads the page-side spacing resource on each access, because
                        // these are getters, so the snippet is inset equally on all four sides.
                        snippetData.spacingConfiguration = object : SpacingConfiguration {
                            override val bottomSpacing: Int get() {
                                return ResourceUtils.getDimensionPixelOffset(
                                    R.dimen.sushi_spacing_page_side
                                )
                            }

                            override val topSpacing: Int get() {
                                return ResourceUtils.getDimensionPixelOffset(
                                    R.dimen.sushi_spacing_page_side
                                )
                            }

                            override val rightSpacing: Int get() {
                                return ResourceUtils.getDimensionPixelOffset(
                                    R.dimen.sushi_spacing_page_side
                                )
                            }

                            override val leftSpacing: Int get() {
                                return ResourceUtils.getDimensionPixelOffset(
                                    R.dimen.sushi_spacing_page_side
                                )
                            }
                        }
                        items.add(snippetData)
                    }
                    is VideoTextSnippetDataType2 -> {
                        // Only the bottom spacing is overridden here, set to the extra spacing
                        // resource, and the snippet is then added as its own row.
                        snippetData.spacingConfiguration = object : SpacingConfiguration {
                            override val bottomSpacing: Int get() {
                                return ResourceUtils.getDimensionPixelOffset(
                                    R.dimen.sushi_spacing_extra
                                )
                            }
                        }
                        items.add(snippetData)
                    }
                    is ImageTextSnippetDataType12 -> {
                        items.add(snippetData)
                    }
                    is VideoTextSnippetDataType1 -> {
                        // The type 1 video snippet is not added itself; a new showcase data object
                        // is filled from it by setFrom and that object is added.
                        val zVideoShowcaseSnippetData = ZVideoShowcaseSnippetData()
                        zVideoShowcaseSnippetData.setFrom(snippetData)
                        items.add(zVideoShowcaseSnippetData)
                    }
                    is ViewPagerSnippetType1Data -> {
                        items.add(snippetData)
                    }
                    is ViewPagerSnippetType2Data -> {
                        items.add(snippetData)
                    }
                    is SimpleRestaurantCardType1 -> {
                        items.add(snippetData)
                    }
                    is ImageTextSnippetDataType28 -> {
                        items.add(snippetData)
                    }
                    is ErrorRvData -> {
                        // Any image the error data carried is replaced by the empty-cart image
                        // before it is wrapped for the error renderer.
                        snippetData.imageRes = EmptyStateImages.EMPTY_CART_ICON_RES
                        items.add(ErrorType1Renderer.ErrorType1RVData(snippetData))
                    }
                    is SectionRvData -> {
                        items.add(SectionHeaderVR.Data(snippetData))
                    }
                    is ActionSnippetType2Data -> {
                        // A null buttonData makes this snippet add nothing. Otherwise the button
                        // is full-width and wrap-height, and the snippet's tracking list is moved
                        // onto the renderer data.
                        snippetData.buttonData?.let {
                            val width: Int = ViewGroup.LayoutParams.MATCH_PARENT
                            val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
                            val type: String? = it.type
                            val size: String? = it.size
                            val title = TextData(it.text ?: "")
                            val startIcon: IconData? = it.prefixIcon
                            val rightActionItemData: ActionItemData? =
                                it.clickAction
                            // With no server colour the button defaults to ColorData("red",
                            // "400").
                            val bgColor: ColorData = it.color
                                    ?: ColorData("red", "400")
                            val endIcon: IconData? = it.suffixIcon
                            val zButtonItemData = ZButtonItemData(
                                            width,
                                            height,
                                            type,
                                            size,
                                            title,
                                            startIcon,
                                            endIcon,
                                            rightActionItemData,
                                            buttonColor = bgColor
                                    )
                            val zButtonItemRendererData = ZButtonItemRendererData(
                                    zButtonItemData
                            )
                            zButtonItemRendererData.trackingDataList = snippetData.trackingDataList
                            items.add(zButtonItemRendererData)
                        }
                    }
                    is ActionSnippetType1Data -> {
                        val actionDataType1 = snippetData
                        // The button's URL is set only when the click action's data is a
                        // DeeplinkActionData; any other action kind leaves it null, and missing
                        // image, title or subtitle give null fields.
                        items.add(
                            ActionButtonData(
                                actionDataType1.image?.url,
                                null,
                                actionDataType1.title?.text,
                                (actionDataType1.clickAction?.actionData as? DeeplinkActionData)?.url,
                                null,
                                null,
                                null,
                                subtitle = actionDataType1.subtitle?.text
                            ).apply {
                                trackingDataList = actionDataType1.trackingDataList
                            })
                    }
                    is TextSnippetType1Data -> {
                        // The title is shown as a plain text row coloured with the theme's primary
                        // text colour attribute.
                        items.add(
                            ZTextViewItemRendererData(
                                ZTextViewItemData(
                                    ZTextData.Companion.create(
                                        25,
                                        snippetData.titleData
                                    ),
                                    textColorAttr = android.R.attr.textColorPrimary
                                )
                            )
                        )
                    }
                    is TextSnippetType2Data -> {
                        items.add(snippetData)
                    }
                    is AutoSuggestData.RecommendedSearchData -> {
                        items.add(RecommendedSearchViewRenderer.Data(snippetData))
                    }
                    is VideoTextSnippetDataType3 -> {
                        // The type 3 video snippet expands into up to three rows, title, video and
                        // description, each added only when its data is present or its text
                        // non-empty.
                        if (!TextUtils.isEmpty(snippetData.title?.text)) {
                            items.add(
                                TitleRvData(
                                    snippetData.title, null, null, letterSpacing = ResourceUtils.getFloat(
                                        R.dimen.letter_spacing_2
                                    )
                                )
                            )
                        }
                        val video = snippetData.video
                        if (video != null) {
                            // The video row gets rounded corners and a sushi_black thumbnail
                            // background.
                            val videoAllControlsType1Data = VideoAllControlsType1Data(video)
                            videoAllControlsType1Data.makeCornersRounded = true
                            videoAllControlsType1Data.thumbBackgroundColor =
                                ResourceUtils.getColor(R.color.sushi_black)
                            items.add(videoAllControlsType1Data)
                        }
                        // The description row uses the theme's secondary text colour attribute.
                        if (!TextUtils.isEmpty(snippetData.description?.text)) {
                            items.add(
                                ZTextViewItemRendererData(
                                    ZTextViewItemData(
                                        ZTextData.Companion.create(
                                            13,
                                            snippetData.description
                                        ),
                                        textColorAttr = android.R.attr.textColorSecondary
                                    )
                                )
                            )
                        }
                    }
                    else -> {
                        // The match ignores case; unknown snippets of any other type produce no
                        // rows besides their separators.
                        if ("filter_info_card".equals(snippetType, ignoreCase = true)) {
                            val list = buildFilterPills(filterInfo)
                            if (list.isNotEmpty()) {
                                // The row is skipped when no pills were built, so a missing or
                                // empty filter rail leaves no empty strip.
                                items.add(HorizontalRvData(list, null, PillsListType.MIXED_PILLS.name))
                            }
                        }
                    }
                }

                // Check for bottom separator
                snippet.snippetConfig?.bottomSeparator?.crystalSeparatorType?.let {
                    // The bottom separator is added after the snippet's own rows, so it lands
                    // before the zero-spacing separator below.
                    items.add(it)
                }

                // add a zero spacing separator after a list built with a non-white background
                if (items.isNotEmpty() && isSnippetDataBuilt) {
                    // items is never empty here when isSnippetDataBuilt is true, because the rail
                    // or grid rows were just added.
                    val lastItem = items.getOrNull(items.size - 1)
                    val bgColorHolder =
                        (lastItem as? HorizontalRvData)?.horizontalListItems as? BgColorHolder
                    // When the last row is not a HorizontalRvData, or its horizontalListItems is
                    // not a BgColorHolder, the left side is null, null differs from "white", and
                    // the separator is added.
                    if (bgColorHolder?.bgColor?.type != "white") {
                        addZeroSpacingSeparator(items)
                    }
                }
            }
            return items
        }

        /**
         * Collects each item's title text, with "" for items that are not TitleDataProviders or
         * have no title, and hands them to getMaxLineCount with the medium font, the
         * sushi_textsize_300 size and the width of one item. Returns Int.MIN_VALUE when the font
         * cannot be loaded.
         */
        private fun measureTitleLines(itemList: List<UniversalRvData>): Int {
            val titles: MutableList<String> = ArrayList()
            for (universalRvData in itemList) {
                val titleDataProvider = universalRvData as? TitleDataProvider
                val title = titleDataProvider?.titleData?.text ?: ""
                titles.add(title)
            }
            val padding: Float =
                ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side) * 2
            val numItems: Float = ResourceUtils.getContext().getFloatResource(
                R.dimen.items_per_screen_image_text_type_3
            )
            // One item's width is the screen width minus both page-side paddings, divided by the
            // items-per-screen resource: for a 1080 px screen, 16 px padding and 2.5 items, (1080
            // - 32) / 2.5 = 419.2, truncated to 419.
            val itemWidth: Int = ((ViewUtils.getScreenWidth() - padding) / numItems).toInt()
            // Titles use one page-side spacing as their side padding, while subtitles below use
            // two.
            val textSidePadding: Float =
                ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)
            val titlesTypeface: Typeface? = ResourcesCompat.getFont(
                ResourceUtils.getContext(),
                R.font.okra_medium
            )
            // Math.max against Int.MIN_VALUE leaves the helper's value unchanged, so the result is
            // whatever getMaxLineCount returns, or Int.MIN_VALUE without a font.
            val maxTitleLines = if (titlesTypeface == null) Int.MIN_VALUE else Math.max(
                Int.MIN_VALUE,
                getMaxLineCount(
                    ResourceUtils.getContext(),
                    titles,
                    Int.MIN_VALUE.toFloat(),
                    textSidePadding,
                    titlesTypeface,
                    ResourceUtils.getDimension(R.dimen.sushi_textsize_300),
                    itemWidth.toFloat()
                )
            )
            return maxTitleLines
        }

        /**
         * Works like measureTitleLines but reads only ImageTextSnippetDataType3 subtitles, with ""
         * for other items. It measures with the regular font, the sushi_textsize_200 size and the
         * same per-item width.
         */
        private fun measureSubtitleLines(itemList: List<UniversalRvData>): Int {
            val subtitles: MutableList<String> = ArrayList()
            for (universalRvData in itemList) {
                val imageTextSnippetDataType3 = universalRvData as? ImageTextSnippetDataType3
                val subtitle =
                    imageTextSnippetDataType3?.subtitleData?.text ?: ""
                subtitles.add(subtitle)
            }
            val padding: Float =
                ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side) * 2
            val numItems: Float = ResourceUtils.getContext().getFloatResource(
                R.dimen.items_per_screen_image_text_type_3
            )
            val itemWidth: Int = ((ViewUtils.getScreenWidth() - padding) / numItems).toInt()
            // The side padding is the page-side spacing counted twice, e.g. 16 + 16 = 32 px.
            val textSidePadding: Float =
                ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side) + ResourceUtils.getDimension(
                    R.dimen.sushi_spacing_page_side
                )
            val subtitlesTypeface: Typeface? = ResourcesCompat.getFont(
                ResourceUtils.getContext(),
                R.font.okra_regular
            )
            // Falls back to Int.MIN_VALUE when the regular font cannot be loaded; otherwise it is
            // the helper's own result.
            val maxSubtitleLines = if (subtitlesTypeface == null) Int.MIN_VALUE else Math.max(
                Int.MIN_VALUE,
                getMaxLineCount(
                    ResourceUtils.getContext(),
                    subtitles,
                    Int.MIN_VALUE.toFloat(),
                    textSidePadding,
                    subtitlesTypeface,
                    ResourceUtils.getDimension(R.dimen.sushi_textsize_200),
                    itemWidth.toFloat()
                )
            )
            return maxSubtitleLines
        }

        /**
         * The colour type is compared exactly with "white", so a null colour or a type of exactly
         * "white" adds nothing.
         */
        private fun addSeparatorIfNotWhite(bgColor: ColorData?, items: MutableList<UniversalRvData>) {
            if (bgColor != null && bgColor.type != "white") {
                addZeroSpacingSeparator(items)
            }
        }

        /**
         * Adds a separator row whose spacing configuration returns 0 for every side, used to break
         * up coloured sections without adding visible space.
         */
        private fun addZeroSpacingSeparator(items: MutableList<UniversalRvData>) {
            val spacingConf: SpacingConfiguration = object : SpacingConfiguration {
                override val topSpacing: Int get() {
                    return 0
                }

                override val bottomSpacing: Int get() {
                    return 0
                }

                override val leftSpacing: Int get() {
                    return 0
                }

                override val rightSpacing: Int get() {
                    return 0
                }
            }
            // A new spacing object and separator are created on every call, so each separator row
            // is a distinct instance.
            items.add(ResSeperatorData(false, false, 0, spacingConf))
        }
    }
}
