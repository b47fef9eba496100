/*
 * Gson model for a catalogue response that adds postback params and an optional error text to the
 * ZMenuItem.Container it extends.
 */
package com.library.zomato.ordering.healthy.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.ZMenuItem
import com.zomato.ui.lib.data.text.TextData

data class CatalogueModel(
    @SerializedName("postback_params")
    @Expose
    val postBackParams: String ?,
    @SerializedName("error_object")
    @Expose
    var errorObject: TextData ?,
    ) : ZMenuItem.Container()
