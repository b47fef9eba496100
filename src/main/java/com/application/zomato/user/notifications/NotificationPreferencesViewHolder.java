/*
 * Holds the notification-preferences button row and forwards its clicks to
 * CellActionListener.onRetry; a null listener makes the click do nothing.
 */
package com.application.zomato.user.notifications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.lib.atom.ZButton;

class NotificationPreferencesViewHolder extends RecyclerView.ViewHolder {

    NotificationPreferencesViewHolder(View itemView, final NotificationsAdapter.CellActionListener listener) {
        super(itemView);
        ZButton preferencesTextView = (ZButton) itemView.findViewById(R.id.notification_preferences_view);
        preferencesTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRetry();
                        }
                    }
                }
        );
    }
}
