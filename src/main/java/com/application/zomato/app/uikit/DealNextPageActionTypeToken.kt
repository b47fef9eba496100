/*
 * Binds DealNextPageActionData, shared by the keys "next_page_data_deal_unlock" and
 * "next_page_data_deal_get_deal".
 */
package com.application.zomato.app.uikit

import com.application.zomato.deals.dealsCart.data.DealNextPageActionData
import com.google.gson.reflect.TypeToken

class DealNextPageActionTypeToken : TypeToken<DealNextPageActionData?>()
