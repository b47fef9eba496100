/*
 * Holds the title, button label and opaque click key for one text-with-button list row.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetextbutton

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SnippetTextButtonData(
    val title: String?,
    val buttonText: String?,
    val key: Any?,
): UniversalRvData
