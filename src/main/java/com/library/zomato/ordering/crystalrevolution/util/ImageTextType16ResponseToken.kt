/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType16>, which a
 * bare class literal cannot express, for "image_text_snippet_type_16" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType16ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType16>>()
