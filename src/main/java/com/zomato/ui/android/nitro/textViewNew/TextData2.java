/*
 * List item carrying a title, a subtitle and an integer type that getType reports through RvItem.
 */
package com.zomato.ui.android.nitro.textViewNew;

import com.zomato.ui.android.mvvm.adapter.RvItem;

public class TextData2 implements RvItem {

    private String title;
    private String subtitle;
    int type;

    /**
     * Defaults to empty strings and type 0, so the getters never return null here.
     */
    public TextData2() {
        type = 0;
        this.title = "";
        this.subtitle = "";
    }

    public TextData2(String title, String subTitle, int type) {
        this.title = title;
        this.subtitle = subTitle;
        this.type = type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }


    @Override
    public int getType() {
        return type;
    }
}
