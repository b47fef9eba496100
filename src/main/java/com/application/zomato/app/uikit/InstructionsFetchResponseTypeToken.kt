/*
 * Captures InstructionsFetchResponse, the Type resolved for
 * "next_page_data_instruction_suggestion" in resolveType.
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.instructions.data.InstructionsFetchResponse

class InstructionsFetchResponseTypeToken : TypeToken<InstructionsFetchResponse?>()
