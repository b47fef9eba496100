/*
 * Captures AuthActionData as the Type that resolveType returns for "auth".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.action.AuthActionData

class AuthActionTypeToken : TypeToken<AuthActionData?>()
