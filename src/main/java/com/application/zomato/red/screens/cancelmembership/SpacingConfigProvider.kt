package com.application.zomato.red.screens.cancelmembership

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration

class SpacingConfigProvider(
    private val adapter: UniversalAdapter
) : SpacingDecoration.SpacingProvider {

    private val defaultTopSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    private val defaultSideSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)


    /**
     * Get Left, Top, Right & Bottom Spacing Configuration of the required item
     *
     * @param position Position of the view
     * @param view View of the item
     * @param parent RecyclerView Reference
     * @return SpacingConfiguration : It defines the [left, top, right, bottom] spacing of the required view at the given position in RV
     */
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration {
        // A position past the item list gives null, so the defaults apply.
        val currentItem = adapter.getItems()?.getOrNull(position)

        // default
        var leftPadding = defaultSideSpacing
        var rightPadding = leftPadding
        var topPadding = defaultTopSpacing
        // Int.MIN_VALUE marks "no bottom spacing set", so SpacingDecoration can tell it apart from
        // an explicit 0.
        var bottomPadding = Int.MIN_VALUE

        // Items that supply their own configuration replace all four defaults. A holder that
        // returns null keeps the defaults.
        if(currentItem is SpacingConfigurationHolder) {
            currentItem.spacingConfiguration.let {
                it?.let { config ->
                    topPadding = config.topSpacing
                    bottomPadding = config.bottomSpacing
                    rightPadding = config.rightSpacing
                    leftPadding = config.leftSpacing
                }
            }
        }

        return object : SpacingConfiguration {
            override val leftSpacing: Int get() = leftPadding
            override val rightSpacing: Int get() = rightPadding
            override val topSpacing: Int get() = topPadding
            override val bottomSpacing: Int get() = bottomPadding
        }
    }

}
