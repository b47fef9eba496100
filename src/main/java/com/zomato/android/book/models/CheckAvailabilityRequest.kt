/*
 * Mutable request holder keyed by a CheckAvailabilityFragment call type, with every other field a
 * nullable string defaulting to empty.
 */
package com.zomato.android.book.models

import com.zomato.android.book.checkavailability.fragments.CheckAvailabilityFragment

/**
 * Only the call type is a constructor property, so the generated equals, hashCode, copy and
 * toString ignore all body fields.
 */
data class CheckAvailabilityRequest(var checkAvailabilityCallType: CheckAvailabilityFragment.CheckAvailabilityCallType) {
    var resId: String? = ""
    var partySize: String? = ""
    var time: String? = ""

    var date: String? = ""

    var slotSessionId: String? = ""
    var mappingKey: String? = ""
    var mappingValue: String? = ""
    var reqParams: String? = ""
    var orderId: String? = ""

    var previousSearchId: String? = ""
}
