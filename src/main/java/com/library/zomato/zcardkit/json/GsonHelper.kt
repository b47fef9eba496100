/*
 * Converts objects to and from JSON through one shared Gson instance, turning parse failures into
 * a printed stack trace and a null result. It also posts analytics events into a LiveData holder.
 */
package com.library.zomato.zcardkit.json

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.library.zomato.zcardkit.models.events.CardAnalyticsLiveDataModel

class GsonHelper {
    companion object defaultInstance {

        fun <T> toJson(obj: T, clazz: Class<T>): String? {
            return try {
                gson.toJson(obj, clazz)
            }
            catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }

        }

        /**
         * Malformed text throws JsonSyntaxException, which is a subclass of JsonParseException, so
         * it also returns null here.
         */
        fun <T> fromJson(modelString: String, clazz: Class<T>): T? {
            return try {
                gson.fromJson(modelString, clazz)
            }
            catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }

        }

        fun logEvent(liveData: MutableLiveData<CardAnalyticsLiveDataModel>?, requestCode: Int?, message: String?) {
            // A null requestCode still sets the value, to null, so observers get an emission. A
            // null liveData skips the whole call. The setter must run on the main thread.
            liveData?.value = requestCode?.let { CardAnalyticsLiveDataModel(it, message) }
        }

        /**
         * Initialised with the companion object, so it is ready before any of these functions can
         * run.
         */
        private val gson : Gson = GsonBuilder().create()
    }
}
