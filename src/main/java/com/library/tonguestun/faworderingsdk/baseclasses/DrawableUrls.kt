package com.library.tonguestun.faworderingsdk.baseclasses

import com.library.tonguestun.faworderingsdk.R

object DrawableUrls {

    val qrCodeUrl = "drawable://${R.drawable.ic_qr_code}"
    val payOnlineUrl = "drawable://${R.drawable.ic_pay_online}"
    private val skipQueueUrl = "drawable://${R.drawable.ic_skip_queue}"
    private val orderFromUrl = "drawable://${R.drawable.ic_order_from}"
    val emailVerifyUrl = "drawable://${R.drawable.ic_email_verify}"
    private val notificationUrl = "drawable://${R.drawable.ic_notification}"
    val selectCafeUrl = "drawable://${R.drawable.ic_select_cafe}"
    val invalidCompanyUrl = "drawable://${R.drawable.ic_invalid_company}"
    private val noCafeUrl = "drawable://${R.drawable.ic_no_cafe}"
}
