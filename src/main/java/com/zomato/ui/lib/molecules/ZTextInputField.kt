/*
 * Extends the library text input field with helpers that reach into its edit text for filters,
 * lines, editability, focus, colour and selection. Clicking the end drawable acts as a clear
 * button: any registered cross listener gets the current text, then the field is emptied. The
 * companion's apply maps a ZTextView type number to a text size and font weight, with -1 meaning
 * leave the field unchanged.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.zomato.sushilib.molecules.inputfields.SushiTextInputField
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.orEmpty

class ZTextInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SushiTextInputField(context, attrs, defStyle) {

    init {
        setEdgeDrawableClickListener(object : EdgeDrawableClickListener {
            override fun onEndDrawableClicked() {
                // The listener runs before setText clears the field, so it receives the text that
                // was there.
                crossClickListener?.run { onCrossClick(editText.text?.toString().orEmpty()) }
                editText.setText("")
            }

            override fun onStartDrawableClicked() {

            }
        })
    }

    fun setTextWatcher(textWatcher: TextWatcher) {
        getEditText().addTextChangedListener(textWatcher)
    }

    private var inputFilters = arrayOf<InputFilter>()

    fun addInputFilters(vararg inputFilters: InputFilter) {
        // Filters accumulate across calls, duplicates included, and the whole list replaces
        // editText.filters each time, dropping any filters other code set directly on the edit
        // text.
        this.inputFilters += inputFilters
        editText.filters = this.inputFilters
    }

    fun setTextWithSelection(text: String?) {
        // A null text leaves the field as it is; otherwise the cursor goes after the last
        // character.
        text?.run {
            editText.setText(text)
            editText.setSelection(text.length)
        }
    }

    fun setMaxLines(maxLines: Int) {
        if (maxLines == 1) {
            getEditText().setSingleLine(true)
        } else {
            getEditText().setSingleLine(false)
            getEditText().setMaxLines(maxLines)
        }
    }

    fun setEditable(isEditable: Boolean) {
        getEditText().isCursorVisible = isEditable
        getEditText().isFocusableInTouchMode = isEditable
    }

    fun setInputType(type: Int) {
        getEditText().inputType = type
    }

    fun setEditTextFocusListener(onFocusChangeListener: View.OnFocusChangeListener?) {
        getEditText().onFocusChangeListener = onFocusChangeListener
    }

    fun setZTextViewType(type: Int) {
        Companion.apply(this, type)
    }

    fun getInputText(): CharSequence = editText.text ?: ""

    fun setEditTextColor(color: Int) {
        getEditText().setTextColor(color)
    }

    interface CrossClickListener {
        fun onCrossClick(text: String)
    }

    companion object {
        // Applies the text size and font weight of a ZTextView type; -1 leaves the field unchanged.
        fun apply(textInputField: ZTextInputField, type: Int) {
            if (type == -1) {
                return
            }

            textInputField.editText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textInputField.context.resources.getDimensionPixelOffset(
                    ZTextView.textSizeResource(
                        type
                    )
                )
                    .toFloat()
            )
            // Integer division picks the weight: type 25 gives (2 + 3) * 100 = 500, and type 13
            // gives 400.
            textInputField.setTextFontWeight((type / 10 + 3) * 100)
        }
    }

    private var crossClickListener: CrossClickListener? = null

    fun setCrossClickListener(crossClickListener: CrossClickListener?) {
        this.crossClickListener = crossClickListener
    }
}
