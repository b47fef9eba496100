/*
 * Serializable sealed set of deal outcomes, each a singleton object.
 */
package com.application.zomato.deals

import java.io.Serializable

sealed class DealEvent : Serializable {
    object DealPurchased : DealEvent()
    object DealCancelled : DealEvent()
    object DealUnlocked : DealEvent()
}
