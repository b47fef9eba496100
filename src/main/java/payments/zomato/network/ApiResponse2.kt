/*
 * Wraps a payload Gson reads from the JSON "response" field.
 */
package payments.zomato.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApiResponse2<out T> (
    @Expose @SerializedName("response")
    val data: T)
