/*
 * Captures MapActionData as the Type that resolveType returns for "open_map".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.action.MapActionData

class MapActionTypeToken : TypeToken<MapActionData?>()
