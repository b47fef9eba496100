/*
 * Lists kinds of instruction sheet and field. Each constant's value equals its @SerializedName, so
 * Gson maps the JSON string to the constant, and value returns that same string for sending or
 * comparing.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class InstructionBottomSheetType(val value: String) {
    @Expose @SerializedName("DELIVERY")
    DELIVERY_INSTRUCTION_BOTTOM_SHEET("DELIVERY"),

    @Expose @SerializedName("cooking_instruction_bottom_sheet")
    COOKING_INSTRUCTION_BOTTOM_SHEET("cooking_instruction_bottom_sheet"),

    @Expose @SerializedName("delivery_instruction_text_field_identifier")
    DELIVERY_INSTRUCTION_TEXT_FIELD_IDENTIFIER("delivery_instruction_text_field_identifier")
}
