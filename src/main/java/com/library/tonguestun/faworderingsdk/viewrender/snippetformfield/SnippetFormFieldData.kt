/*
 * Holds one form field's label, type, mandatory flag, key and margin. The view model overwrites
 * the mutable fieldValue in place as the user types.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetformfield

import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SnippetFormFieldData(
    val fieldLabel: String? = null,
    val formFieldType: String? = null,
    val isMandatory: Boolean = false,
    val fieldKey: String,
    var fieldValue: String? = null,
    val margin: MarginData? = null,
): UniversalRvData
