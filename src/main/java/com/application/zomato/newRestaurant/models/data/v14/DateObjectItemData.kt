/*
 * Holds a date split into day, month and time strings plus one raw date-time string, all read by
 * Gson from JSON; every field may be null.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DateObjectItemData(

        @SerializedName("day")
        @Expose
        val day : String?,

        @SerializedName("month")
        @Expose
        val month : String?,

        @SerializedName("time")
        @Expose
        val time : String?,

        @SerializedName("raw_date_time")
        @Expose
        val rawDateTime : String?,

        ) : Serializable
