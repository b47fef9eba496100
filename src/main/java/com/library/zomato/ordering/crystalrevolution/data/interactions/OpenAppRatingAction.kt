/*
 * Wraps the ActionItemData read from success_action, held under the name updateSectionAction.
 */
package com.library.zomato.ordering.crystalrevolution.data.interactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData

data class OpenAppRatingAction(
        @SerializedName("success_action") @Expose val updateSectionAction: ActionItemData?
)
