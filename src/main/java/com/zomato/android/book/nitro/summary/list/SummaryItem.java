/*
 * Pairs a display title with a position number that SummaryAdapter reports on tap; the number may
 * differ from the row's index in the list.
 */
package com.zomato.android.book.nitro.summary.list;

public class SummaryItem {

    private String title;
    private int position;

    public SummaryItem(String title, int position) {
        setTitle(title);
        setPosition(position);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
