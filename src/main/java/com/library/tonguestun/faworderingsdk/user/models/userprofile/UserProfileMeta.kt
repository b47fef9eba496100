/*
 * Meta block holding the list of confirmation alert entries; the private setter leaves filling it
 * to Gson.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserProfileMeta {
    @Expose
    @SerializedName("action_confirmation_alert_info")
    var alertInfo: List<ActionConfirmationAlertInfo>? = null
        private set
}
