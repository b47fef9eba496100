/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType22>, which a
 * bare class literal cannot express, for "image_text_snippet_type_22" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType22ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType22>>()
