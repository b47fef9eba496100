/*
 * Supplies the CrystalSnippetDataType2 type that CrystalJsonDeserializer uses to parse
 * "crystal_snippet_type_2" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.snippets.type2.CrystalSnippetDataType2

internal class CrystalSnippetType2Token : TypeToken<CrystalSnippetDataType2>()
