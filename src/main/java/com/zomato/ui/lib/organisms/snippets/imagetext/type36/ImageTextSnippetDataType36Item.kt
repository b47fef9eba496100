/*
 * Wraps an optional list of type 36 items so they can sit in a list as a single row. The list is
 * null by default.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type36

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ImageTextSnippetDataType36Item(val data : List<ImageTextSnippetDataType36>? = null) : UniversalRvData
