/*
 * Bundles a default number, which is never null, with a masked-number API response that may be
 * null and the kind of masked call.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallType
import com.library.zomato.ordering.trackorder.repository.data.MaskedNumberApiResponse

data class CallMaskingData(
    val defaultNumber: String,
    val callMaskingData: MaskedNumberApiResponse?,
    val maskCallType: MaskCallType
)
