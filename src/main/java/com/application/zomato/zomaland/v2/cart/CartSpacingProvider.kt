/*
 * Supplies per-item spacing for a RecyclerView decoration: left and right are always the base
 * spacing, while top and bottom depend on the item and its neighbours in a UniversalAdapter.
 * Defaults are loose top and Int.MIN_VALUE bottom. An item after a MenuPromoData gets alone top
 * spacing, and a ZomalandCartItemData followed by a ZTextRvData gets loose bottom spacing. An item
 * that carries its own spacing configuration overrides both values.
 */
package com.application.zomato.zomaland.v2.cart

import com.library.zomato.ordering.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomaland.v2.data.ZomalandCartItemData
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.text.ZTextRvData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration

class CartSpacingProvider : SpacingDecoration.SpacingProvider {

    /**
     * Both dimensions are read once, when the provider is constructed, not for each item.
     */
    private val looseSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
    private val baseSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    fun getBaseSpacing(): Int = baseSpacing

    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration {
        var topPadding = looseSpacing
        // Int.MIN_VALUE is returned as is whenever no rule below sets the bottom spacing.
        var bottomPadding = Int.MIN_VALUE

        // Without a UniversalAdapter no neighbours can be inspected, so the defaults are returned.
        val adapter = parent.adapter as? UniversalAdapter ?: return object : SpacingConfiguration {
            override val leftSpacing: Int get() = getBaseSpacing()
            override val rightSpacing: Int get() = getBaseSpacing()
            override val topSpacing: Int get() = topPadding
            override val bottomSpacing: Int get() = bottomPadding
        }

        val currentItem = adapter.getItems().getOrNull(position) as? UniversalRvData
        // getOrNull yields null past either end, so the first item has no previous item and the
        // last item has no next item.
        val previousItem = adapter.getItems().getOrNull(position - 1)
        val nextItem = adapter.getItems().getOrNull(position + 1)

        if (previousItem is MenuPromoData) {
            topPadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
        }

        if (currentItem is ZomalandCartItemData && nextItem is ZTextRvData) {
            bottomPadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
        }

        (currentItem as? SpacingConfigurationHolder)?.spacingConfiguration?.let {
            // Runs last, so an item's own configuration replaces both values chosen above. For
            // example, an item after a MenuPromoData loses its alone top spacing if it has a
            // configuration.
            topPadding = it.topSpacing
            bottomPadding = it.bottomSpacing
        }

        return object : SpacingConfiguration {
            override val leftSpacing: Int get() = getBaseSpacing()
            override val rightSpacing: Int get() = getBaseSpacing()
            override val topSpacing: Int get() = topPadding
            override val bottomSpacing: Int get() = bottomPadding
        }
    }
}
