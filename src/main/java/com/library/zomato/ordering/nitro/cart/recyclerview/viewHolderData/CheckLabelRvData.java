/*
 * Holds one check-label row whose id, title and subtitle are filled through setters. The checked
 * flag is the only field that ZCheckLabel.LabelData2 can change, through setChecked, so the label
 * and this object share that state. The row has no image and no separator.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * Cart row of one optional extra shown as a check label; the id is the extra's id.
 */
public class CheckLabelRvData extends AdapterItem implements ZCheckLabel.LabelData2 {

    private int id;
    private String title;
    private String subTitle;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public CharSequence getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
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
    public String getImageUrl() {
        // With no image URL, the row shows no image.
        return null;
    }

    @Override
    public boolean isShowSeparator() {
        return false;
    }
}
