/*
 * Captures SnippetItemListResponse<ImageTextSnippetDataType14> as a Gson Type so
 * SnippetJsonDeserializer can parse that list payload; only this module can create it.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextSnippetType14ListToken internal constructor() :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType14>>()
