/*
 * Backs one form field row: it gives data binding the label, keyboard input type, current value
 * and margin. Its TextWatcher writes every edit back into the bound data object and then reports
 * the field's key and data to the listener.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetformfield

import android.text.Editable
import android.text.TextWatcher
import com.library.tonguestun.faworderingsdk.baseclasses.FwFormFieldType
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class SnippetFormFieldViewModel (private val interaction: SnippetFormFieldListener) : ItemViewModel<Any>() {
    private var data: SnippetFormFieldData? = null
    fun setData(data: SnippetFormFieldData?) {
        if(data == null)
            return
        this.data = data
        notifyChange()
    }

    fun getData() = data
    fun getLabel() = data?.fieldLabel
    fun getInputType(): Int {
        // A missing type falls back to TEXT. For example, a null formFieldType maps to 12 rather
        // than to the mapper's default of 1.
        val formFieldType = data?.formFieldType ?: FwFormFieldType.TEXT.type
        return SnippetFormFieldInputTypeMapper.toInputType(formFieldType)
    }

    fun getValue(): String = data?.fieldValue ?: ""

    fun getMargin(): MarginData = data?.margin ?: MarginData()

    override fun setItem(item: Any?) {
        setData(item as SnippetFormFieldData?)
    }

    fun getTextWatcher(): TextWatcher = textWatcher

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {  }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        override fun afterTextChanged(editable: Editable?) {
            // This changes the same data instance that setItem received, so the typed text is
            // still there when that item is bound again.
            data?.fieldValue = editable?.toString()
            interaction.onFieldChanged(data?.fieldKey!!, data)
        }
    }
}
