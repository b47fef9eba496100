/*
 * Shows a CrystalSnippetDataType5 row and reports what the user types. The text watcher is
 * attached once in init and passes each edit to the optional TextFieldListener. setData only fills
 * the title, the field's hint and text, and the button.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type5

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.library.zomato.ordering.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.molecules.ZTextInputField
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.support.DataBinder

/**
 * Row view for CrystalSnippetDataType5: a title, a text field whose every change goes to the
 * interaction, and a bottom button. A null part hides its view.
 */
class CrystalSnippetType5 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: TextFieldListener? = null
) : LinearLayoutCompat(context, attributeSet, defStyle), DataBinder<CrystalSnippetDataType5> {

    init {
        // Set before inflating, so the children added to this view stack from top to bottom.
        orientation = VERTICAL
        inflate(context, R.layout.layout_crystal_snippet_type_5, this)
        findViewById<ZTextInputField>(R.id.text_field).setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is passed on as an empty string. With no listener, the edit goes
                // nowhere.
                interaction?.onTextChanged(s?.toString().orEmpty())
            }
        })
    }

    override fun setData(data: CrystalSnippetDataType5?) {
        // Null data leaves the views as they were last bound.
        data ?: return
        findViewById<ZTextView>(R.id.title).bindZTextData(ZTextData.create(24, data.title))
        findViewById<ZTextInputField>(R.id.text_field).apply {
            visibility = if (data.textField == null) View.GONE else View.VISIBLE
            // The placeholder text becomes the hint and the given text goes into the field. When
            // the field data is null, the hidden field keeps its earlier hint and text.
            data.textField?.let {
                hint = it.placeholder?.text
                setTextWithSelection(it.text?.text)
            }
        }
        findViewById<ZButton>(R.id.bottom_button).apply {
            visibility = if (data.bottomButton == null) View.GONE else View.VISIBLE
            // bind still receives null when the button is hidden.
            bind(data.bottomButton)
        }
    }
}
