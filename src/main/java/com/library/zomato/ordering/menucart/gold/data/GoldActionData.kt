/*
 * Pairs an optional action with an integer source and optional replacement text.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.zomato.ui.lib.data.action.ActionItemData

open class GoldActionData(val actionItemData: ActionItemData?, val source: Int, val replaceWithText: String? = null)
