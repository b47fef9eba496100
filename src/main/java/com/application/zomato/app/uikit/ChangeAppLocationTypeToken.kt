/*
 * Captures ChangeAppLocationData, which resolveType returns for "change_app_location".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.location.ChangeAppLocationData

class ChangeAppLocationTypeToken : TypeToken<ChangeAppLocationData?>()
