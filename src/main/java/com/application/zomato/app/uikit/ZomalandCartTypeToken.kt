/*
 * Captures ZomalandCartActionData, which resolveType returns for "cart_zomaland".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.home.data.ZomalandCartActionData

class ZomalandCartTypeToken : TypeToken<ZomalandCartActionData?>()
