/*
 * Builds the flat row list for the hyperpure screen from one HyperPureData, appending in a fixed
 * order. The order is the header, an optional description, then an optional details heading with
 * one row per section, and finally a trailing spacer. Description and section rows reuse the
 * hygiene-rating row data types.
 */
package com.library.zomato.ordering.restaurant.hyperpure.repository

import com.library.zomato.ordering.R
import com.library.zomato.ordering.hygiene.data.Category
import com.library.zomato.ordering.hygiene.data.HygieneDescription
import com.library.zomato.ordering.hygiene.model.rvdata.HygieneDescRvData
import com.library.zomato.ordering.hygiene.model.rvdata.HygieneRatingDetailsRvData
import com.library.zomato.ordering.restaurant.hyperpure.curator.Curator
import com.library.zomato.ordering.restaurant.hyperpure.data.Description
import com.library.zomato.ordering.restaurant.hyperpure.data.Details
import com.library.zomato.ordering.restaurant.hyperpure.data.HyperPureData
import com.library.zomato.ordering.restaurant.hyperpure.models.HyperPureHeaderData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData

class HyperPureListCurator : Curator {
    override fun curate(hyperPureData: HyperPureData): List<RvItem> {
        val list = mutableListOf<RvItem>()

        // The header row is always first, even when iconUrl and subtext are null, since orEmpty
        // turns both into empty strings.
        list.add(HyperPureHeaderData(hyperPureData.iconUrl.orEmpty(), hyperPureData.subtext.orEmpty()))

        // A null description or details block only skips its own rows. The list still starts with
        // the header and ends with the spacer.
        hyperPureData.description?.let { description ->
            addDescription(list, description)
        }

        hyperPureData.details?.let { details ->
            addDetails(list, details)
        }

        // The spacer closes every list. An empty payload therefore still yields two items: the
        // header and the spacer.
        list.add(EndOfListItem)

        return list
    }

    private fun addDescription(list: MutableList<RvItem>, description: Description) {
        val data = HygieneDescRvData()
        data.setHygieneDescription(HygieneDescription(description.title.orEmpty(), description.subtitle.orEmpty()))

        list.add(data)
    }

    private fun addDetails(list: MutableList<RvItem>, details: Details) {
        // Null sections are treated as an empty list.
        val sections = details.sections ?: emptyList()

        // With no sections, neither the heading nor any rows are added, even when details.title is
        // set.
        if (ListUtils.isEmpty(sections)) return

        val title = NitroTextViewRvData().apply {
            // title text style
            nitroTextViewType = 41
            text = details.title ?: ""
            // text view item type
            type = 7
            // The heading uses the side padding dimension for its top padding as well.
            topPadding = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding)
            sidePadding = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding)
        }

        list.add(title)

        // Null entries are skipped. For example, sections of [a, null, b] add the heading plus two
        // rows.
        sections.forEach { section ->
            if (section != null) {
                val data = HygieneRatingDetailsRvData()
                data.setCategory(Category(section.title.orEmpty(), section.subtitle.orEmpty(), section.image.orEmpty()))

                list.add(data)
            }
        }
    }

    /**
     * A single shared instance is appended at the end of every curated list.
     */
    private object EndOfListItem: RvItem {
        // spacing item type
        override fun getType() = 9
    }


}
