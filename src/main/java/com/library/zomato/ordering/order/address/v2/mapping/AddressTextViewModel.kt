/*
 * Backs one address text input. The view attaches focusListener and textWatcher through the
 * getters, and these keep the text, focus, error and has-text state in step with the user's typing
 * while reporting edits, focus and done to Interaction. Binding a field resets text to that
 * field's stored text.
 */
package com.library.zomato.ordering.order.address.v2.mapping

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class AddressTextViewModel(private val interaction: Interaction) :
    ItemViewModel<AddressField>(), AddressFieldItem {
    interface Interaction {
        fun onTextEdited(identifier: String, text: String, oldText: String)
        fun onFocusChanged(identifier: String, text: String)
        fun onEditorDone(identifier: String)
    }

    var addressField: AddressField? = null
        set(addressField) {
            field = addressField
            text = addressField?.text.orEmpty()
            notifyChange()
        }
    /**
     * Cached trimmed text, which getText returns instead of the field's own text.
     */
    private var text: String = ""
    val errorVisible = MutableLiveData<Boolean>()
    val hasTextVisible = MutableLiveData<Boolean>()

    private var focused: Boolean = false

    private val focusListener = View.OnFocusChangeListener { _, hasFocus: Boolean ->
        focused = hasFocus
        // The error shows only while the field is focused and empty, so focusing an empty field
        // shows it at once.
        errorVisible.value = hasFocus && TextUtils.isEmpty(text)
        if (hasFocus) {
            addressField?.let {
                interaction.onFocusChanged(it.identifier, text)
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Trimmed, so "  12  " is stored and reported as "12".
            text = s?.toString()?.trim() ?: ""
            addressField?.let {
                // oldText is addressField.text, which typing here does not update, so it keeps the
                // last bound value.
                interaction.onTextEdited(it.identifier, text, it.text)
            }
            // Checks the untrimmed s, unlike text above.
            errorVisible.value = focused && TextUtils.isEmpty(s?.toString())
            hasTextVisible.value = !s.isNullOrEmpty()
        }
    }

    override fun setItem(item: AddressField?) {
        bind(item)
    }

    fun bind(addressField: AddressField?) {
        this.addressField = addressField
    }

    override fun onDone() {
        // With no bound field, the identifier falls back through orEmpty().
        interaction.onEditorDone((if (addressField == null) null else addressField!!.identifier).orEmpty())
    }

    override fun getTextHint(): String {
        return (if (addressField == null) null else addressField!!.textHint).orEmpty()
    }

    override fun getFocusListener(): View.OnFocusChangeListener {
        return focusListener
    }

    override fun getHint(): String {
        return (if (addressField == null) null else addressField?.hint).orEmpty()
    }

    override fun getTextWatcher(): TextWatcher {
        return textWatcher
    }

    override fun getText(): String? {
        return text
    }

    override fun getHintEnabled(): Boolean {
        // Hints are enabled by default when no field is bound.
        return if (addressField == null) true else addressField!!.hintEnabled
    }
}
