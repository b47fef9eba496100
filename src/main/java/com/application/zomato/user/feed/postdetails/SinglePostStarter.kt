package com.application.zomato.user.feed.postdetails

import com.application.zomato.user.feed.comments.CommentsStarter
import com.application.zomato.user.feed.data.api.models.Post
import java.io.Serializable

/**
 * Holds what is needed to open a single post: its id, extra params and, optionally, an already loaded [Post].
 */
open class SinglePostStarter(postId: String, val extraParamsMap: Map<String, String>, val post: Post? = null) :
    CommentsStarter(postId), Serializable
