package com.zomato.ui.android.snippets.network.observable;

/**
 * The answer to a request: its event type, the parent and child record ids, the data received, a
 * position, whether it succeeded and a message.
 */
public class NetworkResponseEvent {

    private final int type;
    private final int parentId;
    private final int childId;
    private final Object data;
    private final int position;
    private final boolean success;
    private final String message;

    /**
     * All fields are final and set once here. data is kept as passed, not copied.
     */
    public NetworkResponseEvent(int type, int parentId, int childId, Object data, int position, boolean success, String message) {
        this.type = type;
        this.parentId = parentId;
        this.childId = childId;
        this.data = data;
        this.position = position;
        this.success = success;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public int getParentId() {
        return parentId;
    }

    public int getChildId() {
        return childId;
    }

    public Object getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
