/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType32>, which a
 * bare class literal cannot express, for "image_text_snippet_type_32" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType32ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType32>>()
