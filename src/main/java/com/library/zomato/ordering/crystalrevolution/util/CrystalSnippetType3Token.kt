/*
 * Supplies the CrystalSnippetDataType3 type that CrystalJsonDeserializer uses to parse
 * "crystal_snippet_type_3" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.snippets.type3.CrystalSnippetDataType3

internal class CrystalSnippetType3Token : TypeToken<CrystalSnippetDataType3>()
