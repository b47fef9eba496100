/*
 * Holds a checkable label row bound to a check item and forwards its check and uncheck events to a
 * change listener.
 */
package com.application.zomato.settings.generic.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.settings.generic.callbacks.SettingsChangeListener;
import com.application.zomato.settings.generic.models.SettingsCheckItem;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

public class CheckViewHolder extends RecyclerView.ViewHolder {

    private ZCheckLabel checkLabel;

    public CheckViewHolder(View itemView) {
        super(itemView);
        checkLabel = itemView.findViewById(R.id.checklist_item);
    }

    public void bind(SettingsCheckItem item, SettingsChangeListener changeListener) {

        // The label takes the item itself as its data.
        checkLabel.setT(item);

        // Which item changed is not passed on: listeners learn only the direction, and a null
        // listener drops the event.
        checkLabel.setOnCheckChangeListener(new ZCheckLabel.OnCheckChangeListener() {
            @Override
            public void onChecked(ZCheckLabel label) {
                if (changeListener != null) {
                    changeListener.onChecked();
                }
            }

            @Override
            public void onUnchecked(ZCheckLabel label) {
                if (changeListener != null) {
                    changeListener.onUnchecked();
                }
            }

            @Override
            public boolean shouldToggle(ZCheckLabel label) {
                // Returning true lets every tap flip the state with no veto.
                return true;
            }
        });

    }
}
