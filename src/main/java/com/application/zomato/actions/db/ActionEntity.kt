/*
 * Room row for one pending action, with id stored in column actionId and indexed together with
 * type.
 */
package com.application.zomato.actions.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "actions",
    indices = [
        (Index(value=["actionId","type"]))
    ]
)
class ActionEntity(
    @ColumnInfo(name = "actionId")
    val id: String,
    val type: String,
    val timestamp: Long,
    val payload: String
) {
    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var retryCount: Int = 0

    var lastStatusCode: Int? = null
}
