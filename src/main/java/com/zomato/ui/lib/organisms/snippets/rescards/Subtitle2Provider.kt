/*
 * Declares an optional second subtitle TextData for implementing data types.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.text.TextData

interface Subtitle2Provider {
    val subtitle2: TextData?
}
