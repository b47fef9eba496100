/*
 * Carries a nullable title and subtitle for the profile tour, parsed by Gson and Serializable.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserProfileTour(
    @SerializedName("title") @Expose val title: String?,
    @SerializedName("subtitle") @Expose val subtitle: String?
) : Serializable
