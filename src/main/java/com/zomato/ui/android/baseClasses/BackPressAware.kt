/*
 * Contract letting a component report whether it consumed a back press.
 */
package com.zomato.ui.android.baseClasses

interface BackPressAware {
    fun isBackPressHandled(): Boolean
}
