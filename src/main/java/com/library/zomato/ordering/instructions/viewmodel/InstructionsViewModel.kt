package com.library.zomato.ordering.instructions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.library.zomato.ordering.instructions.data.InstructionsFetchResponse
import com.zomato.commons.common.Event
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.data.action.AlertActionData

/**
 * Screen state for instructions. Most streams are read-only LiveData; the response and alert
 * streams use MediatorLiveData.
 */
interface InstructionsViewModel : InstructionsViewModelContract {
    fun refreshInstructions()
    fun getInstructionsResponse(): MediatorLiveData<InstructionsFetchResponse>
    fun isLoading(): LiveData<Boolean>
    fun getMessage() : LiveData<String>
    fun getOverlay() : LiveData<NitroOverlayData>
    fun getDismissEvent() : LiveData<Event<Boolean>>
    /**
     * The Boolean travels with the alert inside one Event, so both are consumed together.
     */
    fun getAlertEvent() : MediatorLiveData<Event<Pair<AlertData, Boolean>>>
    fun getMessageEvent() : LiveData<Event<Pair<String, String>>>
    fun getAlertActionEvent() : LiveData<Event<AlertActionData>>
}
