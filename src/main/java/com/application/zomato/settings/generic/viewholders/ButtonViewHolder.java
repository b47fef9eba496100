/*
 * Holds a text button row that shows an option item's title and reports clicks on it back with
 * that item.
 */
package com.application.zomato.settings.generic.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.settings.generic.callbacks.SettingsOptionListener;
import com.application.zomato.settings.generic.models.SettingsOptionItem;
import com.zomato.ui.android.buttons.ZTextButton;

public class ButtonViewHolder extends RecyclerView.ViewHolder {

    ZTextButton button;

    public ButtonViewHolder(View itemView) {
        super(itemView);
        button = itemView.findViewById(R.id.button);

    }

    public void bind(final SettingsOptionItem item, final SettingsOptionListener listener) {

        button.setButtonText(item.getTitle());
        // The item and listener are captured per bind, so a recycled holder reports the item from
        // its latest bind; a null listener makes clicks do nothing.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClicked(item);
                }
            }
        });
    }
}
