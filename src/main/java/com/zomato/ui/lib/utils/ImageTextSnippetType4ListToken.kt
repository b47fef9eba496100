/*
 * Captures SnippetItemListResponse<ImageTextSnippetDataType4> as a Gson Type so
 * SnippetJsonDeserializer can parse that list payload; only this module can create it.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextSnippetType4ListToken internal constructor() :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType4>>()
