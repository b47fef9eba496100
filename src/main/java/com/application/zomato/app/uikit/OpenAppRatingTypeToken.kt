/*
 * Captures OpenAppRatingAction, the Type that resolveType returns for the key "open_app_rating".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.interactions.OpenAppRatingAction

class OpenAppRatingTypeToken : TypeToken<OpenAppRatingAction?>()
