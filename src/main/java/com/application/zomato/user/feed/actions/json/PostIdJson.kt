/*
 * Serializes a post id into a one-field JSON object, used as the payload for like and unlike
 * actions.
 */
package com.application.zomato.user.feed.actions.json

import org.json.JSONObject

class PostIdJson(private val postId: String) {
    override fun toString(): String {
        val jsonObject = JSONObject()
        jsonObject.put("post_id", postId)
        return jsonObject.toString()
    }
}
