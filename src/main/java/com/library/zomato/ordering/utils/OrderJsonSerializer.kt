/*
 * Gson serializers for Order, OrderItem and OrderGroup that write each public getter's value under
 * its bean property name, found by reflection on methods rather than fields. Each adapter is a
 * JsonSerializer, so nested values are serialized through the Gson context it is called with.
 */
package com.library.zomato.ordering.utils

import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderGroup
import com.library.zomato.ordering.data.OrderItem
import com.zomato.commons.logging.ZCrashLogger
import java.lang.reflect.Modifier
import java.util.Locale

@Suppress("kotlin:S117", "SpellCheckingInspection")
object OrderJsonSerializer {
  var orderAdapter = JsonSerializer<Order> { src, _, context -> reflectSerialize(src, context) }
    private set
  var orderItemAdapter = JsonSerializer<OrderItem> { src, _, context -> reflectSerialize(src, context) }
    private set
  var orderGroupAdapter = JsonSerializer<OrderGroup> { src, _, context -> reflectSerialize(src, context) }
    private set

  // Serializes the values of all public no-argument getters of src, keyed by bean property name.
  private fun reflectSerialize(src: Any, context: JsonSerializationContext) =
      JsonObject().apply {
        // Classes from the bootstrap loader have a null class loader; for them only declared
        // methods are read, and for all other classes every public method, inherited ones
        // included, is read.
        val methods = if (src::class.java.classLoader != null) src::class.java.methods
                      else src::class.java.declaredMethods
        methods
            .filter { Modifier.isPublic(it.modifiers) }
            .forEach {
              try {
                val string = when {
                  it.name.startsWith("get") ->
                    when (it.name) {
                      "getClass", "getDeclaringClass" -> ""
                      else -> it.name.substring(3)
                    }
                  it.name.startsWith("is") -> it.name.substring(2)
                  else -> ""
                }
                // The prefix must be followed by an upper-case letter and the method must take no
                // arguments, so methods such as issue() or getName(x) are ignored.
                if (string.isNotEmpty() && Character.isUpperCase(string[0]) && it.parameterTypes.isEmpty()) {
                  val methodKey = when {
                    // getX gives x, getURL keeps URL, and getTotalCost gives totalCost.
                    string.length == 1 -> string.toLowerCase()
                    Character.isUpperCase(string[1]) -> string
                    else -> string.substring(0, 1).lowercase(Locale.ENGLISH) + string.substring(1)
                  }
                  // A null result or a null serialized tree adds no key.
                  val serialize = it(src)?.let { context.serialize(it) } ?: return@forEach
                  add(methodKey, serialize)
                }
              } catch (e: Exception) {
                // A failing getter is logged, and only its property is left out.
                ZCrashLogger.logException(e)
              }
            }
      }
}
