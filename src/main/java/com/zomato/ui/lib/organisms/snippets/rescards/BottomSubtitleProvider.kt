/*
 * Declares an optional bottom subtitle TextData for implementing data types.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.text.TextData

interface BottomSubtitleProvider {
    val bottomSubtitle: TextData?
}
