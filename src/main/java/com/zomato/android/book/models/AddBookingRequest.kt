/*
 * Carries booking request values in mutable fields whose names match the parameters of
 * BookingApi.addBooking and modifyBooking.
 */
package com.zomato.android.book.models

/**
 * Every field has a default, so an instance can be built empty and filled in later: strings start
 * empty, flags and countryId start at 0, sourceId at -1, and selectedPrefs as an empty list. Many
 * strings here are nullable while the matching BookingApi parameters are not, so callers must
 * replace nulls before passing them on. isMedioSupport has no matching form field.
 */
open class AddBookingRequest(var resId: String? = "",
                             var isMedioSupport: Boolean = false,
                             var partySize: String? = "",
                             var time: String? = "",
                             var date: String? = "",
                             var notes: String? = "",
                             var isBirthday: Int = 0,
                             var isAnniversary: Int = 0,
                             var firstName: String? = "",
                             var lastName: String? = "",
                             var isoCode: String? = "",
                             var countryId: Int = 0,
                             var isFirstTime: Int = 0,
                             var sessionId: String? = "",
                             var reqParams: String? = "",
                             var email: String = "",
                             var phoneNumber: String? = "",
                             var dealKey: String? = "",
                             var mappingKey: String? = "",
                             var mappingValue: String? = "",
                             var sourceId: Int = -1,
                             var selectedPrefs: List<String> = listOf(),
                             var userId: String = "",
                             var previousSearchId: String? = "")
