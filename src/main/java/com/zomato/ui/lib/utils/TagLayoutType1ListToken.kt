/*
 * Captures SnippetItemListResponse<TagLayoutItemDataType1> as a Gson Type, so
 * SnippetJsonDeserializer parses tag layout payloads as lists.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class TagLayoutType1ListToken internal constructor() :
    TypeToken<SnippetItemListResponse<TagLayoutItemDataType1>>()
