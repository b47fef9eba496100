/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType21>, which a
 * bare class literal cannot express, for "image_text_snippet_type_21" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType21ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType21>>()
