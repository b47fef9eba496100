/*
 * Captures ZomalandSignupActionData, which resolveType returns for "signup_zomaland".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.home.data.ZomalandSignupActionData

class ZomalandSignupTypeToken : TypeToken<ZomalandSignupActionData?>()
