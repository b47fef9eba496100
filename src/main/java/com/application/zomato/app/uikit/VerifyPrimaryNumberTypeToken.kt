/*
 * Captures VerifyPrimaryNumberActionData, the Type that resolveType returns for
 * "verify_primary_number".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData

class VerifyPrimaryNumberTypeToken : TypeToken<VerifyPrimaryNumberActionData?>()
