/*
 * Payload types for partial rebinds of key-value rows.
 */
package com.application.zomato.infinity.misc.viewrenderers

import com.zomato.ui.lib.data.text.ZTextData

sealed class KeyValuePayloads {
    class TextPayload(val text: ZTextData)
}
