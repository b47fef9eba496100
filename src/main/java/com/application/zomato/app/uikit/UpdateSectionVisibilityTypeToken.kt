/*
 * Captures UpdateSectionVisibilityAction, the Type that resolveType returns for the key
 * "update_section_visibility".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.interactions.UpdateSectionVisibilityAction

class UpdateSectionVisibilityTypeToken : TypeToken<UpdateSectionVisibilityAction?>()
