/*
 * Callback handed to SelectCafeFragment by LocationNavigator, with one secondary-click hook.
 */
package com.library.tonguestun.faworderingsdk.location

interface LocationSelectionListener {
    fun onSecondaryClick()
}
