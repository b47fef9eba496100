/*
 * Renders ReviewUserSnippetData rows with the shared user snippet layout. inflateViewHolder
 * creates a UserSnippetViewModel wired to the interaction and hands it to both the snippet and the
 * binding. It then builds a holder that keeps the same interaction. On bind, the holder installs
 * follow and overflow click handlers and decides whether the overflow menu is visible.
 */
package com.application.zomato.review.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.review.display.data.ReviewUserSnippetData
import com.zomato.library.mediakit.host.MediaKit
import com.zomato.library.mediakit.reviews.display.actions.ReviewActions
import com.zomato.ui.android.buttons.FollowButton
import com.zomato.ui.android.binding.UserSnippetBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer
import com.zomato.zdatakit.userModals.UserCompact

class ReviewUserSnippetRenderer(private val interaction: UserSnippetViewModel.UserSnippetListener) : BaseSimpleRenderer<ReviewUserSnippetData>(ReviewUserSnippetData::class.java) {
    public override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent)
    }

    public fun inflateViewHolder(parent: ViewGroup): ReviewUserSnippetViewHolder {
        val binding = UserSnippetBinding.bindView(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_snippet, parent, false))
        var userSnippetViewModel = UserSnippetViewModel<ReviewUserSnippetData>()
        userSnippetViewModel.setUserListener(interaction)
        if (binding != null) {
            binding.userSnippet?.setCompleteSnippetData(userSnippetViewModel)
        }

        binding?.viewModel = userSnippetViewModel
        return ReviewUserSnippetViewHolder(binding, userSnippetViewModel, interaction)
    }

    /**
     * A nested rather than inner class, so it gets the interaction through its own constructor
     * instead of from the renderer.
     */
    class ReviewUserSnippetViewHolder(binding: ViewDataBinding, viewModel: UserSnippetViewModel<ReviewUserSnippetData>, val interaction: UserSnippetViewModel.UserSnippetListener) : BindingViewHolder<Any, UserSnippetViewModel<ReviewUserSnippetData>>(binding, viewModel) {
        override fun setData(data: Any?) {
            // Any non-null value that is not ReviewUserSnippetData fails this cast; null passes
            // through to bind.
            bind(data as ReviewUserSnippetData?)
        }

        fun bind(data: ReviewUserSnippetData?) {
            super.bind(data)
            val binding: ViewDataBinding? = this.binding
            if (binding is UserSnippetBinding) {
                var userSnippet: NitroUserSnippet = binding.userSnippet
                userSnippet.setFollowButtonClickInterface(object: FollowButton.FollowClickListener {
                    override fun onFollowClicked(followStart: Boolean) {
                        // With null data or a null user the click does nothing: neither the count
                        // nor the follow request changes.
                        data?.user?.let {
                            // The shown count is updated locally before followUser is called.
                            updateFollowCount(userSnippet, it, followStart)
                            ReviewActions.followUser(followStart, it)
                        }
                    }

                })
                userSnippet.setOnOverflowClickListener(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        interaction.onReviewClicked(data?.review)
                    }

                })
                // The overflow shows only when the row has no follow button, no draft is saved and
                // the user is logged in; null data hides it.
                userSnippet.setOverflowVisible(data != null && !data.showFollowButton &&
                    !MediaKit.getCommunicator().isDraftSaved() && TextSpanUtils.isLoggedIn())
            }

        }

        private fun updateFollowCount(snippet: NitroUserSnippet?, user: UserCompact, followJustClicked: Boolean) {
            // The shown follower count is followersCount adjusted by compareBooleans of the new
            // follow state against followedByBrowser; the user object itself is not modified here.
            val count: Int = user.followersCount + TextSpanUtils.compareBooleans(followJustClicked, user.followedByBrowser)
            // Review and blog counts are passed on unchanged; only the follower figure is
            // recomputed.
            snippet?.setUserStats(user.reviewsCount, count, user.blogsCount)
        }

    }

}
