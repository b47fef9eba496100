/*
 * Source identifiers for the two deal events that go through trackEvent.
 */
package com.application.zomato.deals

enum class DealTriggerIdentifier(val value: String){
    RES_DEAL_CARD_TAP("res_deal_card_tap"),
    PAY_BUTTON_CLICKED("pay_button_clicked")

}
