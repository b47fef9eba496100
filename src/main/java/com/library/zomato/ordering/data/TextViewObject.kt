/*
 * Groups an icon and a title, each a TextObject, plus an image string, an ImageObject and a
 * voucher code, all read by Gson; every setter is private, so after parsing the object cannot be
 * changed from outside the class.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TextViewObject : Serializable {
    /**
     * @return icon object
     */
    @Expose
    @SerializedName("icon")
    var icon: TextObject? = null
        private set

    /**
     * @return title object
     */
    @Expose
    @SerializedName("title")
    var title: TextObject? = null
        private set

    /**
     * @return image string
     */
    @Expose
    @SerializedName("image")
    var image: String? = null
        private set

    /**
     * @return image object
     */
    @Expose
    @SerializedName("image_object")
    var imageObject: ImageObject? = null
        private set
    /**
     * Null when the "voucher_code" key is absent.
     */
    @Expose
    @SerializedName("voucher_code")
    var voucherCode: String? = null
        private set
}
