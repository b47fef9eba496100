/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType12>, which a
 * bare class literal cannot express, for "image_text_snippet_type_12" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType12ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType12>>()
