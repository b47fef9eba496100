/*
 * Supplies the CrystalSnippetDataType1 type that CrystalJsonDeserializer uses to parse
 * "crystal_snippet_type_1" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.snippets.type1.CrystalSnippetDataType1

internal class CrystalSnippetType1Token : TypeToken<CrystalSnippetDataType1>()
