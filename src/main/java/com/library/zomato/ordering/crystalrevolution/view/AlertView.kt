/*
 * Contract for a view that shows alerts and instructions, handles alert actions and exposes
 * recycler items and a loading flag.
 */
package com.library.zomato.ordering.crystalrevolution.view

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface AlertView {
    val items : List<UniversalRvData>
    fun showAlert(alertData : AlertData, success : Boolean) {}
    fun handleAlertAction(alertActionData: AlertActionData) {}
    val loadingState : LiveData<Boolean>
    fun showInstruction(instruction: String, instruction_postback_params: String) {}
    /**
     * Only function with no default body, so each implementer must define it.
     */
    fun showInstructions(title : String, instruction: List<InstructionData>?)
}
