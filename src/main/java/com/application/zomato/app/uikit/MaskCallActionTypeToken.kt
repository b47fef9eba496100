/*
 * Captures MaskCallAction as the Type that resolveType returns for "mask_call".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallAction

class MaskCallActionTypeToken : TypeToken<MaskCallAction?>()
