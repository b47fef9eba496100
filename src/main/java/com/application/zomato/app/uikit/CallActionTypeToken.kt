/*
 * Captures CallAction as the Type that resolveType returns for "call".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.interactions.CallAction

class CallActionTypeToken : TypeToken<CallAction?>()
