/*
 * Binds DealNextPageActionData for the key "next_page_data_deal_info" in resolveType.
 */
package com.application.zomato.app.uikit

import com.application.zomato.deals.dealsCart.data.DealNextPageActionData
import com.google.gson.reflect.TypeToken

class DealInfoTypeToken : TypeToken<DealNextPageActionData?>()
