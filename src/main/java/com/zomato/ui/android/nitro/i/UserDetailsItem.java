/*
 * Fixed data for one user-details row: a title, a text, a description and a tick flag, which
 * UserDetailsViewHolder.bind reads to fill the row.
 */
package com.zomato.ui.android.nitro.i;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class UserDetailsItem extends AdapterItem {

    private String title;
    private String text;
    private String description;
    private boolean tick;

    public UserDetailsItem(String title, String text, String description, boolean tick) {
        this.title = title;
        this.text = text;
        this.description = description;
        this.tick = tick;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    public boolean isTick() {
        return tick;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        // Every instance reports the same type, 12, whatever its fields hold.
        return 12;
    }
}
