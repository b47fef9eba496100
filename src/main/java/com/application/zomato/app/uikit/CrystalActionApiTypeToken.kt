/*
 * Captures CrystalActionApiData, the Type that resolveType returns for "call_crystal_actions_api".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.interactions.CrystalActionApiData

class CrystalActionApiTypeToken : TypeToken<CrystalActionApiData?>()
