/*
 * Gives Gson the full generic type SnippetItemListResponse<ImageTextSnippetDataType23>, which a
 * bare class literal cannot express, for "image_text_snippet_type_23" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class ImageTextType23ResponseToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType23>>()
