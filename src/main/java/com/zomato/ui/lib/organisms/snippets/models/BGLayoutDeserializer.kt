/*
 * Gson bg_layout JSON becomes a BGLayoutModel: parseBGLayout reads the "type" string, and
 * resolveLayoutData maps it to one of three data classes and parses the payload with the shared
 * InitProviderHolder.gson. Unknown types, missing input or an unset shared Gson yield a model
 * holding null.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.lib.init.InitProviderHolder
import java.lang.reflect.Type
import java.util.Locale

class BGLayoutDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any {
        return parseBGLayout(json, typeOfT, context)
    }

    fun parseBGLayout(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BGLayoutModel {
        val jsonObject = json?.asJsonObject
        // A JSON null type is treated like an absent one, so asString is never called on it.
        val jsonElementTypeName = jsonObject?.get("type")?.takeUnless { it.isJsonNull }

        val bgLayoutData = resolveLayoutData(jsonElementTypeName?.asString, jsonObject)

        return BGLayoutModel(bgLayoutData)
    }

    private fun resolveLayoutData(typeName: String?, jsonObject: JsonObject?): Any? {
        if (jsonObject == null || typeName == null) {
            return null
        }

        // Matching ignores case, so "BG_LAYOUT_TYPE_2" selects BGLayoutType2Data, but the payload
        // key read below uses typeName exactly as sent.
        val classType = when (typeName.lowercase(Locale.getDefault())) {
            "bg_layout_type_1" -> BGLayoutType1Data::class.java
            "bg_layout_type_2" -> BGLayoutType2Data::class.java
            "bg_layout_type_3" -> BGLayoutType3Data::class.java
            else -> null
        }
        return if (classType != null) {
            // The layout payload sits under the type name itself, otherwise under "data"
            val typedObject = jsonObject.getAsJsonObject(typeName)
            // When present, the member under the type-name key must be a JSON object; otherwise
            // "data" is read, and if that is absent too the result is null.
            if (typedObject != null) {
                InitProviderHolder.gson?.fromJson(typedObject, classType)
            } else {
                InitProviderHolder.gson?.fromJson(jsonObject.getAsJsonObject("data"), classType)
            }
        } else {
            null
        }
    }
}
