/*
 * Stages and statuses a user can be in, each with a string value. Most values equal their names,
 * but CAFE_SELECTION maps to LOCATION_SELECTION and HOME_PAGE maps to HOME_SCREEN.
 */
package com.library.tonguestun.faworderingsdk.baseclasses

enum class FwUserState(val userState: String) {
    MOBILE_VERIFICATION("MOBILE_VERIFICATION"),
    QR_SCANING("QR_SCANING"),
    PERSONAL_INFO("PERSONAL_INFO"),
    EMAIL_VERIFICATION("EMAIL_VERIFICATION"),
    CAFE_SELECTION("LOCATION_SELECTION"),
    HOME_PAGE("HOME_SCREEN"),
    NOT_LOGGED_IN("NOT_LOGGED_IN"),
    SAMBA_USER("SAMBA_USER"),
    INVALID_PAYMENT_OPTIONS("INVALID_PAYMENT_OPTIONS"),
    BLOCKED_USER("BLOCKED_USER"),
    REMOVE_BENEFICIARY("REMOVE_BENEFICIARY")
}
