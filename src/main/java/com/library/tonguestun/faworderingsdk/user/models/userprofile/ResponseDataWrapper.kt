/*
 * Top-level envelope whose "data" key Gson reads into the profile page data, or null.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseDataWrapper(
    @Expose @SerializedName("data") val data: UserProfilePageData?
)
