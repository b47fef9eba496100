package com.library.zomato.ordering.location

import com.zomato.ui.lib.data.action.ActionData
import java.io.Serializable

/**
 * The action "open_app_location_settings": it carries no fields; the screen that meets it starts
 * location updates, or asks for the location permission first.
 */
class LocationSettingsActionData : ActionData, Serializable
