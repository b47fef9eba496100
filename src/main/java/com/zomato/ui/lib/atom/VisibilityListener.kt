/*
 * Declares two no-argument callbacks that an implementer receives, one on show and one on hide.
 */
package com.zomato.ui.lib.atom

interface VisibilityListener {
    fun onShow()
    fun onHide()
}
