package com.library.tonguestun.faworderingsdk.viewrender.seperator

import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration

/**
 * Each getter returns its constructor value unchanged; side feeds only the right edge and left
 * feeds the left edge.
 */
class ViewSeperatorSpacingConfiguration(private val side: Int,private val left: Int, private val topDimen: Int, private val bottomDimen: Int) : SpacingConfiguration {
    // The side spacing is applied on the right
    override fun getRightSpacing(): Int {
        return side
    }

    override fun getLeftSpacing(): Int {
        return left
    }

    override fun getTopSpacing(): Int {
        return topDimen
    }

    override fun getBottomSpacing(): Int {
        return bottomDimen
    }

}
