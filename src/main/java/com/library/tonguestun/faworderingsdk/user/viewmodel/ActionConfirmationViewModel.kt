/*
 * Declares a confirmation view model that adds three things to the profile header bindings: the
 * bound confirmation data, a bind entry point and a live event carrying the chosen button.
 */
package com.library.tonguestun.faworderingsdk.user.viewmodel

import com.library.tonguestun.faworderingsdk.user.models.userprofile.ActionConfirmationData
import com.library.tonguestun.faworderingsdk.user.view.ProfileHeaderContract
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.data.button.ButtonData

interface ActionConfirmationViewModel : ProfileHeaderContract {
    val data: ActionConfirmationData?
    val buttonLiveData: SingleLiveEvent<ButtonData?>
    fun bind(model: ActionConfirmationData)
}
