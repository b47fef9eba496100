/*
 * Turns a HyperPure response into an ordered list of recycler rows: a header row first, then an
 * optional description row, then a titled block of per-section detail rows. convert reads the
 * nested data once and passes its mutable list to the add helpers. The helpers append in call
 * order, so the order of calls in convert fixes the order on screen. Nothing is kept between
 * calls, and each conversion builds a new list.
 */
package com.library.zomato.ordering.restaurant.coreFeatures.converters

import com.library.zomato.ordering.hygiene.data.Category
import com.library.zomato.ordering.hygiene.data.HygieneDescription
import com.library.zomato.ordering.hygiene.model.rvdata.HygieneDescRvData
import com.library.zomato.ordering.hygiene.model.rvdata.HygieneRatingDetailsRvData
import com.library.zomato.ordering.restaurant.coreFeatures.interfaces.ResponseConverter
import com.library.zomato.ordering.restaurant.hyperpure.data.Description
import com.library.zomato.ordering.restaurant.hyperpure.data.Details
import com.library.zomato.ordering.restaurant.hyperpure.data.HyperPureResponse
import com.library.zomato.ordering.restaurant.hyperpure.models.HyperPureHeaderData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.TextSizeData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class HyperPureConverter : ResponseConverter<HyperPureResponse.Container> {

    override fun convert(response: HyperPureResponse.Container): List<UniversalRvData> {

        val data = response.data?.data
        val dataList = mutableListOf<UniversalRvData>()

        // The header is added even when data is null, built from the orEmpty results of the icon
        // URL and subtext, so the returned list always holds at least this row.
        dataList.add(
            HyperPureHeaderData(data?.iconUrl.orEmpty(), data?.subtext.orEmpty())
        )
        data?.description?.let { addDescription(dataList, it) }
        data?.details?.let { addDetails(dataList, it) }

        return dataList
    }

    private fun addDescription(dataList: MutableList<UniversalRvData>, description: Description) {
        dataList.add(
            HygieneDescRvData().apply {
                hygieneDescription = HygieneDescription(
                    description.title.orEmpty(),
                    description.subtitle.orEmpty()
                )
            }

        )
    }

    private fun addDetails(dataList: MutableList<UniversalRvData>, details: Details) {
        // A null sections list becomes an empty one, and an empty list returns before the title
        // row is added, so a heading never shows with no rows under it.
        val sectionList = details.sections ?: emptyList()
        if (ListUtils.isEmpty(sectionList)) return
        dataList.add(
            ZTextViewItemRendererData(
                ZTextViewItemData(
                    text = TextData(details.title, null, TextSizeData("medium", "700")),
                    textColorAttr = 16842806
                )
            )
        )

        // Null entries are skipped; for example sections [A, null, B] yield the title row plus two
        // detail rows.
        sectionList.forEach { section ->
            section?.let {
                dataList.add(
                    HygieneRatingDetailsRvData().apply {
                        category = Category(section.title.orEmpty(), section.subtitle.orEmpty(), section.image.orEmpty())
                    }
                )
            }
        }
    }
}
