/*
 * Chat kinds, each carrying the string that toString returns and that ChatLauncher logs and
 * stores; get parses such strings back.
 */
package com.zomato.ui.android.chat;

public enum ChatType {
    RED("red"),
    ORDER("delivery"),
    TABLE_RESERVATION(""),
    TAKEAWAY("takeaway"),
    ZEVENTS("ZEvents"),
    ZOMALAND("zomaland"),
    INFINITY("infinity"),
    ZOMATO_DEALS("ZOMATO_DEALS");

    public String value;

    ChatType(String value) {
        this.value = value;
    }

    /**
     * Accepts both "table_reservation" and "tr" for TABLE_RESERVATION and returns ORDER for any
     * unmatched string; a null value throws NullPointerException from the string switch.
     */
    public static ChatType get(String value) {
        switch (value) {
            case "table_reservation":
            case "tr":
                return TABLE_RESERVATION;
            case "delivery":
                return ORDER;
            case "red":
                return RED;
            case "takeaway":
                return TAKEAWAY;
            case "ZEvents":
                return ZEVENTS;
            case "zomaland":
                return ZOMALAND;
            case "infinity":
                return INFINITY;
            case "ZOMATO_DEALS":
                return ZOMATO_DEALS;
            default:
                return ORDER;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
