/*
 * Captures NextPageDataSelectPaymentMethod, the Type resolved for
 * "next_page_data_select_payment_method".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystal.v4.response.NextPageDataSelectPaymentMethod

class SelectPaymentMethodTypeToken : TypeToken<NextPageDataSelectPaymentMethod?>()
