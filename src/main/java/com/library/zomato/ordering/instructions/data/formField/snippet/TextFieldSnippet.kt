/*
 * Renders a single text input form field with an optional title and keeps the bound TextFieldData
 * in step with what the user types. Each setData first removes the watcher stored from the
 * previous bind, then fills the text and configuration. Last, it installs a new watcher that
 * writes the trimmed text into the model and sends the model to formFieldInteraction. The
 * textWatcher field is the only state carried between binds.
 */
package com.library.zomato.ordering.instructions.data.formField.snippet

import com.library.zomato.ordering.R
import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.library.zomato.ordering.crystalrevolution.data.TextFieldData
import com.library.zomato.ordering.instructions.data.formField.FormFieldInteraction
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.molecules.ZTextInputField
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.support.DataBinder

class TextFieldSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val formFieldInteraction: FormFieldInteraction? = null,
) : FrameLayout(context, attrs, defStyleAttr), DataBinder<TextFieldData?> {
    override fun setData(data: TextFieldData?) {
       data?.let {
            data.title?.let {
                findViewById<ZTextView>(R.id.title).bindZTextData(
                    ZTextData.create(
                        23,
                        it,
                        colorResId = R.color.sushi_grey_900
                    )
                )
            } ?: run {
                findViewById<ZTextView>(R.id.title).visibility = View.GONE
            }
            // Removing the earlier watcher before the text is reset keeps the reset from writing
            // into, or reporting, the model of a previous bind.
            textWatcher?.let { findViewById<ZTextInputField>(R.id.edit_text).editText.removeTextChangedListener(it) }
            // A missing text or text value starts the field empty.
            findViewById<ZTextInputField>(R.id.edit_text).editText.text = SpannableStringBuilder(it.text?.text ?: "")
            // Inactive fields are only made non-editable, and the hint, max lines and counter are
            // not touched in that branch.
            if(data.isInactive == true){
                (findViewById<ZTextInputField>(R.id.edit_text)).setEditable(false)
            }
            else{
                (findViewById<ZTextInputField>(R.id.edit_text)).setEditable(true)
                findViewById<ZTextInputField>(R.id.edit_text).editText.hint = it.placeholder?.text ?: ""
                findViewById<ZTextInputField>(R.id.edit_text).setMaxLines(1)
                findViewById<ZTextInputField>(R.id.edit_text).isHintEnabled =
                    false
                // The character counter is shown only when a maximum length is given, for example
                // 50 shows a counter out of 50.
                data.maxTextLength?.let {maxTextLength ->
                    findViewById<ZTextInputField>(R.id.edit_text).counterMaxLength = maxTextLength
                    findViewById<ZTextInputField>(R.id.edit_text).isCounterEnabled = true
                }
                    ?: run {
                        findViewById<ZTextInputField>(R.id.edit_text).isCounterEnabled = false
                    }
            }
           val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Input "  abc " is stored as "abc". An existing TextData is changed in place, and
                // otherwise a new one is created and set on the model.
                override fun afterTextChanged(s: Editable?) {
                    data.text?.apply {
                        data.text?.text = s.toString().trim()
                    }?: run {
                        data.text = TextData(s.toString().trim())
                    }
                   // Fires on every edit of this field.
                   formFieldInteraction?.handleFormField(data)
                }
            }
           // The watcher is kept so that the next setData can remove it before rebinding.
           textWatcher = watcher
           (findViewById<ZTextInputField>(R.id.edit_text))?.setTextWatcher(watcher)
        }

    }

    init {
        inflate(
            context,
            R.layout.form_field_textfield,
            this
        )
    }

    private var layoutChangeListener: OnLayoutChangeListener? = null

    /**
     * Null until the first non-null setData, so the first bind removes nothing.
     */
    private var textWatcher: TextWatcher? = null
}
