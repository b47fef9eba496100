/*
 * Carries a tip amount as a nullable Double read from the amount key.
 */
package com.library.zomato.ordering.crystalrevolution.data.interactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OpenTipCartAction(
        @SerializedName("amount") @Expose val amount: Double?)
