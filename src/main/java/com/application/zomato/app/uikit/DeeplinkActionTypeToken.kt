/*
 * Captures DeeplinkActionData as the Type that resolveType returns for "deeplink".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.action.DeeplinkActionData

class DeeplinkActionTypeToken : TypeToken<DeeplinkActionData?>()
