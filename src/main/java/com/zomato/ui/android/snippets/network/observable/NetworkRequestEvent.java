package com.zomato.ui.android.snippets.network.observable;

/**
 * A request that has gone out: its event type, the id of the record it is about, an extra string
 * and the data sent. Observers of {@link DataChangeObservable} get it before the response.
 */
public class NetworkRequestEvent {

    private final int type;
    private final int id;
    private final String extra;
    private final Object data;

    /**
     * All fields are final and set once here. data is kept as passed, not copied.
     */
    public NetworkRequestEvent(int type, int id, String extra, Object data) {
        this.type = type;
        this.id = id;
        this.extra = extra;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getExtra() {
        return extra;
    }

    public Object getData() {
        return data;
    }
}
