/*
 * Room result pairing a Counter row with every Item row whose counterId equals its id.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models.db

import androidx.room.Embedded
import androidx.room.Relation

class CounterWithItems {

    @Embedded
    var counter: CounterEntity? = null

    @Relation(parentColumn = "id", entityColumn = "counterId")
    var items: List<ItemEntity>? = null

}
