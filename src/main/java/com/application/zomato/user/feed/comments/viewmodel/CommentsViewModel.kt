/*
 * Keeps a comments list adapter in step with a comments repository. Two forever-observers turn
 * pages of comments and replies from repo into row inserts, removals and changes, and a single
 * overlay row at the end of the list serves as the loading and error footer. Taps and action-sheet
 * choices set which comment is being edited or replied to. submitComment then updates the rows at
 * once before calling the repository, and tags each written row with its sync action's uuid so
 * onActionSynced can find it later and fill in server data. Rows are found by linear scans over
 * the adapter's item list, which is cast to ItemListAdapter wherever items are read.
 */
package com.application.zomato.user.feed.comments.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.actions.api.SyncAction
import com.application.zomato.actions.api.SyncActionDeserializer
import com.application.zomato.user.UserAnalytics
import com.application.zomato.user.feed.comments.data.CommentListMapper
import com.application.zomato.user.feed.comments.data.CommentRvDataBuilder
import com.application.zomato.user.feed.comments.data.api.model.Comment
import com.application.zomato.user.feed.comments.data.viewmodel.CommentsViewModelContract
import com.application.zomato.user.feed.comments.data.viewmodel.RepliesState
import com.application.zomato.user.feed.comments.ui.CommentActionsBottomSheet
import com.application.zomato.user.feed.comments.ui.adapter.model.CommentItem
import com.application.zomato.user.feed.comments.ui.adapter.model.MoreRepliesItem
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.zdatakit.callbacks.ClickListener

class CommentsViewModel(
    private val interaction: Interaction,
    private val repo: CommentsViewModelContract,
    private val adapter: ItemAdapter<RvItem>
) : ViewModel(), CommentViewActions {

    /**
     * Host callback, used only to open the URL built in onParentClicked.
     */
    interface Interaction {
        fun openUrl(url: String)
    }

    // flags
    private var isEditMode = false
    /**
     * Set from ownComment when a comment is tapped and cleared by resetEditState; for replies it
     * decides whether writeReply gets true or null as its fourth argument.
     */
    private var isManagement = false

    // events
    override val actionEvents: SingleLiveEvent<CommentActionsBottomSheet.ActionStarter> = SingleLiveEvent()
    override val hintEvents: SingleLiveEvent<String> = SingleLiveEvent()
    override val scrollEvents: SingleLiveEvent<Void> = SingleLiveEvent()

    // recycler view
    override var selectedPosition: Int = 0
    /**
     * Id of the comment being edited, not a row position; -1 means no edit is pending, and a
     * pending edit takes precedence over replyIndex in submitComment.
     */
    private var editIndex = -1
    /**
     * Id of the comment being replied to, -1 for none; it is only used when no edit is pending.
     */
    private var replyIndex = -1
    /**
     * One overlay instance is reused as the list's last row for both the loading and the error
     * state, and its retry click calls refresh() to reload.
     */
    private val overlayData by lazy {
        NitroOverlayData().also {
            it.setNcvRefreshClickListener(ClickListener { refresh() })
        }
    }

    /**
     * Handles page loads of top-level comments. The footer is taken to be the last adapter item:
     * LOADING adds or reuses it, SUCCESS removes it before appending the new page, and ERROR
     * changes it in place.
     */
    private val commentsObserver = Observer<Resource<List<Comment>>?> {
        it?.let {
            when (it.status) {
                Resource.Status.LOADING -> {
                    val loadingIndex = adapter.itemCount - 1
                    val loadingItem = (adapter as ItemListAdapter<RvItem, *>).getItems()[loadingIndex]
                    // A last row of type 1015 is reused with a change notification instead of
                    // appending a second overlay, for example on a retry after an error.
                    if (loadingItem.type == 1015) {
                        overlayData.setOverlayType(2)
                        adapter.notifyItemChanged(loadingIndex)
                    } else {
                        overlayData.setOverlayType(2)
                        adapter.addItem(overlayData)
                    }
                    scrollEvents.clear()
                }
                Resource.Status.SUCCESS -> {
                    // The footer is dropped first so the new rows follow the earlier ones; with 10
                    // comments and the footer at index 10, index 10 is removed and the page is
                    // added from index 10.
                    adapter.removeItemAt(adapter.itemCount - 1)
                    it.data?.let {
                        adapter.addItems(toRvData(it))
                    }
                }
                Resource.Status.ERROR -> {
                    overlayData.setOverlayType(1)
                    // The ncv type depends on whether the device is online at the moment the error
                    // arrives.
                    if (NetworkUtils.isAppNetworkConnected()) {
                        overlayData.setNcvType(1)
                    } else {
                        overlayData.setNcvType(0)
                    }
                    adapter.notifyItemChanged(adapter.itemCount - 1)
                }
            }
        }
    }

    /**
     * Handles reply pages for one thread. Without data there is no comment id, so that state is
     * ignored. The comment row and the first view-more row after it must both exist, or nothing
     * changes.
     */
    private val repliesObserver = Observer<Resource<RepliesState>?> {
        it?.let {
            if (it.data == null) {
                return@let
            }
            val commentId = it.data!!.commentId
            val commentIndex = findCommentPosition(commentId)
            var viewMoreIndex = findViewMorePosition(commentIndex)
            if (commentIndex == -1 || viewMoreIndex == -1) {
                return@let
            }
            when (it.status) {
                // LOADING and ERROR only toggle hasMore on the view-more row and redraw it.
                Resource.Status.LOADING -> {
                    val item = (adapter as ItemListAdapter<RvItem, *>).getItems()[viewMoreIndex] as MoreRepliesItem
                    item.hasMore = true
                    adapter.notifyItemChanged(viewMoreIndex)
                }
                Resource.Status.ERROR -> {
                    val item = (adapter as ItemListAdapter<RvItem, *>).getItems()[viewMoreIndex] as MoreRepliesItem
                    item.hasMore = false
                    adapter.notifyItemChanged(viewMoreIndex)
                }
                Resource.Status.SUCCESS -> {
                    it.data?.response?.let { state ->
                        state.replies?.let { replies ->
                            val viewReplies = mutableListOf<RvItem>()
                            replies.forEach { reply ->
                                viewReplies.add(
                                    CommentRvDataBuilder.createCommentRvData(
                                        commentId,
                                        reply,
                                        reply.isManagementComment
                                    )
                                )
                            }
                            // Replies go into the backing list just before the view-more row,
                            // which pushes it down; for example, 3 replies inserted at index 7
                            // leave it at index 10, hence the increment below.
                            val insertIndex = viewMoreIndex
                            (adapter as ItemListAdapter<RvItem, *>).getItems().addAll(insertIndex, viewReplies)
                            adapter.notifyItemRangeInserted(insertIndex, viewReplies.size)
                            viewMoreIndex += viewReplies.size
                        }
                        // A hasMore of 0 closes the thread by removing the view-more row;
                        // otherwise the row keeps the next page start and the remaining count, so
                        // a total of 12 and a start of 5 give 7.
                        if (state.hasMore == 0) {
                            adapter.removeItemAt(viewMoreIndex)
                        } else {
                            val item = (adapter as ItemListAdapter<RvItem, *>).getItems()[viewMoreIndex] as MoreRepliesItem
                            item.page = state.start
                            item.replyCount = state.total - state.start
                            adapter.notifyItemChanged(viewMoreIndex)
                        }
                    }
                }
            }
        }
    }

    /**
     * observeForever is not bound to a lifecycle, so these observers stay registered until
     * onCleared removes them.
     */
    init {
        repo.comments.observeForever(commentsObserver)
        repo.replies.observeForever(repliesObserver)
    }

    override fun onCleared() {
        super.onCleared()
        repo.comments.removeObserver(commentsObserver)
        repo.replies.removeObserver(repliesObserver)
    }

    override fun refresh() {
        repo.loadComments()
    }

    /**
     * Picks one of three paths, checked in this order: editing, replying, then a new top-level
     * comment. Each path changes the adapter rows before the repository call, so the list shows
     * the text without waiting for the server.
     */
    override fun submitComment(comment: String) {
        UserAnalytics.trackPostCommentSubmit(repo.postId)
        if (editIndex != -1) {
            val editPos = findCommentPosition(editIndex)
            // Only the text of the existing row is replaced; editIndex holds a comment id, which
            // the scan turns into a row position.
            val updatedData = (adapter as ItemListAdapter<RvItem, *>).getItems()[editPos] as CommentItem
            updatedData.text = comment
            adapter.notifyItemChanged(editPos)
            // isEditMode comes from onEdit's isReply flag and selects the reply or the comment
            // edit call.
            if (isEditMode) {
                repo.editReply(repo.postId, editIndex, comment)
            } else {
                repo.editComment(repo.postId, editIndex, comment)
            }
        } else if (replyIndex != -1) {
            val data = CommentRvDataBuilder.createOwnCommentRvData(comment, replyIndex, isManagement)
            val positionComment = findCommentPosition(replyIndex)
            // The new reply row goes directly below its parent comment's row.
            adapter.insertItem(positionComment + 1, data)
            if (isManagement) {
                // The callback stores the sync action's uuid in the row's tag, and onActionSynced
                // matches on it later.
                repo.writeReply(repo.postId, replyIndex, comment, true) { action -> data.tag = action.uuid }
            } else {
                repo.writeReply(repo.postId, replyIndex, comment, null) { action -> data.tag = action.uuid }
            }
        } else {
            val rvData = CommentRvDataBuilder.createOwnCommentRvData(comment)
            // New top-level comments go in at selectedPosition, which is set from outside through
            // the interface property.
            adapter.insertItem(selectedPosition, rvData)
            repo.writeComment(repo.postId, comment) { action -> rvData.tag = action.uuid }
        }
    }

    /**
     * Scans every comment row whose tag contains the synced action's id. When the action carries
     * comment sync data, it writes the server comment id and the current user id into that row:
     * complete rows go through updateRvData, incomplete ones only through updateRvCounts. The loop
     * does not stop at the first match.
     */
    override fun onActionSynced(action: SyncAction) {
        val actionId = action.actionId
        for (index in (adapter as ItemListAdapter<RvItem, *>).getItems().indices) {
            val rvData = (adapter as ItemListAdapter<RvItem, *>).getItems()[index]
            if (rvData.type == 1033) {
                val commentItem = rvData as CommentItem
                if (commentItem.tag.orEmpty().contains(actionId.orEmpty())) {
                    val data = action.params as? SyncActionDeserializer.CommentActionSyncData
                    if (data != null) {
                        if (CommentRvDataBuilder.isRvDataComplete(commentItem)) {
                            CommentRvDataBuilder.updateRvData(
                                commentItem,
                                data.commentID,
                                AppPreferences.getUid()
                            )
                        } else {
                            CommentRvDataBuilder.updateRvCounts(
                                commentItem,
                                data.commentID,
                                AppPreferences.getUid()
                            )
                        }
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * isEditMode is left unchanged; it is only read while editIndex is set, and onEdit sets both
     * together.
     */
    override fun resetEditState() {
        editIndex = -1
        replyIndex = -1
        isManagement = false
    }

    /**
     * Requests the next page only when the repository has more and no load is pending, meaning the
     * value is null or its state is SUCCESS. LOADING and ERROR both block it, so after an error
     * only the overlay's retry click reloads.
     */
    override fun onLoadMore() {
        if (repo.hasMore) {
            val v = repo.comments.getValue()
            if (v == null || v.status == Resource.Status.SUCCESS) {
                repo.loadComments()
            }
        }
    }

    /* adapter callback */
    override fun onCommentClicked(commentId: Int, username: String, ownComment: Boolean) {
        // Stores the comment id, not a row position, as the reply target; submitComment looks up
        // the row later.
        replyIndex = commentId
        isManagement = ownComment
        hintEvents.value = "Replying to $username"
    }

    override fun onCommentLongClick(id: Int, ownComment: Boolean) {
        // Emitted once to observers of actionEvents, carrying the comment id and whether the
        // comment is the user's own.
        actionEvents.value = CommentActionsBottomSheet.ActionStarter(id, ownComment)
    }

    override fun onParentClicked(parentId: Int) {
        interaction.openUrl("https://links.example/u/$parentId")
    }

    /**
     * page comes from the view-more row, which repliesObserver sets to state.start after each
     * loaded page.
     */
    override fun onMoreRepliesClicked(commentId: Int, page: Int) {
        repo.loadReplies(commentId, page)
    }

    /**
     * Marks the comment for editing, so the next submitComment updates it instead of posting a new
     * one.
     */
    override fun onEdit(id: Int, isReply: Boolean) {
        editIndex = id
        isEditMode = isReply
        hintEvents.value = "Editing comment"
    }

    /**
     * Removes the rows at once, then asks the repository to delete. A top-level delete removes its
     * whole thread, while a reply delete removes only its own row.
     */
    override fun onDelete(id: Int, isReply: Boolean) {
        val pos = findCommentPosition(id)

        if (!isReply) {
            // Remove the comment together with its replies and the "view more" row that closes them
            var removedCount = 0
            // Walks from the deleted comment while rows belong to its thread, stopping at another
            // comment or after removing the closing "view more" row.
            val iterator = (adapter as ItemListAdapter<RvItem, *>).getItems().listIterator(pos)
            // Rows of other types are passed over without being removed. The removed rows are
            // reported as one range from pos; for example, a comment at 4, replies at 5 and 6 and
            // a view-more row at 7 give 4 rows starting at 4.
            while (iterator.hasNext()) {
                val item = iterator.next()
                when (item.type) {
                    1033 -> {
                        val comment = item as CommentItem
                        if (comment.id == id || comment.threadId == id) {
                            removedCount++
                            iterator.remove()
                        } else {
                            break
                        }
                    }
                    1034 -> {
                        removedCount++
                        iterator.remove()
                        break
                    }
                }
            }
            adapter.notifyItemRangeRemoved(pos, removedCount)
            repo.deleteComment(repo.postId, id)
        } else {
            adapter.removeItemAt(pos)
            repo.deleteReply(repo.postId, id)
        }
    }

    /**
     * Linear scan for the first comment row (type 1033) with this id; returns -1 when no row
     * matches.
     */
    private fun findCommentPosition(id: Int): Int {
        var index = -1
        for (i in (adapter as ItemListAdapter<RvItem, *>).getItems().indices) {
            val rvData = (adapter as ItemListAdapter<RvItem, *>).getItems()[i]
            if (rvData.type == 1033 && (rvData as CommentItem).id == id) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * Returns the index of the first view-more row (type 1034) after start, or -1 if none follows.
     * That row is treated as the closing row of the thread that begins at start.
     */
    private fun findViewMorePosition(start: Int): Int {
        var viewMorePosition = -1
        for (i in start + 1 until adapter.itemCount) {
            val adapterItem = (adapter as ItemListAdapter<RvItem, *>).getItems()[i]
            val type = adapterItem.type
            if (type == 1034) {
                viewMorePosition = i
                break
            }
        }
        return viewMorePosition
    }

    /**
     * Turning comments into rows is handed to CommentListMapper.
     */
    private fun toRvData(data: List<Comment>): List<RvItem> {
        return CommentListMapper.mapComments(data)
    }

    class Factory(
        private val repo: CommentsViewModelContract,
        private val adapter: ItemAdapter<RvItem>,
        private val interaction: Interaction

    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is not inspected: every request gets a CommentsViewModel, cast unchecked to
         * T, with the arguments passed in the constructor's order.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CommentsViewModel(interaction, repo, adapter) as T
        }
    }

    companion object
}
