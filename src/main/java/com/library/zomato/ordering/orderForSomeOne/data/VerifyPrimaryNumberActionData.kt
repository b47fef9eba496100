/*
 * Action payload carrying a User parsed from the "user" key, typed as ActionData and marked
 * Serializable; the user is null when the key is absent.
 */
package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.User
import com.zomato.ui.lib.data.action.ActionData
import java.io.Serializable

class VerifyPrimaryNumberActionData : ActionData, Serializable {
    @Expose
    @SerializedName("user")
    val user:User? = null
}
