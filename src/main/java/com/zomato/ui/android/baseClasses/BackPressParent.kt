/*
 * Hands back-press checks up to its parent, and answers false when there is no parent.
 */
package com.zomato.ui.android.baseClasses

interface BackPressParent : BackPressAware {
    fun getBackPressParent(): BackPressAware?

    override fun isBackPressHandled() =
        getBackPressParent()?.isBackPressHandled() ?: false
}
