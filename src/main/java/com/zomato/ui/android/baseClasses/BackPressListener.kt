/*
 * Contract for reacting to a back press made by the user.
 */
package com.zomato.ui.android.baseClasses

interface BackPressListener {
    fun onBackPressedByUser()
}
