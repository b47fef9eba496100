/*
 * Describes one change to the cart list: an add, a remove or a payload update at a position, with
 * optional row data and payload.
 */
package com.application.zomato.zomatoPay.cartPage.domain

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ZomatoPayCartRvOperation(
    val operationType: RvOperationType,
    val position: Int,
    val payload: Any? = null,
    val rvData: UniversalRvData? = null
) {
    enum class RvOperationType {
        PAYLOAD,
        ADD,
        REMOVE
    }
}
