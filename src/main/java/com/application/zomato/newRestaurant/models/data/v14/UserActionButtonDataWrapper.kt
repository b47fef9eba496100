/*
 * Holds an optional list of UserActionButton that Gson reads from the JSON key data.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserActionButtonDataWrapper(
        @SerializedName("data") @Expose val userActionsData: List<UserActionButton>? = null
)
