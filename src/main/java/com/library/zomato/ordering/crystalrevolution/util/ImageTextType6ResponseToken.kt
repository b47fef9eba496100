/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType6>, which a
 * bare class literal cannot express, for "image_text_snippet_type_6" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType6ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType6>>()
