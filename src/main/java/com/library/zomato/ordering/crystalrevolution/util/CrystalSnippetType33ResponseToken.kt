/*
 * Captures SnippetItemListResponse<CrystalSnippetDataType33> so that "image_text_snippet_type_33"
 * payloads keep their generic element type when Gson parses them.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.snippets.type33.CrystalSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

internal class CrystalSnippetType33ResponseToken : TypeToken<SnippetItemListResponse<CrystalSnippetDataType33>>()
