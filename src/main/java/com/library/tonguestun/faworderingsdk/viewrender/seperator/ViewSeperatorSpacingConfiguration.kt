/*
 * Gives a separator fixed spacing on each side, with each getter returning the constructor value
 * it wraps, so the spacing cannot change after the object is built.
 */
package com.library.tonguestun.faworderingsdk.viewrender.seperator

import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration

class ViewSeperatorSpacingConfiguration(private val side: Int,private val left: Int, private val topDimen: Int, private val bottomDimen: Int) : SpacingConfiguration {
    // The side spacing is applied on the right
    override val rightSpacing: Int get() {
        return side
    }

    /**
     * The left value comes from its own argument and does not depend on side.
     */
    override val leftSpacing: Int get() {
        return left
    }

    override val topSpacing: Int get() {
        return topDimen
    }

    override val bottomSpacing: Int get() {
        return bottomDimen
    }

}
