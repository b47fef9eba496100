/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType10>, which a
 * bare class literal cannot express, for "image_text_snippet_type_10" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType10ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType10>>()
