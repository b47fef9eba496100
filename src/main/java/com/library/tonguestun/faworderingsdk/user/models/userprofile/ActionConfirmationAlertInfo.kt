/*
 * Holds a key and its confirmation data, both filled by Gson from JSON; private setters keep them
 * read-only for other code.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ActionConfirmationAlertInfo {
    @Expose
    @SerializedName("key")
    var key: String? = null
        private set

    @Expose
    @SerializedName("data")
    var data: ActionConfirmationData? = null
        private set
}
