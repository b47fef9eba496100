/*
 * Holds one line of action text as a list item; every instance reports the same fixed view type,
 * 11.
 */
package com.zomato.ui.android.nitro.action;

import com.zomato.ui.android.mvvm.adapter.RvItem;

public class ActionTextModel implements RvItem {
    private String text;

    public ActionTextModel(String text) {
        setText(text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getType() {
        return 11;
    }
}
