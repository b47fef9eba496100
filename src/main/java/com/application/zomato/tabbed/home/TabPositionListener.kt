/*
 * Single-method listener that receives an integer tab position on selection.
 */
package com.application.zomato.tabbed.home

interface TabPositionListener {
    fun onTabSelected(position: Int)
}
