package com.library.tonguestun.faworderingsdk.baseclasses

import com.library.tonguestun.faworderingsdk.ResourceIds

object DrawableUrls {

    val qrCodeUrl = "drawable://${ResourceIds.DrawableIds.ic_qr_code}"
    val payOnlineUrl = "drawable://${ResourceIds.DrawableIds.ic_pay_online}"
    private val skipQueueUrl = "drawable://${ResourceIds.DrawableIds.ic_skip_queue}"
    private val orderFromUrl = "drawable://${ResourceIds.DrawableIds.ic_order_from}"
    val emailVerifyUrl = "drawable://${ResourceIds.DrawableIds.ic_email_verify}"
    private val notificationUrl = "drawable://${ResourceIds.DrawableIds.ic_notification}"
    val selectCafeUrl = "drawable://${ResourceIds.DrawableIds.ic_select_cafe}"
    val invalidCompanyUrl = "drawable://${ResourceIds.DrawableIds.ic_invalid_company}"
    private val noCafeUrl = "drawable://${ResourceIds.DrawableIds.ic_no_cafe}"
}
