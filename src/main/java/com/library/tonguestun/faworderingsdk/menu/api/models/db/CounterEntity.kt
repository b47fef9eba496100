/*
 * Room table Counter, one row per id; coordinates default to 0.0 and text fields besides
 * counterName may be null.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Counter")
class CounterEntity(
    @PrimaryKey
    val id: String,
    val counterName: String,
    val tagline: String? = null,
    val photoUrl: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
