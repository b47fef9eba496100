/*
 * Captures ShareActionData, which resolveType returns for "share_ticket_zomaland".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.home.data.ShareActionData

class ShareActionTypeToken : TypeToken<ShareActionData?>()
