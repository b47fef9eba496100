/*
 * Wraps the payload attributes under the JSON key attributes and is null when that key is absent.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.model

import com.google.gson.annotations.SerializedName

class BenefitsData {

    @SerializedName("attributes")
    val attributes: BenefitsAttributes? = null
}
