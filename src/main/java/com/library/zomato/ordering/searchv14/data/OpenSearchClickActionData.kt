/*
 * Payload of the action that opens search: header data, the list of search APIs (each parsed
 * through APIDataDeserialiser by its type), and the snippets to show in the blank state.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

data class OpenSearchClickActionData(
    @SerializedName("header_data")
    @Expose
    val headerData: AutoSuggestionStateProviderData? = null,
    @SerializedName("search_apis")
    @Expose
    val searchApis: List<APIData>? = null,
    @SerializedName("blank_state_items")
    @Expose
    val defaultItems: List<SnippetResponseData>? = null
) : Serializable
