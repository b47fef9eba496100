/*
 * Carries a refund page type, TYPE_REFUND by default, and an optional id.
 */
package com.application.zomato.red.screens.cancelmembership.data

import java.io.Serializable

class RefundMembershipInitModel(
    val type: MembershipRefundPageType = MembershipRefundPageType.TYPE_REFUND,
    val id: String? = null
) : Serializable
