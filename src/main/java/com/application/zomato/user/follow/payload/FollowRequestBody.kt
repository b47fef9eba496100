/*
 * Serializes a user id into a JSON follow request body, such as {"user_id":42}.
 */
package com.application.zomato.user.follow.payload

import org.json.JSONObject

class FollowRequestBody(private val userId: Int) {

    override fun toString(): String {
        val body = JSONObject()
        body.put("user_id", userId)
        return body.toString()
    }
}
