/*
 * Drives the post details screen by watching the repository's post, mapping it to adapter items
 * and reporting loading and errors as LiveData. start must be called to attach the observer and
 * trigger the load, and onCleared detaches it along with the UploadManager listener. Feed and
 * comment interactions are delegated to the injected view models, with a few overridden here.
 * Upload record events for the post's author either reload the post or end the loading state.
 */
package com.application.zomato.user.feed.postdetails.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.upload.UploadManager
import com.application.zomato.user.feed.comments.viewmodel.CommentViewActions
import com.application.zomato.user.feed.data.PostFeedMapper
import com.application.zomato.user.feed.data.api.models.Post
import com.application.zomato.user.feed.data.api.models.PostAction
import com.application.zomato.user.feed.data.api.models.PostActionType
import com.application.zomato.user.feed.postdetails.data.repo.PostDetailsRepository
import com.application.zomato.user.feed.ui.rv.data.FeedReviewData
import com.application.zomato.user.feed.viewmodel.FeedInteraction
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem

class PostDetailsViewModel(
        private val repository: PostDetailsRepository,
        private val adapter: ItemAdapter<RvItem>,
        private val feedViewModel: FeedInteraction,
        private val commentsViewModel: CommentViewActions)
    : ViewModel(), CommentViewActions by commentsViewModel, PostDetailsContract, FeedInteraction by feedViewModel {

    class PostDetailsViewModelFactory(
            private val repository: PostDetailsRepository,
            private val adapter: ItemAdapter<RvItem>,
            private val feedViewModel: FeedInteraction,
            private val commentsViewModel: CommentViewActions) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Builds a PostDetailsViewModel whatever modelClass is asked for, with an unchecked cast,
         * so it suits only that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = (PostDetailsViewModel(repository, adapter, feedViewModel, commentsViewModel) as T)
    }

    val loadingLiveData = MutableLiveData<Resource<Boolean>>()
    private val errorEvent = SingleLiveEvent<Void>()

    override val loadState: LiveData<Resource<Boolean>> get() = loadingLiveData

    override fun getErrorEvent(): SingleLiveEvent<Void> = errorEvent

    override val scrollEvents: SingleLiveEvent<Void> get() = retryEvent

    private val retryEvent = SingleLiveEvent<Void>()

    /**
     * Mirrors each post state into loadingLiveData. On success with a post it rebuilds the whole
     * item list, while success without data only ends loading.
     */
    private val postObserver = Observer<Resource<Post>> { resource ->
        when (resource?.status) {
            Resource.Status.LOADING -> loadingLiveData.value = Resource.loading<Boolean>()
            Resource.Status.ERROR -> loadingLiveData.value = Resource.error()
            Resource.Status.SUCCESS -> {
                loadingLiveData.value = Resource.success(true)
                resource.data?.let { post ->
                    val list = buildItems(post)
                    // Points comments at the first item of type 1033, or past the end when there
                    // is none. For example, a 5-item list with that type at index 3 gives 3, and
                    // without it gives 5.
                    commentsViewModel.selectedPosition = list.indexOfFirst { it.getType() == 1033 }.takeIf { it != -1 } ?: list.size
                    adapter.replaceItems(list)
                }
            }
            null -> {}
        }
    }

    init {
        UploadManager.addListener(this)
    }

    override fun start() {
        // observeForever has no lifecycle owner, so this call must be matched by the removal in
        // onCleared.
        repository.observePost().observeForever(postObserver)
        repository.loadPost()
    }

    override fun onCleared() {
        super.onCleared()
        repository.observePost().removeObserver(postObserver)

        UploadManager.removeListener(this)
    }

    //region Delete post

    private fun refreshAfterDelete() {
        // Clears the stored post first so that loadPost fetches fresh data instead of republishing
        // the deleted post; the list is emptied while it loads.
        repository.loadMorePosts()
        adapter.clearItems()
        repository.loadPost()
    }

    //endregion

    //region Buildables

    private fun buildItems(post: Post) = PostFeedMapper.buildItemsForPost(post)

    //endregion

    //region User Actions

    override fun onActionSelected(action: PostAction, postId: String, type: String?) {
        feedViewModel.onActionSelected(action, postId, type)
        if (action.actionType == PostActionType.EDIT_REVIEW || action.actionType == PostActionType.DELETE_REVIEW)
            // Review edits and deletes show loading until onRecordUpdated reports the outcome.
            loadingLiveData.setValue(Resource.loading())
    }

    override fun onReviewClick(data: FeedReviewData, position: Int) {}

    //endregion

    //region Record updates

    override fun onRecordUpdated(eventType: Int, userId: Int, resId: Int, data: Any?, adapterPosition: Int, isSuccesfull: Boolean, message: String?) {
        // Only events for the current post's author are handled; when no post is loaded, nothing
        // happens.
        repository.getPost("")?.user?.let { user ->
            if (user.id == userId) {
                when (eventType) {
                    // For both event types, a failure sets success(true) to end the loading
                    // started in onActionSelected.
                    101 -> if (isSuccesfull) refreshAfterDelete() else loadingLiveData.value = Resource.success(true)

                    102 -> if (isSuccesfull) errorEvent.clear() else loadingLiveData.value = Resource.success(true)
                }
            }
        }
    }

    //endregion

    //region Comments

    override fun resetEditState() = commentsViewModel.resetEditState()

    override fun onLoadMore() = commentsViewModel.onLoadMore()

    override fun onCommentClicked(postId: String) = hintEvents.clear()

    //endregion
}
