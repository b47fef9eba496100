package com.application.zomato.red.screens.cancelmembership.snippets

import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Header data for the refund screen. Only subTitle is required; type chooses the image size.
 */
class MemberRefundHeaderData(
    val title: ZTextData?,
    val subTitle: ZTextData,
    val imageData: ImageData?,
    // 0: small image, 1: medium image, anything else: full size image
    val type: Int = 0
) : UniversalRvData
