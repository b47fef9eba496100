/*
 * Captures the snippets package's AlertData for "custom_alert", separate from the "alert" token's
 * class.
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData

class CustomAlertTypeToken : TypeToken<AlertData?>()
