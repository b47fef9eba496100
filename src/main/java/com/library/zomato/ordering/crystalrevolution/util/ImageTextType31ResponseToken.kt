/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType31>, which a
 * bare class literal cannot express, for "image_text_snippet_type_31" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType31ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType31>>()
