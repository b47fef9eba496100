/*
 * Captures ApiActionData as the Type that resolveType returns for "api".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.action.ApiActionData

class ApiActionTypeToken : TypeToken<ApiActionData?>()
