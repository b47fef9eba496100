/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType13>, which a
 * bare class literal cannot express, for "image_text_snippet_type_13" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType13ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType13>>()
