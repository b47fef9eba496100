/*
 * Captures OpenTipCartAction, the Type that resolveType returns for the key "open_tip_cart".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.interactions.OpenTipCartAction

class OpenTipCartTypeToken : TypeToken<OpenTipCartAction?>()
