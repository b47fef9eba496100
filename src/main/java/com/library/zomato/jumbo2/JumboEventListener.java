package com.library.zomato.jumbo2;

/**
 * Listener for tracked events. May be called from a background thread.
 */

public interface JumboEventListener {

    /**
     * @param clientName event name taken from the event's params
     * @param eventType  type of the logged event
     * @param json       string representing events as jsonPayload
     */
    void onEvent(String clientName, String eventType, String json);
}
