/*
 * Holds one title text parsed by Gson, which can only be read from outside the class.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

class InfoData {

    @SerializedName("title")
    @Expose
    var title: TextData? = null
        private set
}
