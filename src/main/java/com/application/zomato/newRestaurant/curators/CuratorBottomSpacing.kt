/*
 * Spacing configuration that sets only a bottom spacing, resolved from the page-side dimension to
 * pixels on every read.
 */
package com.application.zomato.newRestaurant.curators

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration

class CuratorBottomSpacing : SpacingConfiguration {

    override val bottomSpacing
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
}
