/*
 * Captures UrlBrowserActionData as the Type that resolveType returns for "url_in_browser".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.action.UrlBrowserActionData

class UrlBrowserActionTypeToken : TypeToken<UrlBrowserActionData?>()
