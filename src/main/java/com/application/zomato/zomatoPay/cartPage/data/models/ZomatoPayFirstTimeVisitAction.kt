/*
 * Lists the three outcomes of a first-time-visit prompt: yes, no or dismissed.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

enum class ZomatoPayFirstTimeVisitAction {
    YES,
    NO,
    DISMISSED
}
