/*
 * Declares the hooks a location screen fragment must supply for setup, clearing views and search;
 * handleAction returns false unless overridden.
 */
package com.library.zomato.ordering.location.fragment

import androidx.fragment.app.Fragment

import com.zomato.ui.lib.data.action.ActionItemData

abstract class BaseLocationFragment : Fragment() {

    abstract fun setUp()
    abstract fun clearViews()
    abstract fun isSearchEnabled(): Boolean

    open fun handleAction(actionItemData: ActionItemData?, keyboardOpen: Boolean): Boolean {
        return false
    }
}
