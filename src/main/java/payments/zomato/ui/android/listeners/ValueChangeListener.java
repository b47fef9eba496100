/*
 * Callback that reports a change as a pair of integer values.
 */
package payments.zomato.ui.android.listeners;

public interface ValueChangeListener {
    void onValueChanged(int i, int j);
}
