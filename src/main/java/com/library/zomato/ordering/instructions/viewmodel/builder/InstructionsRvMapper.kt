/*
 * Contract for turning an instructions response into recycler rows while filling the given map
 * with its form fields by key.
 */
package com.library.zomato.ordering.instructions.viewmodel.builder

import com.library.zomato.ordering.instructions.data.InstructionsFetchResponse
import com.library.zomato.ordering.instructions.data.formField.FormField
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface InstructionsRvMapper {

    fun buildItems(response: InstructionsFetchResponse?, instructionsMap: MutableMap<String, FormField>): MutableList<UniversalRvData>


}
