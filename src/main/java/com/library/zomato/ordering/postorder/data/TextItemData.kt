/*
 * Holds mutable color and text strings parsed by Gson, and can be cloned or serialized.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TextItemData: Cloneable, Serializable {
    @Expose @SerializedName("color") var color: String? = null
    @Expose @SerializedName("text") var text : String? = null
    /**
     * Object.clone copies both fields by reference, and because the class implements Cloneable,
     * super.clone does not throw here.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
