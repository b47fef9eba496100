/*
 * Binds DealNextPageActionData for the deal payment info and deal cancel action keys.
 */
package com.application.zomato.app.uikit

import com.application.zomato.deals.dealsCart.data.DealNextPageActionData
import com.google.gson.reflect.TypeToken

class DealNextPageFallbackTypeToken : TypeToken<DealNextPageActionData?>()
