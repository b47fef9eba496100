/*
 * Builds ActionItemData in two steps: it reads the type and postback_params strings, then reads
 * the payload stored under a key equal to the type value and converts it to the class the init
 * provider resolves for that type. deserialize only forwards to parse.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.lib.init.InitProviderHolder
import java.lang.reflect.Type

class ActionItemJsonDeserializer : JsonDeserializer<ActionItemData?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ActionItemData? {
        return parse(json, typeOfT, context)
    }

    fun parse(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ActionItemData? {
        val type = json?.asJsonObject?.get(ActionItemData.TYPE)
        val postBackParams = json?.asJsonObject?.get(ActionItemData.POSTBACK_PARAMS)
        // Parsed items get actionIdentifier -1, not the constructor default Int.MIN_VALUE.
        return ActionItemData(
          actionType = type?.asString,
          actionData = resolveData(json?.asJsonObject, type?.asString),
          actionIdentifier = -1,
          postBackParams = postBackParams?.asString
        )
    }

    /**
     * For {"type":"deeplink","deeplink":{...}}, the payload is the object under "deeplink".
     */
    private fun resolveData(jsonObject: JsonObject?, type: String?): Any? {
        type?.let {
            val resolvedType = InitProviderHolder.provider?.resolveType(it)
            val element = jsonObject?.get(it)
            // A null provider, null gson or unresolved type leaves actionData null instead of
            // failing.
            if(resolvedType != null) {
                InitProviderHolder.gson?.let{
                    return it.fromJson(element, resolvedType)
                }
            }
        }

        return null
    }

}
