/*
 * Lets an implementer report whether to scale-animate, with helpers returning true or false.
 */
package com.zomato.ui.lib.utils.rv.support

interface ScaleAnimationPolicy {

    fun shouldAddScaleAnimation(): Boolean

    object Defaults {
        @JvmStatic
        fun ScaleAnimationPolicy.defaultScaleEnabled() = true

        @JvmStatic
        fun ScaleAnimationPolicy.defaultScaleDisabled() = false
    }
}
