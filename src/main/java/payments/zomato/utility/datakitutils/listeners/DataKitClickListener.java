package payments.zomato.utility.datakitutils.listeners;

import android.view.View;

/** Click on an empty-state view's refresh action. */
public interface DataKitClickListener {
    /**
     * Has the same shape as View.OnClickListener, so a lambda written for one fits the other.
     */
    void onClick(View view);
}
