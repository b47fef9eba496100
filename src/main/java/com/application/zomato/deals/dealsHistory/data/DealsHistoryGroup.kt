/*
 * Models one titled group of the history timeline. Its items are sections whose entries are parsed
 * through DealsHistoryItem's adapter.
 */
package com.application.zomato.deals.dealsHistory.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

class DealsHistoryGroup(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("items") @Expose val items: List<DealsHistorySection>? = null
)
