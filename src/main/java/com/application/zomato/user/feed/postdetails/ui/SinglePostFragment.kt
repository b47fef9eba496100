/*
 * Shows one post with its comments and connects the post-details view model, synced-action updates
 * and the load overlay. The view model is built from the starter stored in the fragment arguments.
 * One repository is shared by the comments, feed and post-details view models, and the
 * post-details model is the one the base fragment uses. While attached, the fragment forwards
 * synced actions to the view model. Once the view is ready, it adds row spacing and observes load
 * state and error events.
 */
package com.application.zomato.user.feed.postdetails.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.actions.ActionObserver
import com.application.zomato.actions.ActionObservers
import com.application.zomato.actions.ActionRepository
import com.application.zomato.actions.ActionStore
import com.application.zomato.actions.api.SyncAction
import com.application.zomato.newRestaurant.wishlist.WishlistManager
import com.application.zomato.user.feed.actions.PostActionsImpl
import com.application.zomato.user.feed.comments.data.api.CommentsFetcherImpl
import com.application.zomato.user.feed.comments.ui.BaseCommentsFragment
import com.application.zomato.user.feed.comments.viewmodel.CommentViewActions
import com.application.zomato.user.feed.comments.viewmodel.CommentsViewModel
import com.application.zomato.user.feed.postdetails.SinglePostStarter
import com.application.zomato.user.feed.postdetails.data.repo.PostFetcherImpl
import com.application.zomato.user.feed.postdetails.data.repo.PostRepositoryImpl
import com.application.zomato.user.feed.postdetails.viewmodel.PostDetailsContract
import com.application.zomato.user.feed.postdetails.viewmodel.PostDetailsViewModel
import com.application.zomato.user.feed.reviewdelete.ReviewDeleterImpl
import com.application.zomato.user.feed.ui.FeedActionBottomSheet
import com.application.zomato.user.feed.ui.FeedEventHandler
import com.application.zomato.user.feed.viewmodel.FeedInteraction
import com.application.zomato.user.feed.viewmodel.FeedViewModel
import com.application.zomato.user.follow.FollowHandler
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.zdatakit.accessibility.LoginHelper

/**
 * The same key holds the starter in both the activity intent and the fragment arguments.
 */
const val PARCEL_STARTER = "extra_starter"

class SinglePostFragment : BaseCommentsFragment<CommentViewActions>(), ActionObserver, CommentsViewModel.Interaction {

    /**
     * The cast relies on PostDetailsViewModel also implementing CommentViewActions, and otherwise
     * throws ClassCastException.
     */
    override fun createViewModel(): CommentViewActions = createPostDetailsContract() as CommentViewActions

    override fun onActionChanged(action: SyncAction) = (viewModel as PostDetailsContract).onActionSynced(action)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration is paired with removal in onDetach, so actions are forwarded only while the
        // fragment is attached.
        ActionObservers.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        ActionObservers.removeObserver(this)
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        super.onFragmentViewReady(view, savedInstanceState)

        activity?.let {
            // The handler is created only when a host activity exists, and it receives the view
            // model as a FeedInteraction.
            FeedEventHandler(viewModel as FeedInteraction, this, it, childFragmentManager)
        }

        recyclerView.addItemDecoration(ItemSpacingDecoration())
        observeLiveData()
    }

    override fun openUrl(deepLink: String) {
        context?.run {
            LoginHelper.openDeepLink(this, deepLink)
        }
    }

    private fun observeLiveData() {
        (viewModel as PostDetailsContract).loadState.observe(this, Observer {

            it?.run {
                when (status) {
                    // overlayData is the same object in every state, so each branch sets the flags
                    // it needs and keeps any earlier values it does not touch.
                    Resource.Status.SUCCESS -> {
                        overlayData.overlayType = 0
                        overlay.setItem(overlayData)
                        overlay.visibility = View.GONE
                        view?.elevation = ResourceUtils.getDimension(R.dimen.padding_big)
                    }
                    Resource.Status.ERROR -> {
                        // The ncvType value depends on whether the device is connected at the
                        // moment of the error.
                        if (NetworkUtils.isAppNetworkConnected()) {
                            overlayData.ncvType = 1
                        } else {
                            overlayData.ncvType = 0
                        }
                        overlayData.sizeType = 1
                        overlayData.overlayType = 1
                        overlay.setItem(overlayData)
                        overlay.visibility = View.VISIBLE
                    }
                    Resource.Status.LOADING -> {
                        overlayData.progressBarType = 1
                        overlayData.overlayType = 2
                        overlayData.sizeType = 1
                        overlay.setItem(overlayData)
                        overlay.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
            }
        })

        (viewModel as PostDetailsContract).getErrorEvent().observe(this, Observer {
            // Any emitted error event closes the host activity, and nothing happens if there is no
            // activity.
            activity?.finish()
        })
    }

    override fun fetchComments() {
        (viewModel as PostDetailsContract).start()
    }

    fun createPostDetailsContract(): PostDetailsContract {
        val starter = arguments?.getSerializable(PARCEL_STARTER) as? SinglePostStarter
        val post = starter?.post

        // postId is filled from the starter only while it is empty, so an existing value is kept.
        // With no starter it becomes an empty string, and that string is passed to
        // CommentsFetcherImpl.
        if (postId.isEmpty()) {
            postId = starter?.postId ?: ""
        }

        // Without a starter or its extra params the post fetcher cannot be built, so creation
        // fails with a RuntimeException.
        val extraParams = starter?.extraParamsMap ?: throw RuntimeException("Post params are null")

        // context!! throws if the fragment is not attached, so this must run after onAttach.
        val actionStore = ActionRepository.getInstance(context!!) as ActionStore
        val repo = PostRepositoryImpl(PostFetcherImpl(extraParams),
                CommentsFetcherImpl(postId),
                PostActionsImpl(actionStore),
                FollowHandler(actionStore),
                WishlistManager(actionStore),
                ReviewDeleterImpl(),
                post)

        // Providers scoped to this fragment return the existing instances after recreation, so the
        // factories run only the first time.
        val commentViewModel = ViewModelProvider(this, CommentsViewModel.Factory(repo, adapter, this))[CommentsViewModel::class.java]
        val feedViewModel = ViewModelProvider(this, FeedViewModel.FeedViewModelFactory(repo, adapter))[FeedViewModel::class.java]
        return ViewModelProvider(this, PostDetailsViewModel.PostDetailsViewModelFactory(repo, adapter, feedViewModel, commentViewModel))[PostDetailsViewModel::class.java]
    }

    /**
     * isAssignableFrom is true when clazz is ActionSelectedListener or one of its supertypes. In
     * that case the view model is returned as T through an unchecked cast.
     */
    override fun <T : Any?> provide(clazz: Class<T>): T? = if (clazz.isAssignableFrom(FeedActionBottomSheet.ActionSelectedListener::class.java)) {
        viewModel as? T
    } else {
        super.provide(clazz)
    }

    companion object Factory {
        /**
         * The starter may be null here, and the fragment then throws when
         * createPostDetailsContract runs.
         */
        fun newInstance(starter: SinglePostStarter?) = SinglePostFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PARCEL_STARTER, starter)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
