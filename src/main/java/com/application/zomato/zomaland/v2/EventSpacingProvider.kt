/*
 * Picks per-row spacing for the event schedule list. A SpacingDecoration calls
 * getSpacingConfiguration for each row. That call reads the row's item and the item before it from
 * the shared UniversalAdapter. It returns fixed side insets and a top inset chosen by item type.
 */
package com.application.zomato.zomaland.v2

import com.library.zomato.ordering.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomaland.v2.data.EventDetailsSnippetData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.data.text.ZTextRvData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration

class EventSpacingProvider(
        private val adapter: UniversalAdapter) : SpacingDecoration.SpacingProvider {

    /**
     * These dimensions are resolved once, when the provider is built, while the other top values
     * are looked up again on every call.
     */
    private val looseSpacing: Int = ResourceUtils.getDimensionPixelSize2(R.dimen.sushi_spacing_loose)
    private val baseSpacing: Int = ResourceUtils.getDimensionPixelSize2(R.dimen.sushi_spacing_base)

    override fun getSpacingConfiguration(adapterPosition: Int, view: View, parent: RecyclerView): SpacingConfiguration {
        // getOrNull gives null for the first row's predecessor or for a position outside the list,
        // so neither branch matches and the loose top spacing stays.
        val data = adapter.getItems().getOrNull(adapterPosition)
        val dataPrev = adapter.getItems().getOrNull(adapterPosition - 1)

        var topSpacing = looseSpacing

        when {
            data is EventDetailsSnippetData && dataPrev is VideoAllControlsType1Data -> {
                topSpacing = ResourceUtils.getDimensionPixelSize2(R.dimen.sushi_spacing_macro)
            }

            data is ZTextRvData -> {
                topSpacing = ResourceUtils.getDimensionPixelSize2(R.dimen.sushi_spacing_alone)
            }
        }

        return object : SpacingConfiguration {
            override val leftSpacing: Int get() {
                return getSideSpacing()
            }

            override val topSpacing: Int get() {
                return topSpacing
            }

            override val rightSpacing: Int get() {
                return getSideSpacing()
            }

            override val bottomSpacing: Int get() {
                return Int.MIN_VALUE
            }
        }
    }

    /**
     * Both the left and right insets come from here, so they always match.
     */
    fun getSideSpacing() = baseSpacing
}
