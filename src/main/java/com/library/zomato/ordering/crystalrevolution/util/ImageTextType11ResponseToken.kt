/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType11>, which a
 * bare class literal cannot express, for "image_text_snippet_type_11" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType11ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType11>>()
