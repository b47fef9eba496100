/*
 * Captures the nested LocationPrompt class of ZomatoLocation for "show_bottom_prompt".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.location.model.ZomatoLocation

class LocationPromptTypeToken : TypeToken<ZomatoLocation.LocationPrompt?>()
