/*
 * Concrete comments screen. Its view model is a CommentsViewModel built through that class's
 * Factory. The factory is given an instance of the data-layer CommentsViewModel (imported as
 * CommentsRepositoryImpl), the shared adapter, and this fragment as the Interaction. That instance
 * wraps a fetcher for this postId and the post actions. Fetching simply asks the view model to
 * refresh, and openUrl routes deep links through LoginHelper.
 */
package com.application.zomato.user.feed.comments.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.actions.ActionRepository
import com.application.zomato.user.feed.actions.PostActionsImpl
import com.application.zomato.user.feed.comments.CommentsStarter
import com.application.zomato.user.feed.comments.data.api.CommentsFetcherImpl
import com.application.zomato.user.feed.comments.data.viewmodel.CommentsViewModel as CommentsRepositoryImpl
import com.application.zomato.user.feed.comments.viewmodel.CommentViewActions
import com.application.zomato.user.feed.comments.viewmodel.CommentsViewModel
import com.zomato.zdatakit.accessibility.LoginHelper

class CommentsFragment : BaseCommentsFragment<CommentViewActions>(), CommentsViewModel.Interaction {

    companion object Factory {
        fun newInstance(starter: CommentsStarter) = CommentsFragment().apply {
            arguments = Bundle().apply {
                putSerializable("extra_starter", starter)
            }
        }
    }

    override fun openUrl(deepLink: String) {
        // Does nothing when the fragment is not attached to a context.
        LoginHelper.openDeepLink(context ?: return, deepLink)
    }

    override fun fetchComments() {
        viewModel.refresh()
    }

    override fun createViewModel(): CommentViewActions {

        // The factory runs only when this fragment's ViewModelStore holds no CommentsViewModel
        // yet; otherwise the stored instance is returned unchanged. context!! throws if this runs
        // while detached, but the base calls it from onFragmentViewReady.
        val vm = ViewModelProvider(
                this,
                CommentsViewModel.Factory(
                    CommentsRepositoryImpl(
                        CommentsFetcherImpl(postId),
                        PostActionsImpl(ActionRepository.getInstance(context!!))
                    ),
                    adapter,
                    this
                )
            )
            .get(CommentsViewModel::class.java)
        return vm
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
