/*
 * Captures EmptySnippetData, used by CrystalJsonDeserializer for "empty_snippet" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.EmptySnippetData

internal class EmptySnippetToken : TypeToken<EmptySnippetData>()
