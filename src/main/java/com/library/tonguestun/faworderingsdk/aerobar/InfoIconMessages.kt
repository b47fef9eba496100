/*
 * Maps an info icon type string to the URL of the image shown for it; it returns a URL, not
 * message text. The string is compared exactly and case-sensitively against each InfoIconType's
 * iconType, and the first match wins. Any string that matches none of them gets the pay-online
 * URL.
 */
package com.library.tonguestun.faworderingsdk.aerobar

import com.library.tonguestun.faworderingsdk.baseclasses.DrawableUrls
import com.library.tonguestun.faworderingsdk.baseclasses.InfoIconType

object InfoIconMessages {

    fun getMessageForIconType(infoIconType: String): String {
        if (infoIconType == InfoIconType.CAFE_SELECTION.iconType) {
            return DrawableUrls.selectCafeUrl
        } else if (infoIconType == InfoIconType.QR_SCANING.iconType) {
            return DrawableUrls.qrCodeUrl
        } else if (infoIconType == InfoIconType.PERSONAL_INFO.iconType) {
            return DrawableUrls.emailVerifyUrl
        } else if (infoIconType == InfoIconType.CAFE_SELECTION.iconType) {
            return DrawableUrls.selectCafeUrl
        } else if (infoIconType == InfoIconType.INVALID_COMPANY.iconType) {
            return DrawableUrls.invalidCompanyUrl
        }
        return DrawableUrls.payOnlineUrl
    }
}
