/*
 * Captures TextFieldData for CrystalJsonDeserializer to parse "textfield" snippet payloads with
 * Gson.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.TextFieldData

internal class TextFieldToken : TypeToken<TextFieldData>()
