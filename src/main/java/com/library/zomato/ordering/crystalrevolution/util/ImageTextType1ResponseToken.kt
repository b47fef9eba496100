/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType1>, which a
 * bare class literal cannot express, for "image_text_snippet_type_1" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType1ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType1>>()
