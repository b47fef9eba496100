package com.zomato.zdatakit.callbacks;

/**
 * Callback for a changed value.
 */
public interface ValueListener {
    /**
     * The value is untyped, so receivers must cast it.
     */
    void onValueChanged(Object value);
}
