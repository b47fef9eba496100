/*
 * Computes the spacing for each item of a UniversalAdapter list. Each position starts with base
 * top and side spacing. A run of ActionButtonData gets looser top spacing at its start. Items that
 * carry their own SpacingConfiguration replace all four values, and the result is returned as a
 * new SpacingConfiguration object.
 */
package com.application.zomato.zomatoPay.success.repo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration.SpacingProvider

class UniversalSpacingProvider(private val adapter: UniversalAdapter) : SpacingProvider {

    private val baseTopSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    private val baseSideSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration {

        // getOrNull yields null outside the list, so at position 0 previousData is null and counts
        // as not being an action button.
        val universalRvData = adapter.getItems().getOrNull(position)
        val previousData = adapter.getItems().getOrNull(position - 1)

        var topPadding = baseTopSpacing
        var leftPadding = baseSideSpacing
        var rightPadding = baseSideSpacing
        // Stays Int.MIN_VALUE unless the item's own configuration supplies a bottom spacing.
        var bottomSpacing = Int.MIN_VALUE

        // Example: a list of text, button, button gives loose top spacing to the first button
        // only. A SpacingConfigurationHolder with a non-null configuration then overrides this.
        if (universalRvData is ActionButtonData && previousData !is ActionButtonData) {
            topPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        }

        (universalRvData as? SpacingConfigurationHolder)?.spacingConfiguration?.let { config ->
            topPadding = config.topSpacing
            bottomSpacing = config.bottomSpacing
            rightPadding = config.rightSpacing
            leftPadding = config.leftSpacing
        }

        // The getters read locals that no longer change, so the returned values are fixed when
        // this method returns.
        return object : SpacingConfiguration {
            override val leftSpacing: Int get() {
                return leftPadding
            }

            override val rightSpacing: Int get() {
                return rightPadding
            }

            override val topSpacing: Int get() {
                return topPadding
            }

            override val bottomSpacing: Int get() {
                return bottomSpacing
            }

        }
    }

}
