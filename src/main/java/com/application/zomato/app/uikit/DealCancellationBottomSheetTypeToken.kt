/*
 * Captures DealCancellationBottomSheetData, the Type that resolveType returns for
 * "next_page_data_deal_cancel_info".
 */
package com.application.zomato.app.uikit

import com.application.zomato.deals.dealsListing.data.DealCancellationBottomSheetData
import com.google.gson.reflect.TypeToken

class DealCancellationBottomSheetTypeToken : TypeToken<DealCancellationBottomSheetData?>()
