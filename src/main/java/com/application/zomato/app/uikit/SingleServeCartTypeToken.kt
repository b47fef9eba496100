/*
 * Captures SingleServeCartDataModel, which resolveType returns for
 * "next_page_data_single_serve_cart".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.home.data.SingleServeCartDataModel

class SingleServeCartTypeToken : TypeToken<SingleServeCartDataModel?>()
