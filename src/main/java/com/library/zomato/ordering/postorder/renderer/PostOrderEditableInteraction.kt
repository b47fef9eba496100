package com.library.zomato.ordering.postorder.renderer

import android.text.Editable
import com.zomato.ui.lib.organisms.snippets.callbacks.BaseInteraction

/**
 * Listener for text changes inside PostOrder Flow
 */
interface PostOrderEditableInteraction : BaseInteraction {
    /**
     * Text may be null; implementers must handle a cleared or absent Editable.
     */
    fun onTextChanged(text: Editable?)
}
