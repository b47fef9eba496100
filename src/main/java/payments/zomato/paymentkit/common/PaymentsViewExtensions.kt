/*
 * Kotlin extensions on the payment UI widgets that wrap the input length limit, text watchers,
 * click handlers and the loader state.
 */
package payments.zomato.paymentkit.common

import android.text.InputFilter
import android.text.TextWatcher

import payments.zomato.atoms.PaymentsButtonWithLoader
import payments.zomato.baseui.molecules.inputfields.PaymentsTextInputField

fun PaymentsTextInputField.maxCharacters(maxCharactersAllowed: Int) {
    // Replaces any existing filters with this single length filter, and does nothing when editText
    // is null.
    editText?.filters = arrayOf(InputFilter.LengthFilter(maxCharactersAllowed))
}

fun PaymentsTextInputField.textWatcher(textWatcher: TextWatcher) {
    // Each call adds another watcher, so earlier ones stay attached.
    editText?.addTextChangedListener(textWatcher)
}

fun PaymentsButtonWithLoader.onClick(method: () -> Unit) {
    setOnClickListener {
        method.invoke()
    }
}

fun PaymentsButtonWithLoader.buttonLoader(state: Boolean) {
    setLoading(state)
}
