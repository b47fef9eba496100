/*
 * Middle layer of the response, holding the attributes object that carries the home content.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HomeResponseContainer(
    @Expose @SerializedName("attributes") val attributes: HomeResponseContainerAttribute?
)
