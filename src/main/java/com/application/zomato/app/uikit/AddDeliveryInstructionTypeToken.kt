/*
 * Captures AddDeliveryInstructionAction as the Type that resolveType returns for
 * "add_delivery_instructions".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.interactions.AddDeliveryInstructionAction

class AddDeliveryInstructionTypeToken : TypeToken<AddDeliveryInstructionAction?>()
