/*
 * Wraps one shared default Gson instance for converting objects to and from JSON by class. On a
 * JsonParseException it prints the stack trace and returns null instead of throwing, so callers
 * must handle a null result.
 */
package payments.zomato.paymentkit.cards.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException

class GsonHelper {
    companion object {
        private val gson: Gson = GsonBuilder().create()

        fun <T> toJson(objectToSerialise: T, clazz: Class<T>): String? =
            try {
                gson.toJson(objectToSerialise, clazz)
            } catch (exception: JsonParseException) {
                exception.printStackTrace()
                null
            }

        /**
         * Exceptions that are not JsonParseException are not caught and still reach the caller.
         */
        fun <T> fromJson(modelString: String, clazz: Class<T>): T? =
            try {
                gson.fromJson(modelString, clazz)
            } catch (exception: JsonParseException) {
                exception.printStackTrace()
                null
            }
    }
}
