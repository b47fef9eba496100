/*
 * Describes one row of the RECENTSEARCHES table: a search title with its deeplink, city and user
 * ids, timestamp, icon code and tracking fields. rowId is declared in the class body, so the
 * data-class equals, hashCode and copy ignore it.
 */
package com.library.zomato.ordering.searchv14.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "RECENTSEARCHES")
data class RecentSearch(
    @ColumnInfo(name = "TITLE")
    val title: String,
    @ColumnInfo(name = "DEEPLINK")
    val deeplink: String,
    @ColumnInfo(name = "CITYID")
    val cityId: Int = 0,
    @ColumnInfo(name = "USERID")
    val userId: Int = 0,
    @ColumnInfo(name = "TIMESTAMP")
    val timestamp: Long = 0,
    @ColumnInfo(name = "PREFIX_ICON_CODE")
    val prefixIconCode: String,
    @ColumnInfo(name = "TRACKING_TABLE_NAME")
    val trackingTableName: String,
    @ColumnInfo(name = "TRACKING_PAYLOAD")
    val trackingPayload: String
) {
    /**
     * Left null on new rows so SQLite assigns the key. Rows read back carry their key for later
     * updates.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ROWID")
    var rowId: Int? = null

    override fun toString(): String =
        "RecentSearches(TITLE=$title, DEEPLINK=$deeplink, CITYID=$cityId, USERID=$userId, TIMESTAMP=$timestamp, PREFIX_ICON_CODE=$prefixIconCode, TRACKING_TABLE_NAME=$trackingTableName, TRACKING_PAYLOAD=$trackingPayload)"
}
