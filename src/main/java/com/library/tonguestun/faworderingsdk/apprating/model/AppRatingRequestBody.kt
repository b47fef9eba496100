/*
 * Body of a rating submission. The Gson names fix the JSON keys, and comment may be null.
 */
package com.library.tonguestun.faworderingsdk.apprating.model

import com.google.gson.annotations.SerializedName

class AppRatingRequestBody (@SerializedName("status") private val status: String,
@SerializedName("rating") private val rating: String,
@SerializedName("comment") private val comment: String?)
