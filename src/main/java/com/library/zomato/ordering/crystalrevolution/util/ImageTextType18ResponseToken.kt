/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType18>, which a
 * bare class literal cannot express, for "image_text_snippet_type_18" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType18ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType18>>()
