/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType28>, which a
 * bare class literal cannot express, for "image_text_snippet_type_28" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType28ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType28>>()
