/*
 * Two cart operations that CartInteractor implements: save an item under its counter, and remove a
 * counter's items.
 */
package com.library.tonguestun.faworderingsdk.menu.interactor

import com.library.tonguestun.faworderingsdk.menu.api.models.db.CounterEntity
import com.library.tonguestun.faworderingsdk.menu.api.models.db.ItemEntity

interface MenuInteractor {
    fun updateMenuItem(menuItem: ItemEntity, foodCounter: CounterEntity)
    fun removeCounter(id: String)
}
