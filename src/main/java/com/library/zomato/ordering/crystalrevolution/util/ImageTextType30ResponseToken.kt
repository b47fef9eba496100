/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType30>, which a
 * bare class literal cannot express, for "image_text_snippet_type_30" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType30ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType30>>()
