/*
 * Contract for loading drop-off instruction suggestions and submitting instructions. Callers
 * trigger either call and read the outcome from the two LiveData streams, not from return values.
 */
package com.library.zomato.ordering.instructions.data

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.zomato.commons.network.Resource

interface InstructionRepo {

    fun fetchDropOffInstructions(tabId: String?, isCashOrder: Boolean, source: String?, resId: Int?)
    fun postInstructions(hashMap: String, instructionPostBackParams: String?, tabId: String?)

    val fetchInstructionsResponseLiveData: LiveData<Resource<InstructionsFetchResponse?>>
    val submitInstructionResponseLiveData: LiveData<Resource<AlertData?>>

}
