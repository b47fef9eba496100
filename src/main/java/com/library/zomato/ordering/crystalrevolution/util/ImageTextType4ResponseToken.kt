/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType4>, which a
 * bare class literal cannot express, for "image_text_snippet_type_4" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType4ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType4>>()
