/*
 * Captures AlertActionData as the Type that resolveType returns for "alert".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.action.AlertActionData

class AlertActionTypeToken : TypeToken<AlertActionData?>()
