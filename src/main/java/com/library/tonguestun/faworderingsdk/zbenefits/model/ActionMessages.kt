/*
 * Holds a message text and a button text, each read from JSON as a TextItem.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.model

import com.google.gson.annotations.SerializedName

class ActionMessages {

    @SerializedName("message")
    val message: TextItem? = null

    @SerializedName("button")
    val button: TextItem? = null
}
