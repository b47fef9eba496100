/*
 * Builds the special-instructions sheet from a Bundle that newInstance fills, so the sheet is made
 * through newInstance and only then shown. Once the layout is inflated, onViewCreated reads the
 * same five keys back to fill the title and text field and to set an optional length cap. The
 * submit button's enabled state follows whether the field holds any non-blank text. On submit the
 * trimmed text goes to the host activity through SpecialInstructionsListener, and the sheet
 * closes.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.R
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.lib.atom.ZButton

/**
 * Bottom sheet for the order's special instructions: a title and an edit text (hint, subtitle,
 * the current instructions prefilled, an optional length limit). Submit hands the trimmed text to
 * the host activity, if it is a SpecialInstructionsListener, and closes the sheet.
 */
class SpecialInstructionsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Submit casts the activity with as?, so a host that does not implement this gets nothing, yet
     * the sheet still closes.
     */
    interface SpecialInstructionsListener {
        fun onSpecialInstructionsUpdated(specialInstructions: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fw_special_instruction_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        view.findViewById<TextView>(R.id.title)?.text = args?.getString(TITLE)
        val editText = view.findViewById<ZEditTextFinal>(R.id.edit_text)
        val submitButton = view.findViewById<ZButton>(R.id.button)
        editText.setHint(args?.getString(EDIT_TEXT_HINT).orEmpty())
        editText.setMessage(args?.getString(EDIT_TEXT_SUBTITLE).orEmpty())
        // A limit of -1 (or none) leaves the length free.
        val maxTextLength = args?.getInt(MAX_TEXT_LENGTH, -1) ?: -1
        // Only a positive limit installs a LengthFilter, which caps both typing and pasting; with
        // 140, a pasted 200-character text keeps its first 140 characters.
        if (maxTextLength > 0) {
            editText.setFilters(arrayOf(InputFilter.LengthFilter(maxTextLength)))
        }
        // The prefill is trimmed, so "  no onions " shows as "no onions". A missing value leaves
        // the field empty.
        args?.getString(SPECIAL_INSTRUCTIONS)?.trim()?.let { editText.setTextWithSelection(it) }
        // The watcher is registered only after the prefill is set, so it never sees that text;
        // without this line a prefilled field could leave submit in the wrong state.
        submitButton.isEnabled = editText.text.isNotBlank()
        editText.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Whitespace alone leaves submit disabled.
                submitButton.isEnabled = !s.isNullOrBlank()
            }
        })
        view.findViewById<View>(R.id.close)?.setOnClickListener { dismiss() }
        // The text is trimmed again before it is handed on, since inner edits can leave leading or
        // trailing spaces.
        submitButton.setOnClickListener {
            (activity as? SpecialInstructionsListener)?.onSpecialInstructionsUpdated(editText.text.trim())
            dismiss()
        }
    }

    companion object {
        private const val TITLE = "title"
        private const val EDIT_TEXT_HINT = "edit_text_hint"
        private const val EDIT_TEXT_SUBTITLE = "edit_text_subtitle"
        private const val SPECIAL_INSTRUCTIONS = "special_instructions"
        private const val MAX_TEXT_LENGTH = "max_text_length"

        /**
         * Callable from Java as a static method on the class.
         */
        @JvmStatic
        fun newInstance(
            title: String?,
            editTextHint: String?,
            editTextSubtitle: String?,
            specialInstructions: String?,
            maxTextLength: Int?
        ): SpecialInstructionsBottomSheet {
            return SpecialInstructionsBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(EDIT_TEXT_HINT, editTextHint)
                    putString(EDIT_TEXT_SUBTITLE, editTextSubtitle)
                    putString(SPECIAL_INSTRUCTIONS, specialInstructions)
                    // A null limit is stored as -1, the same default that onViewCreated uses when
                    // it reads the key, so both cases mean no cap.
                    putInt(MAX_TEXT_LENGTH, maxTextLength ?: -1)
                }
            }
        }
    }
}
