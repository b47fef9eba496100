/*
 * Captures SnippetItemListResponse<ImageTextSnippetDataType3> as a Gson Type so
 * SnippetJsonDeserializer can parse that list payload; only this module can create it.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextSnippetType3ListToken internal constructor() :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType3>>()
