/*
 * Gson model holding the list of suggested Follow entries, which may be null.
 */
package com.application.zomato.user.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.userModals.Follow

class SuggestionResponse {

    @Expose
    @SerializedName("suggestions")
    val suggestions: List<Follow>? = null
}
