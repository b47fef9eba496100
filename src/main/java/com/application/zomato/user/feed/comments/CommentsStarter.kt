/*
 * Serializable holder of a post id, declared open so subclasses can extend it.
 */
package com.application.zomato.user.feed.comments

import java.io.Serializable

open class CommentsStarter(val postId: String): Serializable
