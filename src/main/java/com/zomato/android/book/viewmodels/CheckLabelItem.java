/*
 * A mutable data holder that supplies a ZCheckLabel.LabelData2 with its checked state, texts and
 * separator flag, plus extra fields the interface does not declare. The setters store values
 * unchanged. The title and subtitle getters turn null or empty values into "", so callers always
 * get a non-null CharSequence.
 */
package com.zomato.android.book.viewmodels;

import android.text.TextUtils;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;

public class CheckLabelItem implements ZCheckLabel.LabelData2 {

    private boolean checked;
    private CharSequence title;
    private CharSequence subTitle;
    /**
     * A boxed Integer, so null means no icon resource has been set.
     */
    private Integer iconRes;
    /**
     * Defaults to false, so a new item is disabled until setEnabled(true) is called.
     */
    private boolean enabled;
    private boolean showSeparator = false;
    /**
     * Defaults to 0 until setId is called.
     */
    private int id;
    private boolean predefined;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Whether the label is one of the given choices (not one the user writes).
     */
    public boolean isPredefined() {
        return predefined;
    }

    public void setPredefined(boolean predefined) {
        this.predefined = predefined;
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
    public CharSequence getTitle() {
        // TextUtils.isEmpty is true for both null and zero-length text, so a null title and a
        // title of "" both come back as "".
        return !TextUtils.isEmpty(title) ? title : "";
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public CharSequence getSubTitle() {
        return !TextUtils.isEmpty(subTitle) ? subTitle : "";
    }

    @Override
    public String getImageUrl() {
        // Always null; this class has no image URL, and an icon can only be given through iconRes.
        return null;
    }

    public Integer getIconRes() {
        return iconRes;
    }

    public void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isShowSeparator() {
        return showSeparator;
    }

    public void setShowSeparator(boolean showSeparator) {
        this.showSeparator = showSeparator;
    }
}
