/*
 * Open serializable Gson model of a review tag. Equality and the hash code depend only on text. A
 * tag counts as clickable when its click action has a type or its post key is non-empty.
 */
package com.zomato.zdatakit.restaurantModals

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class ReviewTag : Serializable {

    @SerializedName("text")
    @Expose
    var text: String? = null

    @SerializedName("post_key")
    @Expose
    var postKey: String? = null

    @SerializedName("click_action")
    @Expose
    var clickAction: ClickActionData? = null

    @SerializedName("id")
    @Expose
    var tagId: Int? = null

    override fun equals(other: Any?): Boolean {
        // Identity check inherited from Any, done before comparing text.
        if (super.equals(other)) {
            return true
        }

        if (other !is ReviewTag) {
            return false
        }

        return other.text == text
    }

    override fun hashCode(): Int {
        val prime = 31
        var result = prime
        // Null text gives 31*31 = 961, so two tags with null text are equal and share a hash.
        result = prime * result + if (text == null) 0 else text!!.hashCode()
        return result
    }

    val isClickable: Boolean
        get() = clickAction?.type != null || !TextUtils.isEmpty(postKey)
}
