/*
 * Holds a primary button row that shows an option item's title and reports clicks with that item.
 */
package com.application.zomato.settings.generic.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.settings.generic.callbacks.SettingsOptionListener;
import com.application.zomato.settings.generic.models.SettingsOptionItem;
import com.zomato.ui.android.buttons.ZUKButton;

public class UKButtonViewHolder extends RecyclerView.ViewHolder {

    ZUKButton ukButton;

    public UKButtonViewHolder(View itemView) {
        super(itemView);
        ukButton = itemView.findViewById(R.id.b_primary);

    }

    /**
     * Lets a layout use a button id other than the default.
     */
    public UKButtonViewHolder(View itemView, int buttonId) {
        super(itemView);
        ukButton = itemView.findViewById(buttonId);
    }

    public void bind(final SettingsOptionItem item, final SettingsOptionListener listener) {

        ukButton.setTitle(item.getTitle());
        // Each bind captures its own item, so a recycled holder reports the latest one; a null
        // listener leaves clicks with no effect.
        ukButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClicked(item);
                }
            }
        });
    }
}
