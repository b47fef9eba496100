/*
 * Lets a tab report whether it handled back; by default it has not.
 */
package com.zomato.ui.android.baseClasses

interface TabBackPressHandler {
    fun isTabBackPressHandled(): Boolean = false
}
