/*
 * Contract for dispatching a click action, optionally with snippet context about where it came
 * from.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.home.data.SnippetClickHandlerData

interface ClickActionHandler {
    fun handleClickActionEvent(clickAction: Any, clickEventHandlerData: SnippetClickHandlerData? = null)
}
