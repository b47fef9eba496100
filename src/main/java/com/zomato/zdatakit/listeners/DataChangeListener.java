/*
 * Callback contract for reporting that a record was updated or removed, with its type, id, record
 * object and a message.
 */
package com.zomato.zdatakit.listeners;

public interface DataChangeListener {
    void onRecordUpdated(int recordType, int recordId, int position, Object record, int state, boolean changed, String message);

    void onRecordRemoved(int recordType, int recordId, String message, Object record);
}
