/*
 * Gson deserializer that builds a NotificationAction from a JSON object. The "text" string is the
 * first argument, then "click_action" and "secondary_click_action", each parsed by
 * ResponseParser.getGson3() into the type resolveType returns for that key. The type and context
 * Gson passes in are ignored.
 */
package com.zomato.notifications.notification.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.commons.network.ResponseParser
import com.zomato.notifications.actiontypes.resolveType
import com.zomato.notifications.notification.data.NotificationAction
import java.lang.reflect.Type

internal class NotificationActionJsonDeserializer : JsonDeserializer<Any> {
  override fun deserialize(
      json: JsonElement?,
      type: Type?,
      context: JsonDeserializationContext?
  ): Any? {
    return parseAction(json, type, context)
  }

  /**
   * A non-object element throws from asJsonObject, while a null element gives an action whose
   * three values are all null.
   */
  fun parseAction(
      json: JsonElement?,
      type: Type?,
      context: JsonDeserializationContext?
  ): NotificationAction =
      NotificationAction(
          json?.asJsonObject?.get("text")?.asString,
          deserializeActionField(json?.asJsonObject, "click_action"),
          deserializeActionField(json?.asJsonObject, "secondary_click_action"))

  /**
   * The key both selects the target type and names the member to read. A null key or a null
   * resolved type gives null. A missing member reaches fromJson as null, and Gson returns null for
   * it.
   */
  private fun deserializeActionField(json: JsonObject?, field: String?): Any? {
    return if (field != null) {
      val commandType = resolveType(field)
      val element = json?.get(field)
      val finalType = commandType
      if (finalType != null) ResponseParser.getGson3().fromJson(element, finalType)
      else null
    } else {
      null
    }
  }
}
