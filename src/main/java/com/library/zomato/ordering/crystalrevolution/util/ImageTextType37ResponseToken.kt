/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType37>, which a
 * bare class literal cannot express, for "image_text_snippet_type_37" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType37ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType37>>()
