/*
 * Supplies GoldSnippetDataType1, the type CrystalJsonDeserializer parses
 * "purchase_widget_snippet_1" payloads into.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.snippets.gold.GoldSnippetDataType1

internal class GoldSnippetType1Token : TypeToken<GoldSnippetDataType1>()
