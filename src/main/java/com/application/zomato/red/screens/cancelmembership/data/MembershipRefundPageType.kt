/*
 * Lists the two refund page kinds; each carries its own name as its string type.
 */
package com.application.zomato.red.screens.cancelmembership.data

enum class MembershipRefundPageType(val type: String) {
    TYPE_REFUND("TYPE_REFUND"),
    TYPE_REFUND_SUCCESS("TYPE_REFUND_SUCCESS")
}
