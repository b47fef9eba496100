package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import android.text.TextWatcher;

import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * Cart row with one text field: its text, hint and an optional watcher. The caller sets the type.
 */
public class EditTextViewData extends AdapterItem {

    private String text;
    private String hint;
    /**
     * This may stay null. The row only holds the watcher and has no edit logic of its own.
     */
    private TextWatcher textWatcher;

    public String getText() {
        return text;
    }

    /**
     * The text is stored as given, without trimming or a length check.
     */
    public void setText(String text) {
        this.text = text;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }
}
