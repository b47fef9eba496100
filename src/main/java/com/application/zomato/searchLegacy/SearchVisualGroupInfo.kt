/*
 * Gson-mapped group id and nullable title, in an open class that is Serializable.
 */
package com.application.zomato.searchLegacy

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class SearchVisualGroupInfo(
    @SerializedName("id") @Expose val groupId: Int,
    @SerializedName("title") @Expose val groupTitle: String?,
) : Serializable {
    /**
     * Builds a new instance with the same id and title as the given one.
     */
    constructor(searchVisualGroupInfo: SearchVisualGroupInfo) : this(
        searchVisualGroupInfo.groupId,
        searchVisualGroupInfo.groupTitle,
    )
}
