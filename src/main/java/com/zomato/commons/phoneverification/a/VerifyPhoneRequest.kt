/*
 * Plain data holder for a phone-verification request, in which every field is a mutable String
 * that defaults to empty.
 */
package com.zomato.commons.phoneverification.a

data class VerifyPhoneRequest(
        var verificationType: String = "",
        var phone: String = "",
        var countryId: String = "",
        var resId: String = "",
        var packageName: String = ""
)
