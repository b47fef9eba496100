/*
 * Gson envelope for the add-contact reply: the created item, a message, and a status string read
 * by isSuccess.
 */
package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactSectionItemWrapper {
    @Expose
    @SerializedName("response")
    val contactSectionItem:ContactSectionItem? = null

    @Expose
    @SerializedName("message")
    val message:String? = null

    @Expose
    @SerializedName("status")
    val status:String? = null

    fun isSuccess():Boolean{
        // Case-insensitive, so "SUCCESS" also passes; a null status returns false.
        return "success".equals(status, true)
    }
}
