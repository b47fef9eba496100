package com.library.tonguestun.faworderingsdk.viewrender.snippetformfield

import com.library.tonguestun.faworderingsdk.baseclasses.FwFormFieldType

/**
 * Turns a form field type string into an input type code for the text field.
 */
object SnippetFormFieldInputTypeMapper {

    // Input type code for the given form field type; 1 for any other type
    fun toInputType(inputType: String): Int = when(inputType) {
        // NUMBER and MOBILE share the same code.
        FwFormFieldType.EMAIL.type -> 8
        FwFormFieldType.NUMBER.type -> 9
        FwFormFieldType.MOBILE.type -> 9
        FwFormFieldType.TEXT.type -> 12
        else -> 1
    }

}
