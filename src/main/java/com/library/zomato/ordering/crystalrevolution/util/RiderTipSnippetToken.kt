/*
 * Supplies RiderTipSnippetData, the type CrystalJsonDeserializer parses "rider_tip_snippet"
 * payloads into.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.snippets.ridertip.RiderTipSnippetData

internal class RiderTipSnippetToken : TypeToken<RiderTipSnippetData>()
