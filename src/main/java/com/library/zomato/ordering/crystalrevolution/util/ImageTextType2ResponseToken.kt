/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType2>, which a
 * bare class literal cannot express, for "image_text_snippet_type_2" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType2ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType2>>()
