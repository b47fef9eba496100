/*
 * Contract for asking the server to resend a one-time password asynchronously.
 */
package com.library.tonguestun.faworderingsdk.otp.network

import com.zomato.commons.network.ResultCallback

interface OtpResender {

    fun resendOtp(userId: String?, mobile: String?, type: String?, callback: ResultCallback<Any>)

}
