/*
 * Captures ApiCallActionData as the Type that resolveType returns for "api_call_on_tap".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.action.ApiCallActionData

class ApiCallActionTypeToken : TypeToken<ApiCallActionData?>()
