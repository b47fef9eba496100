/*
 * Captures LocationSettingsActionData, which resolveType returns for "open_app_location_settings".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.location.LocationSettingsActionData

class LocationSettingsTypeToken : TypeToken<LocationSettingsActionData?>()
