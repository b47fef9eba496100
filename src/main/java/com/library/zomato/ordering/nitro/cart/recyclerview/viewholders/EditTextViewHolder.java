/*
 * Wraps a ZEditTextFinal created in code as a cart list row, and on bind fills its text, hint and
 * text watcher from EditTextViewData.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.EditTextViewData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

public class EditTextViewHolder extends RecyclerView.ViewHolder {

    private int getSidePadding() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    }

    /**
     * The view is built here rather than inflated; it gets side padding on the left, top and
     * right, with none at the bottom.
     */
    public EditTextViewHolder(Context context) {
        super(new ZEditTextFinal(context));
        itemView.setPadding(getSidePadding(), getSidePadding(), getSidePadding(), 0);
    }

    public void bind(EditTextViewData data) {
        ZEditTextFinal editText = (ZEditTextFinal) itemView;
        // A null data object leaves the field unchanged.
        if (editText == null || data == null) {
            return;
        }
        // Null or empty text is written as an empty string, so a recycled row drops the previous
        // row's input; the hint follows the same rule.
        if(!TextUtils.isEmpty(data.getText())) {
            editText.setText(data.getText());
        } else {
            editText.setText("");
        }
        if(!TextUtils.isEmpty(data.getHint())) {
            editText.setEditTextHint(data.getHint());
        } else {
            editText.setEditTextHint("");
        }
        // A null watcher leaves any watcher set by an earlier bind in place.
        if (data.getTextWatcher() != null) {
            editText.setTextWatcher(data.getTextWatcher());
        }
    }
}
