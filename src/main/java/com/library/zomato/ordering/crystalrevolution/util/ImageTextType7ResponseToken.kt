/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType7>, which a
 * bare class literal cannot express, for "image_text_snippet_type_7" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType7ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType7>>()
