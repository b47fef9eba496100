/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType9>, which a
 * bare class literal cannot express, for "image_text_snippet_type_9" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType9ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType9>>()
