/*
 * Supplies the CrystalSnippetDataType5 type that CrystalJsonDeserializer uses to parse
 * "crystal_snippet_type_5" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.snippets.type5.CrystalSnippetDataType5

internal class CrystalSnippetType5Token : TypeToken<CrystalSnippetDataType5>()
