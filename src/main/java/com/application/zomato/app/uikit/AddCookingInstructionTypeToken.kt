/*
 * Captures AddCookingInstructionAction as the Type that resolveType returns for
 * "add_item_instructions".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.interactions.AddCookingInstructionAction

class AddCookingInstructionTypeToken : TypeToken<AddCookingInstructionAction?>()
