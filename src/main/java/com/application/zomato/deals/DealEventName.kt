/*
 * Event names for deal tracking: the tracking helpers send each constant's value string as the
 * event name, so renaming a value changes what analytics receives.
 */
package com.application.zomato.deals

enum class DealEventName(val value: String) {
    RES_DEAL_CARD("res_deal_card"),
    GET_THE_DEAL("get_the_deal"),
    MORE_DETAILS("more_details"),
    CHANGED_PAYMENT("changed_payment"),
    PAY("pay"),
    UNLOCK_DEAL("unlock_deal"),
    TERMS_CONDITIONS("terms_conditions"),
    PAYMENT_DETAILS("payment_details"),
    CANCEL_PURCHASE("cancel_purchase"),
    CHAT("chat"),
    INVOICE_ON_EMAIL("invoice_on_email"),

}
