/*
 * Holds the blocker settings that Gson reads from the app-start response: a type, a numeric cancel
 * flag and a link to load.
 */
package com.application.zomato.appblocker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppBlockerConfig {

    @SerializedName("type")
    @Expose
    private var type: String = ""

    @SerializedName("is_cancellable")
    @Expose
    private var isCancellable: Int = 0

    @SerializedName("link")
    @Expose
    var link: String = ""
        private set

    /**
     * Only the value 1 counts as cancellable; the default 0 and any other number give false.
     */
    fun isCancellableFlag() =
            isCancellable == 1
}
