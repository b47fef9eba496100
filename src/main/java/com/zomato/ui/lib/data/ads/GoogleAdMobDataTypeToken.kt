/*
 * Gson type token that makes the deserializer decode payloads as GoogleAdMobData.
 */
package com.zomato.ui.lib.data.ads

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.ads.admob.GoogleAdMobData

class GoogleAdMobDataTypeToken : TypeToken<GoogleAdMobData>()
