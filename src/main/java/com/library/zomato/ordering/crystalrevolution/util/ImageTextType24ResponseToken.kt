/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType24>, which a
 * bare class literal cannot express, for "image_text_snippet_type_24" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType24ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType24>>()
