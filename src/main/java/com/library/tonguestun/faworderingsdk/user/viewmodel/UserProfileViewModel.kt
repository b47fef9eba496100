/*
 * Declares the profile screen's view model outputs on top of UserProfileBaseViewModel. It has
 * event holders for the title, subtitle, confirmation data, actions and messages. The overlay and
 * the row list use MutableLiveData, which keeps its latest value for observers that attach later,
 * and reload is the entry point.
 */
package com.library.tonguestun.faworderingsdk.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.user.models.userprofile.ActionConfirmationData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.Event
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface UserProfileViewModel : UserProfileBaseViewModel {
    val titleLiveData: SingleLiveEvent<String>
    val subtitleLiveData: SingleLiveEvent<String>
    /**
     * Carries the confirmation data for an action.
     */
    val actionConfirmationLiveData: SingleLiveEvent<ActionConfirmationData>
    val actionLiveData: SingleLiveEvent<Event>
    val overlayLiveData: MutableLiveData<NitroOverlayData>
    val messageLiveData: SingleLiveEvent<String>
    val itemsLiveData: MutableLiveData<List<UniversalRvData>>
    fun reload()
}
