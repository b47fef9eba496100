/*
 * Captures TextData, the type CrystalJsonDeserializer parses "label" snippet payloads into.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.text.TextData

internal class TextDataToken : TypeToken<TextData>()
