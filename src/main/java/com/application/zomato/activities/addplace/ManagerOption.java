/*
 * A selectable label for the manager choice. It adapts a title and an integer value to
 * ZCheckLabel.LabelData2, with no subtitle, image or separator, and a checked flag the radio group
 * can set. The activity reads the value, 0 or 1, to decide whether the owner field applies.
 */
package com.application.zomato.activities.addplace;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;

public class ManagerOption implements ZCheckLabel.LabelData2 {
    private String title;
    private Integer value;
    private boolean checked = false;

    public String getSubTitleText() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public boolean isShowSeparator() {
        return false;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public CharSequence getSubTitle() {
        return this.getSubTitleText();
    }

    @Override
    public CharSequence getTitle() {
        return this.getLabel();
    }

    ManagerOption(String title, int value) {
        setLabel(title);
        setValue(value);
    }

    public String getLabel() {
        return title;
    }

    /**
     * The title must be a String, because it is cast.
     */
    public void setLabel(CharSequence title) {
        this.title = (String) title;
    }

    public Integer getValue() {
        return this.value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
