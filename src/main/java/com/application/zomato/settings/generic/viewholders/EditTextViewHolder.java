/*
 * Holds an edit field row for a range item. Bind fills the field from the item and then installs a
 * watcher. That watcher writes each edit back into the item and forwards it to the listener.
 */
package com.application.zomato.settings.generic.viewholders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.settings.generic.callbacks.SettingsTextChangeListener;
import com.application.zomato.settings.generic.models.SettingsRangeItem;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

public class EditTextViewHolder extends RecyclerView.ViewHolder {

    protected ZEditTextFinal editText;

    /**
     * Last item bound; watchers from earlier binds compare against it and ignore edits once the
     * holder shows another item.
     */
    private SettingsRangeItem boundItem;

    public EditTextViewHolder(View itemView) {
        super(itemView);
        editText = itemView.findViewById(R.id.et_primary);

    }

    public void bind(final SettingsRangeItem item, final SettingsTextChangeListener listener) {


        // Set before setText below, so any watcher left from an earlier bind sees a different item
        // and skips the programmatic text change.
        boundItem = item;

        editText.setHint(item.getText());

        editText.setHintDiabled(true);

        editText.setGravity(item.getGravity());

        if (!(item.getMinimum() == Integer.MIN_VALUE)) {
            item.setMinimum(item.getMinimum());
        }
        // The item's text value must be non-null, since toString is called on it.
        editText.setText(item.getTextValue().toString());

        // The item's count caps how many lines the field shows.
        editText.setMaxLines(item.getCount());

        if (item.isEnabled()) {
            editText.setError(item.getHint());
        }

        if (!(item.getDefaultValue() == Integer.MIN_VALUE)) {
            item.setDefaultValue(item.getDefaultValue());
        }


        editText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (boundItem != item) {
                    return;
                }

                // The item is updated before the listener runs, so the listener sees the new text
                // both in the item and in the string argument.
                item.setTextValue(s.toString());

                if (listener != null) {
                    listener.onTextChanged(item, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
}
