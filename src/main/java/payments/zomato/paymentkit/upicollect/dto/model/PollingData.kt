/*
 * Gson-mapped, Java-serializable value with four optional text fields and an integer read from the
 * JSON key "timer" into pollingInterval.
 */
package payments.zomato.paymentkit.upicollect.dto.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Because pollingInterval is a non-null Int, a response without "timer" leaves it at 0.
 */
data class PollingData(
    @field:Expose @field:SerializedName("title") val title: String?,
    @field:Expose @field:SerializedName("message") val message: String?,
    @field:Expose @field:SerializedName("header") val header: String?,
    @field:Expose @field:SerializedName("footer") val footer: String?,
    @field:Expose @field:SerializedName("timer") val pollingInterval: Int,
): Serializable
