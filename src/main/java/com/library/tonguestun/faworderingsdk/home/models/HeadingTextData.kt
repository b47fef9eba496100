/*
 * Heading model filled by Gson, which writes fields by reflection, while the private setters keep
 * text, icon and textColor read-only for other code.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HeadingTextData {
    @SerializedName("text")
    @Expose
    var text: String? = null
        private set

    @SerializedName("icon")
    @Expose
    var icon: String? = null
        private set
    @SerializedName("text_color")
    @Expose
    var textColor: TextColorData? = null
        private set
}
