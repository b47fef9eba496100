/*
 * Turns an instructions fetch response into a flat list of recycler-view rows, and registers each
 * text field and checkbox in a caller-supplied map keyed by item id. buildItems walks the response
 * items in order. For each visible item it adds the top separator, then the item's rows through
 * addSnippetItems, then the bottom separator. It ends with a title row for the response's bottom
 * text. Map entries and rows are filled by mutation, so a registered field and its row are the
 * same object.
 */
package com.library.zomato.ordering.instructions.viewmodel.builder

import com.library.zomato.ordering.R
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.crystalrevolution.data.CrystalSnippetItemsData
import com.library.zomato.ordering.crystalrevolution.data.TextFieldData
import com.library.zomato.ordering.crystalrevolution.util.StringMatcher
import com.library.zomato.ordering.instructions.data.InstructionsFetchResponse
import com.library.zomato.ordering.instructions.data.formField.CheckBoxModel
import com.library.zomato.ordering.instructions.data.formField.FormField
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.TextSizeData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class DefaultInstructionsRvMapper : InstructionsRvMapper {
    /**
     * Returns a new list on each call. A null response or null item list yields an empty list and
     * leaves the map untouched, and a repeated id overwrites the earlier map entry.
     */
    override fun buildItems(
        response: InstructionsFetchResponse?,
        instructionsMap: MutableMap<String, FormField>
    ): MutableList<UniversalRvData> {
        val items: MutableList<UniversalRvData> = ArrayList()
        // Counts only text fields that have an id; the count decides at the end whether a lone
        // field gets focus.
        var textFieldsCount = 0
        response?.items?.forEach { item ->
            when {
                // A hidden item adds nothing: no separators, no rows and no map entry. Because no
                // override map is passed, only the item's own shouldHide flag decides.
                isSnippetHidden(item, null) -> {
                }
                else -> {
                    item.snippetConfig?.topSeparator?.crystalSeparatorType?.let {
                        items.add(it as UniversalRvData)
                    }
                    val fieldKey = item.id
                    // The item id is written into the field so the field and its map key agree. A
                    // field without an id is still shown, but it is neither registered nor
                    // counted.
                    if (item.snippetData is TextFieldData) {
                        fieldKey?.let {
                            (item.snippetData as TextFieldData).id = fieldKey
                            instructionsMap[fieldKey] = item.snippetData as FormField
                            textFieldsCount+=1
                        }
                    }

                    // Checkboxes are registered the same way but do not count toward the focus
                    // rule.
                    if (item.snippetData is CheckBoxModel) {
                        fieldKey?.let {
                            (item.snippetData as CheckBoxModel).id = fieldKey
                            instructionsMap[fieldKey] = item.snippetData as FormField
                        }
                    }

                    addSnippetItems(
                        item,
                        items
                    )

                    item.snippetConfig?.bottomSeparator?.crystalSeparatorType?.let {
                        items.add(it as UniversalRvData)
                    }
                }
            }
        }
        response?.let {
            // The bottom text always becomes the last row, styled "regular" at size "200".
            it.bottomText?.let { item ->
                val titleData = TextData(
                    item.text,
                    item.color,
                    TextSizeData("regular", "200")
                )
                items.add(
                    TitleRvData(
                        null,
                        titleData,
                        null,
                        letterSpacing = ResourceUtils.getFloat(R.dimen.letter_spacing_2)
                    )
                )
            }
        }


        // With two text fields that have ids, the count is 2 and no field is focused. With exactly
        // one, the first TextFieldData row gets shouldBeFocusedAtStart, and the map sees it too
        // because it holds the same object.
        if (textFieldsCount == 1) {
            items.firstOrNull {
                it is TextFieldData
            }?.apply {
                (this as? TextFieldData)?.shouldBeFocusedAtStart = true
            }
        }

        return items
    }


    /**
     * A map entry for the snippet's identifier wins and is also written back into shouldHide; an
     * entry holding null counts as visible. Otherwise a missing config or flag means visible.
     */
    private fun isSnippetHidden(
        itemData: CrystalSnippetItemsData,
        hiddenSnippetsMap: Map<String, Boolean>?,
    ): Boolean {

        // An entry in the map overrides the snippet's own hidden flag
        if (hiddenSnippetsMap != null && hiddenSnippetsMap.containsKey(itemData.snippetConfig?.identifier)) {
            itemData.snippetConfig?.shouldHide = hiddenSnippetsMap[itemData.snippetConfig?.identifier]
            return hiddenSnippetsMap[itemData.snippetConfig?.identifier] ?: false
        }

        return itemData.snippetConfig?.shouldHide ?: false

    }

    /**
     * The optional parameters let a caller substitute the rows and drop grid cards by postback
     * params or by an id pattern. buildItems passes none of them.
     */
    private fun addSnippetItems(
        item: CrystalSnippetItemsData,
        items: MutableList<UniversalRvData>,
        overriddenDataList: List<UniversalRvData>? = null,
        postbackParamsToSkip: HashSet<String>? = null,
        postbackRegexToSkip: StringMatcher? = null,
    ) {
        val snippetData = item.snippetData
        if (snippetData is SnippetItemListResponse<*>) {
            // For a carousel, only type-19 entries become gallery items and all others are
            // dropped. No title, list action or background row is added for this snippet.
            if (item.layoutConfig?.snippetType == "image_text_snippet_type_19") {
                val carouseItems = mutableListOf<CarouselGalleryItem>()
                snippetData.itemList?.forEach { galleryItem ->
                    when (galleryItem) {
                        is ImageTextSnippetDataType19 -> {
                            carouseItems.add(
                                CarouselGalleryItem(
                                    "type_19",
                                    galleryItem
                                )
                            )
                        }
                    }
                }
                items.add(
                    ZCarouselGalleryRvData(
                        carouseItems,
                        item.layoutConfig?.shouldAutoScroll
                    )
                )
                return
            }

            val spanLayoutConfig = item.layoutConfig

            val defaultBgColor = snippetData.bgColor

            // Span layout and background are applied to the response's own items before the
            // override list is chosen, so overriding rows do not receive them.
            snippetData.itemList?.forEach {
                if (spanLayoutConfig != null) {
                    (it as? SpanLayoutProvider)?.spanLayoutConfig = SpanLayoutConfig.fromLayoutData(spanLayoutConfig)
                }
                if (defaultBgColor != null) {
                    (it as? BgColorHolder)?.bgColor = defaultBgColor
                }
            }

            val newSnippetDataList = overriddenDataList ?: snippetData.itemList

            if (newSnippetDataList != null) {
                // Created only when there is a list action. The title's right button and, in the
                // horizontal layout, the list action share this one LiveData, so both react to the
                // same value.
                val horizontalSnippetVisibility: MutableLiveData<Boolean>? =
                    snippetData.listAction?.let {
                        MutableLiveData<Boolean>()
                    }

                // A white background is passed on as no background
                val loadMoreBg =
                    if (
                        "white".equals(snippetData.bgColor?.type, true)
                    )
                        null
                    else
                        snippetData.bgColor

                // A title row is added unless both the title text and the title image URL are
                // empty.
                if (!(TextUtils.isEmpty(snippetData.titleData?.text) && TextUtils.isEmpty(
                        snippetData.titleImage?.url
                    ))
                ) {
                    val letterSpaceBetweenTitle =
                        if (snippetData.letterSpacingDisabled == true) { 0f } else { ResourceUtils.getFloat(
                            R.dimen.letter_spacing_2
                        ) }
                    items.add(
                        TitleRvData(
                            snippetData.titleData,
                            snippetData.subtitleData,
                            loadMoreBg,
                            snippetData.rightButton,
                            snippetData.titleImage,
                            letterSpacing = letterSpaceBetweenTitle,
                            hideRightButtonLD = horizontalSnippetVisibility
                        )
                    )
                }

                val isGridLayout = item.layoutConfig?.layoutType == "grid"

                if (isGridLayout) {
                    // A missing maxItems counts as 0, so no type-37 card is added. For example,
                    // with maxItems 2 and three type-37 cards that each have an id and postback
                    // params, the first two are added and the third is dropped.
                    val maxItems = item.layoutConfig?.maxItems ?: 0
                    var count = 0
                    newSnippetDataList.forEach {
                        if (it is ImageTextSnippetDataType37) {
                            val id = it.id
                            val postbackParams = it.postbackParams

                            // Type-37 cards lacking an id or postback params are never added. A
                            // card whose id matches the pattern records its params in the skip
                            // set, so later cards with the same params are skipped even without a
                            // pattern match.
                            if (!id.isNullOrEmpty() && !postbackParams.isNullOrEmpty()) {

                                // A matched postback param is only skipped when it can be recorded in the skip set
                                val shouldSkipByPostbackParams =
                                    (postbackParamsToSkip?.contains(postbackParams) == true ||
                                            postbackRegexToSkip?.matches(id) == true) &&
                                            postbackParamsToSkip?.add(postbackParams) != null

                                // Skipped cards do not use up the maxItems count.
                                val shouldAllowToInsertIntoItems = !shouldSkipByPostbackParams && count < maxItems

                                if (shouldAllowToInsertIntoItems) {
                                    count += 1
                                    items.add(it)
                                }
                            }

                        } else if (it is ImageTextSnippetDataType12) {
                            // In the grid layout, every type-12 card is flagged regardless of its
                            // position.
                            it.isDataForCrystal = true
                            items.add(it)
                        } else {
                            items.add(it)
                        }
                    }
                } else {
                    // In the horizontal layout, every item is flagged only when the first item is
                    // type 12.
                    newSnippetDataList.takeIf { it.isNotEmpty() && it.first() is ImageTextSnippetDataType12 }
                        ?.forEach {
                            (it as ImageTextSnippetDataType12).isDataForCrystal = true
                        }

                    // Copies the rows so the list action can be appended without changing the
                    // snippet's own list.
                    val tempList = ArrayList<UniversalRvData>(newSnippetDataList)

                    (snippetData.listAction)?.apply {
                        this.visibleLD = horizontalSnippetVisibility
                        tempList.add(this)
                    }


                    val bgLayout = snippetData.bgLayout
                    if (bgLayout != null) {
                        // With a background layout, the strip is wrapped in an overlay row; both
                        // row kinds carry the white-filtered background.
                        items.add(HorizontalOverlayRvData(bgLayout, tempList, loadMoreBg))
                    } else {
                        items.add(HorizontalRvData(tempList, loadMoreBg))
                    }
                }
            }
        } else {
            // Other snippet data, including text fields and checkboxes, is added as a single row;
            // null snippet data adds nothing.
            snippetData?.let {
                items.add(it as UniversalRvData)
            }
        }
    }

}
