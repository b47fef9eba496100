/*
 * Lists the flows the OTP screen can run under; the fragment and activity default to
 * USER_CREATION.
 */
package com.library.tonguestun.faworderingsdk.otp

enum class VerificationType {
    USER_CREATION, FORGOT_PASSWORD, PAYMENT, CHANGE_PASSWORD, SET_PIN
}
