/*
 * Holds the maximum preparation time that a live progress bar is measured against.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProgressBar2 {

    /**
     * The JSON key is spelled differently from the property and binds only as written; a missing
     * key leaves 0.
     */
    @SerializedName("max_prepration_time")
    @Expose
    var maxPreparationTime:Int = 0


}
