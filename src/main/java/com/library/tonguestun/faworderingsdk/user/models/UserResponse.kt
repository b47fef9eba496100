/*
 * Top-level reply of the user endpoints, whose data holds the UserData.
 */
package com.library.tonguestun.faworderingsdk.user.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserResponse {
    @SerializedName("data")
    @Expose
    val data: UserData? = null
}
