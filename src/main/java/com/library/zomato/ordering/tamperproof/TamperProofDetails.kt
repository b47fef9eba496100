/*
 * Gson model for the response body: a title plus the list of sections shown in the list, with
 * message and status kept private. Equality, hashing and printing are written by hand over all
 * four fields.
 */
package com.library.zomato.ordering.tamperproof

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TamperProofDetails (
    @SerializedName("message") @Expose private val message: String? = null,
    @SerializedName("sections_data") @Expose val sectionsData: ArrayList<TamperProofSectionsData>? = null,
    @SerializedName("status") @Expose private val status: String? = null,
    @SerializedName("title") @Expose val title: String? = null
){
    override fun equals(o: Any?) = o === this || o is TamperProofDetails && message == o.message && sectionsData == o.sectionsData && status == o.status && title == o.title
    /**
     * Null fields hash as 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode() = ((message.hashCode() * 31 + sectionsData.hashCode()) * 31 + status.hashCode()) * 31 + title.hashCode()
    override fun toString() = "TamperProofDetails(message=$message, tamperProofSectionsData=$sectionsData, status=$status, title=$title)"
}
