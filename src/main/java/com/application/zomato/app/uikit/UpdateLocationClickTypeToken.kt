/*
 * Captures UpdateLocationClickActionData, the Type resolved for "refresh_tabs", despite the
 * token's name.
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.home.data.UpdateLocationClickActionData

class UpdateLocationClickTypeToken : TypeToken<UpdateLocationClickActionData?>()
