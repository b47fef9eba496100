package com.library.zomato.ordering.order.address.v2.mapping

import android.text.TextWatcher
import android.view.View
import androidx.databinding.Observable

/**
 * A single editable address field that supplies its own text and focus listeners.
 */
interface AddressFieldItem : Observable {
    val identifier: String
    val hint: String
    val value: String
    val isEditable: Boolean
    val textWatcher: TextWatcher
    val focusListener: View.OnFocusChangeListener
    /**
     * Resets the value this field holds.
     */
    fun clear()
}
