/*
 * Callback pair a view invokes for its primary and secondary clicks.
 */
package com.application.zomato.foodatwork.home

interface HomeActionListener {
    fun onPrimaryClick()
    fun onSecondaryClick()
}
