/*
 * Captures BankOfferData, which resolveType returns for "next_page_data_bank_offer".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.home.data.BankOfferData

class BankOfferTypeToken : TypeToken<BankOfferData?>()
