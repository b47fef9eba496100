/*
 * Captures RefundAmountData as the Type resolved for "cancel_gold_membership", despite the token's
 * name.
 */
package com.application.zomato.app.uikit

import com.application.zomato.red.screens.cancelmembership.data.RefundAmountData
import com.google.gson.reflect.TypeToken

class CancelGoldMembershipTypeToken : TypeToken<RefundAmountData?>()
