/*
 * A checkable list entry for one dining option, holding the option's id, the id of the question it
 * leads to (0 when none), and the adapter position of its question.
 */
package com.zomato.android.book.checkavailability.diningpref;

import com.zomato.android.book.viewmodels.CheckLabelItem;

public class DiningOptionItem extends CheckLabelItem {

    private int nextQuestionId;
    private int optionId;
    private int position;

    /**
     * Package-private, so only this package builds items, and each one starts with its separator
     * shown.
     */
    DiningOptionItem() {
        setShowSeparator(true);
    }

    public int getNextQuestionId() {
        return nextQuestionId;
    }

    void setNextQuestionId(int nextQuestionId) {
        this.nextQuestionId = nextQuestionId;
    }

    public int getOptionId() {
        return optionId;
    }

    void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
