/*
 * Uses a ContentProvider's onCreate, which Android runs at application startup before
 * Application.onCreate, to start the app_cold_start trace and set up crash logging early. Its data
 * operations are stubs: query and insert return null, update and delete report zero rows, and
 * getType returns text/plain.
 */
package com.zomato.commons.perftrack

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.zomato.commons.logging.ZCrashLogger

class AppInitTrackProvider: ContentProvider() {

    override fun onCreate(): Boolean {
        // TraceManager stores the trace under this name, so the matching stopTrace call must pass
        // the same string.
        TraceManager.startTrace("app_cold_start")
        ZCrashLogger.initCrashlytics(context, true)
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return "text/plain"
    }

}
