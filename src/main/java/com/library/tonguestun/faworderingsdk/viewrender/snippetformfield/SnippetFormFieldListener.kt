/*
 * Receives a field's key and its updated data after each text edit.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetformfield

interface SnippetFormFieldListener {
    fun onFieldChanged(key:String, data: SnippetFormFieldData?)
}
