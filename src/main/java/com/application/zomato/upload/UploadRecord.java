package com.application.zomato.upload;

/**
 * One row of the pending uploads table: its id, the user who made it, when (seconds), its type
 * (1 for a review) and the serialized upload it carries.
 */
public class UploadRecord {

    public int id;
    public int userId;
    public long timestamp;
    public int type;
    public byte[] bundle;

    /**
     * Leaves every field at its default: zeros and a null bundle.
     */
    public UploadRecord() {
    }

    public UploadRecord(int id, int userId, long timestamp, int type, byte[] bundle) {
        this.id = id;
        this.userId = userId;
        this.timestamp = timestamp;
        this.type = type;
        this.bundle = bundle;
    }
}
