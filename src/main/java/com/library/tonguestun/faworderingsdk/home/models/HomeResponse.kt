/*
 * Root Gson model of the food counters response, wrapping the data object.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HomeResponse(
    @Expose @SerializedName("data") val data: HomeResponseContainer?
)
