/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType3>, which a
 * bare class literal cannot express, for "image_text_snippet_type_3" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType3ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType3>>()
