/*
 * Lets callers show or hide a tab's highlight by position.
 */
package com.application.zomato.tabbed.bottomnavigationbar

interface TabHighlighter {
    fun setTabHighlighted(position: Int, highlight: Boolean)
}
