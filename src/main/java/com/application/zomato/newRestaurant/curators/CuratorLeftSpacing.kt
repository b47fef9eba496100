/*
 * Spacing configuration with a macro bottom spacing and a page-side left spacing. Each getter
 * resolves its dimension to a pixel offset on every access instead of storing it.
 */
package com.application.zomato.newRestaurant.curators

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration

class CuratorLeftSpacing : SpacingConfiguration {

    override val bottomSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    override val leftSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
}
