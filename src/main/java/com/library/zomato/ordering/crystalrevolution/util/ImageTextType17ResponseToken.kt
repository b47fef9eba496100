/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType17>, which a
 * bare class literal cannot express, for "image_text_snippet_type_17" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType17ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType17>>()
