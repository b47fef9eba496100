/*
 * Wraps the list found under the JSON key items; it is Serializable, and the list is null when the
 * key is absent.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CrystalActionResponse(@SerializedName("items") @Expose val items: List<CrystalSnippetItemsData>?) :
    Serializable
