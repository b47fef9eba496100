/*
 * Turns a list of snippet responses into flat recycler-view rows. buildItems walks the snippets in
 * order and handles only payloads that are a SnippetItemListResponse. For each one it may emit a
 * title row followed by a grey separator. For a carousel layout it then adds one horizontal row
 * that wraps all of the snippet's items. A white background colour becomes null before it reaches
 * either row, and payloads of any other type add nothing.
 */
package com.zomato.android.book.checkavailability

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.zomato.android.book.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class CheckAvailabilityMapper {

    /**
     * Returns an empty list for null input. For example, a snippet with title text and a carousel
     * layout yields three rows: TitleRvData, SeparatorItemData, HorizontalRvData.
     */
    fun buildItems(data: List<SnippetResponseData>?): List<UniversalRvData> {
        val items: MutableList<UniversalRvData> = ArrayList()

        data?.forEach { snippetResponseData ->
            (snippetResponseData.snippetData as? SnippetItemListResponse<*>)?.let { response ->
                // A white background is treated as having no background color
                val bgColor = if ("white".equals(response.bgColor?.type, ignoreCase = true)) null else response.bgColor
                // Either title text or a title image URL is enough; a snippet with neither gets no
                // title row and no separator.
                if (!TextUtils.isEmpty(response.titleData?.text) || !TextUtils.isEmpty(response.titleImage?.url)) {
                    addTitle(response, bgColor, items)

                    items.add(SeparatorItemData(R.color.sushi_grey_200).apply {
                        topPadding = sidePadding
                        bottomPadding = sidePadding
                    })
                }

                // Only the carousel layout type adds item rows; any other or null layout type
                // leaves at most the title and separator.
                when (snippetResponseData.layoutData?.layoutType) {
                    "carousel" -> {
                        addHorizontalList(response, bgColor, items)
                    }
                }
            }
        }

        return items
    }

    private fun addTitle(response: SnippetItemListResponse<*>, bgColor: ColorData?, items: MutableList<UniversalRvData>) {
        // Letter spacing is 0 only when letterSpacingDisabled is exactly true; false or null reads
        // R.dimen.letter_spacing_2. A hide-button LiveData is created only when listAction is
        // present, and null entries are dropped from verticalSubtitles.
        items.add(
            TitleRvData(
                response.titleData,
                response.subtitleData,
                bgColor,
                buttonData = response.rightButton,
                titleImage = response.titleImage,
                letterSpacing = if (response.letterSpacingDisabled == true) 0F else
                    with(ResourceUtils.getFloat(R.dimen.letter_spacing_2)) {
                        this
                    },
                hideRightButtonLD = if (response.listAction != null) MutableLiveData() else null,
                verticalSubtitles = response.verticalSubtitles?.filterNotNull()
            )
        )
    }

    private fun addHorizontalList(response: SnippetItemListResponse<*>, bgColor: ColorData?, items: MutableList<UniversalRvData>) {
        val rvData: MutableList<UniversalRvData> = ArrayList()
        // Each item is cast to UniversalRvData with as, so an item of another type throws
        // ClassCastException. A null itemList still yields a HorizontalRvData with an empty list.
        response.itemList?.iterator()?.forEach {
            rvData.add(it as UniversalRvData)
        }
        items.add(HorizontalRvData(rvData, bgColor))
    }
}
