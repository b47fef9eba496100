/*
 * Captures SnippetItemListResponse<ImageTextSnippetDataType1> as a Gson Type so
 * SnippetJsonDeserializer can parse that list payload; only this module can create it.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextSnippetType1ListToken internal constructor() :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType1>>()
