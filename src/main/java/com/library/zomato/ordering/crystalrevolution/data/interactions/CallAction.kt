/*
 * Gives a phone number to call and whether VoIP calling is supported, both nullable.
 */
package com.library.zomato.ordering.crystalrevolution.data.interactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CallAction(@SerializedName("number") @Expose val number: String?, @SerializedName("is_voip_supported") @Expose val isVoipSupported: Boolean?)
