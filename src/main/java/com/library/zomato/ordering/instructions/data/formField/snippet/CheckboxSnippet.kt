/*
 * Renders a checkbox form field from an inflated layout, with an optional title and subtitle, and
 * writes the user's toggles back into the bound model. setData shows each text or hides its view
 * when it is null. It then sets the checked state and installs a listener that updates the model
 * and passes it to formFieldInteraction. The layout is inflated in init, so the id lookups in
 * setData find their views.
 */
package com.library.zomato.ordering.instructions.data.formField.snippet

import com.library.zomato.ordering.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.library.zomato.ordering.instructions.data.formField.CheckBoxModel
import com.library.zomato.ordering.instructions.data.formField.FormFieldInteraction
import com.zomato.ui.lib.atom.ZCheckBox
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.support.DataBinder

class CheckboxSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var formFieldInteraction: FormFieldInteraction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBinder<CheckBoxModel?> {
    override fun setData(data: CheckBoxModel?) {
        // A null model returns at once and leaves the views as the last bind set them.
        if (data == null)
            return
        data.title?.let {
            findViewById<ZTextView>(R.id.title).bindZTextData(
                ZTextData.create(
                    24,
                    it,
                    colorResId = R.color.sushi_grey_900
                )
            )
        } ?: run {
            findViewById<ZTextView>(R.id.title).visibility = View.GONE
        }
        data.subtitle?.let {
            findViewById<ZTextView>(R.id.subtitle).bindZTextData(
                ZTextData.create(
                    12,
                    it,
                    colorResId = R.color.sushi_grey_600
                )
            )
        } ?: run {
            findViewById<ZTextView>(R.id.subtitle).visibility = View.GONE
        }
        findViewById<ZCheckBox>(R.id.checkbox).visibility = View.VISIBLE
        findViewById<ZCheckBox>(R.id.checkbox).apply {
            // The old listener is cleared first so that assigning isChecked below cannot report
            // the state to a model from an earlier bind.
            setOnCheckedChangeListener(null)
            // A null isChecked counts as unchecked.
            isChecked = data.isChecked == true
            // The listener writes into the same model object it was bound with, so the caller sees
            // the change on data itself.
            setOnCheckedChangeListener { buttonView, isChecked ->
                data.isChecked = isChecked
                formFieldInteraction?.handleFormField(data)
            }
        }


    }

    init {
        inflate(
            context,
            R.layout.form_field_checkbox,
            this
        )
    }
}
