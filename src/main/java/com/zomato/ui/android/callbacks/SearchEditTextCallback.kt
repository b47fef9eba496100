package com.zomato.ui.android.callbacks

import android.text.Editable
import android.view.KeyEvent
import android.widget.TextView

/**
 * Hears a SearchEditText: its (debounced) text changes, its keyboard action and its cross.
 */
interface SearchEditTextCallback {
    fun afterTextChanged(editable: Editable?)

    /**
     * Arguments as in TextWatcher.onTextChanged: count characters starting at start replaced
     * before old ones.
     */
    fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int)

    /**
     * Returns whether the action was handled.
     */
    fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean

    fun onCrossClicked(text: String?)
}
