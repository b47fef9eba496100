/*
 * The data object of UserResponse: the user's id and its attributes, both null when absent.
 */
package com.library.tonguestun.faworderingsdk.user.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserData {

    @SerializedName("id")
    @Expose
    val id: String? = null

    @SerializedName("attributes")
    @Expose
    val attributes: UserAttributes? = null

}
