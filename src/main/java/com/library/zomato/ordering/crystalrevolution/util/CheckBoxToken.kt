/*
 * Captures CheckBoxModel for CrystalJsonDeserializer to parse "checkbox" snippet payloads with
 * Gson.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.instructions.data.formField.CheckBoxModel

internal class CheckBoxToken : TypeToken<CheckBoxModel>()
