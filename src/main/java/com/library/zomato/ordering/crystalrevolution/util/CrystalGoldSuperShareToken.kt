/*
 * Supplies the CrystalGoldSuperShareData type that CrystalJsonDeserializer hands to Gson for
 * "super_power_share" payloads.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.snippets.gold.CrystalGoldSuperShareData

internal class CrystalGoldSuperShareToken : TypeToken<CrystalGoldSuperShareData>()
