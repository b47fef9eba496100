/*
 * Declares what an instructions screen observes, plus one action: refreshInstructions asks for
 * fresh data, and the screen follows the response, loading, message and overlay streams below.
 */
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
    /**
     * Because this is a MediatorLiveData, an implementation can feed it from other LiveData
     * sources rather than only setting it directly.
     */
    val instructionsResponse: MediatorLiveData<InstructionsFetchResponse>
    val isLoading: LiveData<Boolean>
    val message: LiveData<String?>
    val overlay: LiveData<NitroOverlayData?>
    val dismissEvent: LiveData<Event<Boolean>>
    val alertEvent: MediatorLiveData<Event<Pair<AlertData, Boolean>>>
    val messageEvent: LiveData<Event<Pair<String, String>>>
    val alertActionEvent: LiveData<Event<AlertActionData>>
}
