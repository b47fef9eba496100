/*
 * Shows the savings title text, which setTextOrHide hides when empty, and colors it with the
 * title's parsed color.
 */
package com.library.zomato.ordering.nitro.menu.customisation;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.utils.TextSpanUtils;

public class CombosSavingViewHolder extends RecyclerView.ViewHolder {
    private NitroTextView savingText;
    public CombosSavingViewHolder(View itemView) {
        super(itemView);

        savingText = itemView.findViewById(R.id.saving_text);
    }

    public void bind(CombosSavingData data) {
        savingText.setTextOrHide(data.getTitle().getText());
        savingText.setTextColor(TextSpanUtils.parseColorOrZero(data.getTitle().getColor()));
    }
}
