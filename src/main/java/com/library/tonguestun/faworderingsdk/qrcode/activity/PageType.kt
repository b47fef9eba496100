/*
 * Chooses the QR screen flow: a referral code from the server or a stored recharge code.
 */
package com.library.tonguestun.faworderingsdk.qrcode.activity

enum class PageType {
    REFER_FRIENDS,
    OFFLINE_RECHARGE
}
