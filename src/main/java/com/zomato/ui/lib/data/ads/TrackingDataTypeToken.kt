/*
 * Gson type token carrying the generic List<TrackingData> type for decoding.
 */
package com.zomato.ui.lib.data.ads

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.uitracking.TrackingData

class TrackingDataTypeToken : TypeToken<List<TrackingData>>()
