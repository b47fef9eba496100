/*
 * Serves a contacts directory that the system can query to show a caller name for a dialed number
 * found in the local CalleridDb. onCreate builds the CallerIdUriMatcher from the package name and
 * an authority string, and query depends on it, since uriMatcher is lateinit. query branches on
 * the matched code: directory registration returns one row describing the directory, and phone
 * lookup reads the DAO and sends a tracking event on a hit. Insert, update and delete change
 * nothing and return null or 0, and getType returns null.
 */
package com.library.zomato.calleridprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import com.library.zomato.calleridprovider.db.CalleridDb
import com.library.zomato.calleridprovider.R
import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.commons.logging.ZCrashLogger

class CallerIdProvider : ContentProvider() {

    /**
     * If query runs before this is set, the access throws inside query's try block, so it is
     * logged and query returns null.
     */
    lateinit var uriMatcher: CallerIdUriMatcher

    override fun onCreate(): Boolean {
        // A null context makes the provider report that it failed to start, and uriMatcher is then
        // left unset.
        val context = context ?: return false

        val packageName = context.packageName
        // For example, package "com.example" with authority string "cid" gives "com.example.cid".
        val authority = packageName + "." + context.getString(R.string.zomato_callerid_authority)

        uriMatcher = CallerIdUriMatcher(authority)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        try {
            when (uriMatcher.match(uri)) {
                // Directory registration lookup
                CallerIdUriMatcher.ID_DIRECTORY_REGISTRATION -> {
                    val authority = context?.getString(R.string.zomato_callerid_authority) ?: ""
                    val directoryName = context?.getString(R.string.callerid_directory_name) ?: ""

                    // The cursor's columns are exactly the caller's projection. A row is added
                    // only when a projection was given.
                    val matrixCursor = MatrixCursor(projection)
                    if (projection != null) {
                        // Values are produced in projection order, so each value lines up with its
                        // column, and any column not listed below gets null.
                        matrixCursor.addRow(
                            projection.map { column ->
                                when (column) {
                                    ContactsContract.Directory.ACCOUNT_NAME -> authority
                                    ContactsContract.Directory.ACCOUNT_TYPE -> directoryName
                                    ContactsContract.Directory.DISPLAY_NAME -> directoryName
                                    ContactsContract.Directory.EXPORT_SUPPORT -> ContactsContract.Directory.EXPORT_SUPPORT_SAME_ACCOUNT_ONLY
                                    ContactsContract.Directory.SHORTCUT_SUPPORT -> ContactsContract.Directory.SHORTCUT_SUPPORT_NONE
                                    // This column receives the resource id integer, not the
                                    // resolved text.
                                    ContactsContract.Directory.TYPE_RESOURCE_ID -> R.string.callerid_directory_name
                                    else -> null
                                }
                            }
                        )
                    }
                    return matrixCursor
                }

                // Lookups, based on the dialed number
                CallerIdUriMatcher.ID_PHONE_LOOKUP -> {
                    // The context is shadowed by a non-null local so the DAO and string lookups
                    // below need no null checks.
                    val context = context ?: return null

                    // grab the phone number that has been requested
                    val number = uri.pathSegments[1]

                    // find in database
                    val dao = CalleridDb.getDatabase(context).calleridDao
                    // The raw path segment is the lookup key, so a number with different
                    // formatting is a miss and falls through to the final null.
                    val result = dao.findByNumber(number)
                    if (result != null) {
                        // return response
                        val callerName = context.getString(R.string.callerid_valet_display_name)
                        val callerLabel = context.getString(R.string.phone_type_work)

                        val matrixCursor = MatrixCursor(projection)
                        if (projection != null) {
                            matrixCursor.addRow(
                                projection.map { column ->
                                    when (column) {
                                        // The stored number fills _ID, and both the label and the
                                        // display name are fixed strings rather than per-number
                                        // data.
                                        ContactsContract.PhoneLookup._ID -> result.number
                                        ContactsContract.PhoneLookup.LABEL -> callerLabel
                                        ContactsContract.PhoneLookup.DISPLAY_NAME -> callerName
                                        else -> null
                                    }
                                }
                            )
                        }

                        //Track Caller Id Lookup
                        EventRequest
                            .builder()
                            .setEventName("callerid_lookup")
                            .setValue(result.provider)
                            .send()

                        // The tracking event is sent only on a hit and before the cursor is
                        // returned. Its value is the provider recorded for that number.
                        return matrixCursor
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including a DAO or database failure, is logged and not rethrown, so
            // the caller gets null.
            ZCrashLogger.logException(e)
        }
        // This is reached for unmatched URIs, for numbers not in the database, and after a caught
        // exception.
        return null
    }

    override fun getType(uri: Uri): String? {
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
}
