/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType19>, which a
 * bare class literal cannot express, for "image_text_snippet_type_19" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType19ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType19>>()
