/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType25>, which a
 * bare class literal cannot express, for "image_text_snippet_type_25" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType25ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType25>>()
