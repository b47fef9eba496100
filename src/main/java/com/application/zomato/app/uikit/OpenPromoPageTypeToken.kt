/*
 * Captures OpenPromoPageData, which resolveType returns for "open_promo_list".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.newpromos.OpenPromoPageData

class OpenPromoPageTypeToken : TypeToken<OpenPromoPageData?>()
