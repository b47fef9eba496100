/*
 * Declares an optional list of ButtonData for implementing data types.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.button.ButtonData

interface ActionButtonsProvider {
    val actionButtons: List<ButtonData>?
}
