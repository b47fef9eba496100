/*
 * Callback pair: a readiness check and a notification that the current index changed.
 */
package payments.zomato.ui.android.callbacks;

public interface ItemCallback {
    boolean isReady();
    void onIndexChanged(int index);
}
