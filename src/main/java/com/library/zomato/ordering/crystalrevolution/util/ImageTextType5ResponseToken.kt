/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType5>, which a
 * bare class literal cannot express, for "image_text_snippet_type_5" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType5ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType5>>()
