/*
 * Captures PredictedAddressClickActionData, the Type that resolveType returns for the key
 * "edit_address".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.location.useraddress.PredictedAddressClickActionData

class PredictedAddressClickTypeToken : TypeToken<PredictedAddressClickActionData?>()
