/*
 * Transaction entry parsed by Gson, with shouldShow stored as an Int flag and title, image and
 * deeplink declared non-null.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserTransaction(
    @SerializedName("should_show") @Expose val shouldShow: Int,
    @SerializedName("title") @Expose val title: String,
    @SerializedName("image") @Expose val image: String,
    @SerializedName("deeplink") @Expose val deeplink: String
) : Serializable
