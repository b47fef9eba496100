/*
 * Implemented by a tab view that can show or hide a highlight.
 */
package com.application.zomato.tabbed.bottomnavigationbar

interface HighlightToggleable {
    fun setHighlighted(highlight: Boolean)
}
