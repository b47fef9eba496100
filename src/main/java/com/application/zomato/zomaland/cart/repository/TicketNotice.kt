/*
 * Immutable notice settings; unless given, the action is hidden and the icon is shown.
 */
package com.application.zomato.zomaland.cart.repository

class TicketNotice(
    val enabled: Boolean, val visible: Boolean, val dismissible: Boolean, val text: String, val buttonText: String, val showAction: Boolean = false, val showIcon: Boolean = true
)
