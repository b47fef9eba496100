/*
 * Gives spacing for four sides; each getter defaults to Int.MIN_VALUE, so implementers override
 * only the sides they need.
 */
package com.zomato.ui.lib.utils.rv.data

import java.io.Serializable

interface SpacingConfiguration: Serializable {
    val leftSpacing: Int
        get() = Int.MIN_VALUE
    val rightSpacing: Int
        get() = Int.MIN_VALUE
    val topSpacing: Int
        get() = Int.MIN_VALUE
    val bottomSpacing: Int
        get() = Int.MIN_VALUE
}
