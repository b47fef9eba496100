/*
 * Gson-mapped action payload carrying a single nullable text value, null when the JSON omits it.
 */
package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionData

data class CopyToClipboardData(
        @Expose
        @SerializedName("text")
         val text : String? = null
) : ActionData
