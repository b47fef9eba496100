/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType8>, which a
 * bare class literal cannot express, for "image_text_snippet_type_8" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType8ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType8>>()
