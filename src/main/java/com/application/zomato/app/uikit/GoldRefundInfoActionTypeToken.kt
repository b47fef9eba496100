/*
 * Captures GoldRefundInfoNextPageActionData, declared without a nullable marker, for
 * "next_page_red_membership_refund_info".
 */
package com.application.zomato.app.uikit

import com.application.zomato.red.screens.cancelmembership.data.GoldRefundInfoNextPageActionData
import com.google.gson.reflect.TypeToken

class GoldRefundInfoActionTypeToken : TypeToken<GoldRefundInfoNextPageActionData>()
