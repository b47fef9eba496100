/*
 * Declares two conversions: a profile response into recycler-view rows, and a list of confirmation
 * alert infos into a map from each info's key to its confirmation data.
 */
package com.library.tonguestun.faworderingsdk.user.viewmodel

import com.library.tonguestun.faworderingsdk.user.models.userprofile.ActionConfirmationAlertInfo
import com.library.tonguestun.faworderingsdk.user.models.userprofile.ActionConfirmationData
import com.library.tonguestun.faworderingsdk.user.models.userprofile.ResponseDataWrapper
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface UserProfileMapper {

    fun toRvData(
        responseDataWrapper: ResponseDataWrapper?
    ): List<UniversalRvData>

    fun toActionMap(
        list: List<ActionConfirmationAlertInfo>
    ): Map<String, ActionConfirmationData>

}
