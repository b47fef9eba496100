/*
 * Supplies the CrystalSnippetDataType6 type that CrystalJsonDeserializer uses to parse
 * "crystal_snippet_type_6" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.snippets.type6.CrystalSnippetDataType6

internal class CrystalSnippetType6Token : TypeToken<CrystalSnippetDataType6>()
