/*
 * Turns a View.OnClickListener click into a call on a shared handler, tagged with the fixed
 * integer this listener was built with.
 */
package com.zomato.library.payments.clicks;

import android.view.View;

public final class ItemClickListener implements  View.OnClickListener {
    final ItemActionHandler listener;

    final int position;

    public ItemClickListener(ItemActionHandler listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        listener.onItemAction(position, view);
    }

    public interface ItemActionHandler {
        /**
         * The int tells the handler which listener fired, so one handler can serve several
         * clickable views.
         */
        void onItemAction(int action, View view);
    }
}
