/*
 * Callback interface that receives a text field's new text.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type5

interface TextFieldListener {
    fun onTextChanged(text: String)
}
