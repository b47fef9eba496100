package com.application.zomato.user.feed.postdetails.data.repo

import androidx.lifecycle.LiveData
import com.application.zomato.user.feed.comments.data.viewmodel.CommentsViewModelContract
import com.application.zomato.user.feed.data.api.models.Post
import com.zomato.commons.network.Resource

/**
 * Repository for a single Post, exposed as live data.
 */
interface PostDetailsRepository : CommentsViewModelContract, com.application.zomato.user.feed.data.repo.PostRepository {

    /**
     * Handle to fetch the Post available as [LiveData].
     */
    fun observePost(): LiveData<Resource<Post>>

    /**
     * Loads the post.
     */
    fun loadPost()
}
