/*
 * Closed set of snippet-list outcomes: empty, reset, a full list load, an appended page, or a
 * deeplink string to open.
 */
package com.library.zomato.ordering.fullScreenVideoType1.domain

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

sealed class SnippetState {
    object EmptyState : SnippetState()
    object ResetState : SnippetState()
    class ItemsLoadedState(val list: List<UniversalRvData>) : SnippetState()
    class ItemsAppendedState(val list: List<UniversalRvData>) : SnippetState()
    class DeeplinkState(val deeplink: String) : SnippetState()
}
