/*
 * Declares an optional list of horizontal subtitle TextData entries for implementers.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.text.TextData

interface HorizontalSubtitlesProvider {
    val horizontalSubtitles: List<TextData>?
}
