/*
 * Defines what a comments screen's view model must provide. It takes callbacks from the action
 * bottom sheet and the adapter, exposes one-shot events for action sheets, input hints and
 * scrolling, and accepts new comments and synced actions.
 */
package com.application.zomato.user.feed.comments.viewmodel

import com.application.zomato.actions.api.SyncAction
import com.application.zomato.user.feed.comments.ui.CommentActionsBottomSheet
import com.application.zomato.user.feed.comments.ui.adapter.CommentsAdapter
import com.zomato.commons.common.SingleLiveEvent

interface CommentViewActions : CommentActionsBottomSheet.ActionListener, CommentsAdapter.CommentsAdapterListener {

    fun refresh()
    fun resetEditState()

    val actionEvents: SingleLiveEvent<CommentActionsBottomSheet.ActionStarter>
    val hintEvents: SingleLiveEvent<String>
    val scrollEvents: SingleLiveEvent<Void>
    var selectedPosition: Int
    fun submitComment(comment: String)
    fun onActionSynced(action: SyncAction)
}
