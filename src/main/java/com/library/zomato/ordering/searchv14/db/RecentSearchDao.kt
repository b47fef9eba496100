/*
 * Keeps recent searches in Room, capped at the newest 10 per city and user. insertRecentSearch
 * looks up a row by title, city and user, then refreshes that row or inserts a new one. It then
 * counts the rows for that city and user and removes all but the newest 10 when more exist.
 * getRecentSearches reads rows back newest first.
 */
package com.library.zomato.ordering.searchv14.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface RecentSearchDao {

    /**
     * Matches on user alone, so rows from every city come back, at most limit of them.
     */
    @Transaction
    @Query("SELECT * FROM RECENTSEARCHES WHERE userId = :userId ORDER BY TIMESTAMP DESC LIMIT :limit")
    suspend fun getRecentSearches(cityId : Int,userId: Int, limit: Int): List<RecentSearch>

    @Transaction
    @Query("SELECT COUNT(*) FROM RECENTSEARCHES WHERE CITYID = :cityId AND userId = :userId ")
    fun countSearches(cityId : Int,userId: Int): Int


    /**
     * A null rowId lets SQLite pick a fresh key. On a constraint conflict the row is dropped
     * without an error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSearch(search: RecentSearch)


    @Transaction
    @Query("SELECT * FROM RECENTSEARCHES WHERE TITLE = :title AND CITYID = :cityId AND userId = :userId  limit 1")
    suspend fun searchRecent(title : String, cityId: Int, userId: Int): List<RecentSearch>?

    @Transaction
    @Query("DELETE FROM RECENTSEARCHES WHERE CITYID = :cityId AND userId = :userId AND ROWID NOT IN (SELECT ROWID FROM RECENTSEARCHES WHERE CITYID = :cityId AND userId = :userId ORDER BY TIMESTAMP DESC LIMIT 10)")
    suspend fun deleteOldSearches(cityId: Int, userId: Int): Int

    @Transaction
    @Query("SELECT COUNT(*) FROM RECENTSEARCHES WHERE userId = :userId")
    suspend fun countByUser(userId: Int): Int



     /**
      * Returns the changed-row count: 1 if rowId exists and 0 otherwise. Title, city, user and
      * icon stay as stored.
      */
     @Transaction
     @Query("UPDATE RECENTSEARCHES SET TIMESTAMP = :timestamp, DEEPLINK = :deeplink, TRACKING_PAYLOAD = :trackingPayload, TRACKING_TABLE_NAME = :trackingTableName  WHERE ROWID = :rowId")
    suspend fun updateRecentSearch(timestamp: Long,rowId: Int, deeplink: String, trackingTableName: String, trackingPayload: String): Int


    // Inserts a new entry or refreshes the existing one, then trims to the newest 10 once more than 10 are stored
    @Transaction
    suspend fun insertRecentSearch(title : String, deeplink : String,cityId : Int,userId :Int,prefixIconCode : String,trackingTableName :String,trackingPayload:String):Int{
        val existingSearch = searchRecent(title, cityId, userId)
        val currentTimestamp = System.currentTimeMillis()
        // This is 0 after an insert, or the updated-row count after a refresh. It is replaced by
        // the deleted count if trimming runs.
        var resultCode = 0

        // Covers both a null list and no match.
        if (existingSearch.isNullOrEmpty()) {
            val newSearch = RecentSearch(title, deeplink, cityId, userId, currentTimestamp,prefixIconCode,trackingTableName,trackingPayload)
            insertSearch(newSearch)
        } else {
            val existingRowId = existingSearch[0].rowId
            if (existingRowId!=null) {
                resultCode = updateRecentSearch(currentTimestamp,existingRowId, deeplink,trackingTableName,trackingPayload)
            }

        }


        // Counted after the write. With 10 rows stored, a new title makes 11, one row is deleted
        // and 1 is returned.
        val searchCount = countSearches(cityId, userId)
        if (searchCount > 10) {
            // This deletes the rows for the city and user beyond the newest 10, and the deleted
            // count becomes the result.
            resultCode = deleteOldSearches(cityId, userId)
        }
        return resultCode
    }
}
