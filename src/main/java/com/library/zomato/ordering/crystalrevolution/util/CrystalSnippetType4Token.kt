/*
 * Supplies the CrystalSnippetDataType4 type that CrystalJsonDeserializer uses to parse
 * "crystal_snippet_type_4" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.snippets.type4.CrystalSnippetDataType4

internal class CrystalSnippetType4Token : TypeToken<CrystalSnippetDataType4>()
