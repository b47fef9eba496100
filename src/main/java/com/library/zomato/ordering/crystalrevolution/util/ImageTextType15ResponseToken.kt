/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType15>, which a
 * bare class literal cannot express, for "image_text_snippet_type_15" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType15ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType15>>()
