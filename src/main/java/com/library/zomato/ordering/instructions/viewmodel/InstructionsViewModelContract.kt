/*
 * Declares what an instructions screen needs from its view model: a fetch response, form-field
 * edits and item taps go in, and Event-wrapped LiveData for the bottom button, its enabled flag,
 * the title and the list items comes out, with submitInstructions sending the collected fields.
 */
package com.library.zomato.ordering.instructions.viewmodel

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.instructions.data.InstructionsFetchResponse
import com.library.zomato.ordering.instructions.data.formField.FormField
import com.zomato.commons.common.Event
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface InstructionsViewModelContract {

    fun onFetchResponse(instructionsFetchResponse: InstructionsFetchResponse)
    fun onFormFieldChanged(formField: FormField)
    fun onActionItemClicked(data: ActionItemData?)
    val bottomButtonLiveData: LiveData<Event<ButtonData>>
    val buttonEnabledLiveData: LiveData<Event<Boolean>>
    val titleLiveData: LiveData<Event<TextData?>>
    /**
     * The whole event may be null.
     */
    val rvItemsLiveData: LiveData<Event<MutableList<UniversalRvData>>?>
    fun submitInstructions()
}
