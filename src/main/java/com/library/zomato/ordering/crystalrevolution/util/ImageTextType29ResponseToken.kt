/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType29>, which a
 * bare class literal cannot express, for "image_text_snippet_type_29" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType29ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType29>>()
