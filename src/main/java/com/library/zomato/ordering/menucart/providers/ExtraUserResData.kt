/*
 * Carries optional user, restaurant and vendor values; each defaults to null, so callers set only
 * known ones.
 */
package com.library.zomato.ordering.menucart.providers

data class ExtraUserResData(
    val userPhone: String? = null,
    val resID: String? = null,
    val addressID: String? = null,
    val vendorID: String? = null,
    val vendorAuthKey: String? = null,
    val selectedContactId: String? = null,
    val userName: String? = null
)
