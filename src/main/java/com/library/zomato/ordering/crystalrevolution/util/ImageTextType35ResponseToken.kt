/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType35>, which a
 * bare class literal cannot express, for "image_text_snippet_type_35" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType35ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType35>>()
