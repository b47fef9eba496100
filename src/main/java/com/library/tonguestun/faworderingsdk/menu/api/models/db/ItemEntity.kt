/*
 * Room table Item keyed by itemId, with counterId linking each row to a Counter. quantity is the
 * only mutable field and starts at 0.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Item")
class ItemEntity(
    @PrimaryKey
    val itemId: String,
    val counterId: String,
    val itemName: String,
    val category: String,
    val vegType: Int,
    val vegTagImageUrl: String = "",
    var quantity: Int = 0,
    val price: Double = 0.0,
    val isAvailable: Boolean = false,
    val calories: String = ""
)
