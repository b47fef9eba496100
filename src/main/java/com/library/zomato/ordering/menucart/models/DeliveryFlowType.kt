/*
 * Two delivery flow kinds, each carrying a flow string equal to its name.
 */
package com.library.zomato.ordering.menucart.models

enum class DeliveryFlowType(val flow: String) {
    DEFAULT("DEFAULT"),
    SINGLE_SERVE("SINGLE_SERVE")
}
