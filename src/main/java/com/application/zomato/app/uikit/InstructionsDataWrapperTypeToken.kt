/*
 * Captures InstructionsDataWrapper, the Type that resolveType returns for the key
 * "add_instructions".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.InstructionsDataWrapper

class InstructionsDataWrapperTypeToken : TypeToken<InstructionsDataWrapper?>()
