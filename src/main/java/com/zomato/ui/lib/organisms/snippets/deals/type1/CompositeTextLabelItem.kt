/*
 * One TextData piece of a composite label, with a nullable strike value read from the strike key
 * that defaults to 0.
 */
package com.zomato.ui.lib.organisms.snippets.deals.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

class CompositeTextLabelItem(

    @SerializedName("strike")
    @Expose
    var shouldStrike: Int? = 0

) : TextData(null), Serializable
