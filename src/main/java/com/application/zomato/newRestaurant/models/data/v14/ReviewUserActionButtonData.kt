/*
 * Extends BaseUserActionButtonData with a badge string and a reviewed flag from JSON, where
 * reviewed starts as false but becomes null if the JSON sends null.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReviewUserActionButtonData : BaseUserActionButtonData(){

    @SerializedName("badge")
    @Expose
    var badge: String? = null

    @SerializedName("reviewed")
    @Expose
    var reviewed: Boolean ?= false

}
