/*
 * Chooses insets for each row of the ticket list. A SpacingDecoration asks for a configuration per
 * row, and the provider checks that row's item and its predecessor in the UniversalAdapter. From
 * that it adjusts the side, top and bottom spacing away from the base and loose defaults.
 */
package com.application.zomato.zomaland.v2

import com.library.zomato.ordering.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardDataType1
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketInfoHeaderData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration

class TicketSpacingProvider(
        private val adapter: UniversalAdapter) : SpacingDecoration.SpacingProvider {

    private val looseSpacing: Int = ResourceUtils.getDimensionPixelSize2(R.dimen.sushi_spacing_loose)
    private val baseSpacing: Int = ResourceUtils.getDimensionPixelSize2(R.dimen.sushi_spacing_base)

    override fun getSpacingConfiguration(adapterPosition: Int, view: View, parent: RecyclerView): SpacingConfiguration {
        val data = adapter.getItems().getOrNull(adapterPosition)
        val dataPrev = adapter.getItems().getOrNull(adapterPosition - 1)

        var sideSpacing = baseSpacing
        var topSpacing = looseSpacing
        // Every row except the last returns Int.MIN_VALUE for its bottom, and SpacingDecoration
        // decides what that value means.
        var bottomSpacing = Int.MIN_VALUE

        // Only the first matching branch runs, so the last row gets base bottom spacing but keeps
        // a loose top and base sides, even when it is a separator or a card after a header. A card
        // right after ZLTicketInfoHeaderData gets the alone top, and other cards get loose.
        when {
            adapterPosition == adapter.itemCount - 1 -> {
                bottomSpacing = ResourceUtils.getDimensionPixelSize2(R.dimen.sushi_spacing_base)
            }

            dataPrev is ZLTicketInfoHeaderData && data is ZLTicketCardDataType1 -> {
                topSpacing = ResourceUtils.getDimensionPixelSize2(R.dimen.sushi_spacing_alone)
            }

            data is SeparatorItemData -> {
                topSpacing = ResourceUtils.getDimensionPixelSize2(R.dimen.sushi_spacing_base)
                // Separators span the full width because their left and right insets are zero.
                sideSpacing = 0
            }

            data is ZLTicketCardDataType1 -> {
                topSpacing = ResourceUtils.getDimensionPixelSize2(R.dimen.sushi_spacing_loose)
            }
        }

        return object : SpacingConfiguration {
            override val leftSpacing: Int get() {
                return sideSpacing
            }

            override val topSpacing: Int get() {
                return topSpacing
            }

            override val rightSpacing: Int get() {
                return sideSpacing
            }

            override val bottomSpacing: Int get() {
                return bottomSpacing
            }
        }
    }
}
