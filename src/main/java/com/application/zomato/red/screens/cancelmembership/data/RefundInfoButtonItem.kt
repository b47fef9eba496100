/*
 * Holds a button item of the refund-info page; the button is a var, so it can be replaced after
 * parsing, unlike the type.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import java.io.Serializable

class RefundInfoButtonItem(

    @Expose
    @SerializedName("type")
    val type: String?,

    @Expose
    @SerializedName("button")
    var button: ActionSnippetType1Data?

) : RefundInfoItem, Serializable
