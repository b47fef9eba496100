/*
 * Menu item row data for a combo grid card, reported as item type 3. It extends the ordering
 * menu's item row with a grid position, line limits for title and description, a flag for hiding
 * customisation text, and an optional combo sub text that replaces the usual sub text when data is
 * set.
 */
package com.library.zomato.ordering.nitro.combo.recyclerview.data;

import android.text.TextUtils;

import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuPageMenuItemRvData;

public class ComboMenuItemVHData extends MenuPageMenuItemRvData {
    int position;
    int maxDescriptionLines;
    int maxTitleLines;
    boolean removeCustomizationText;
    String comboSubText;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getMaxDescriptionLines() {
        return maxDescriptionLines;
    }

    public void setMaxDescriptionLines(int maxDescriptionLines) {
        this.maxDescriptionLines = maxDescriptionLines;
    }

    public int getMaxTitleLines() {
        return maxTitleLines;
    }

    public void setMaxTitleLines(int maxTitleLines) {
        this.maxTitleLines = maxTitleLines;
    }

    public boolean isRemoveCustomizationText() {
        return removeCustomizationText;
    }

    public void setRemoveCustomizationText(boolean removeCustomizationText) {
        this.removeCustomizationText = removeCustomizationText;
    }

    public String getComboSubText() {
        return comboSubText;
    }

    public void setComboSubText(String comboSubText) {
        this.comboSubText = comboSubText;
    }

    /**
     * The parent fills the row first, then a non-empty comboSubText overwrites the sub text it
     * set. Null or empty keeps the parent's value, so setComboSubText must run before setData to
     * have any effect.
     */
    @Override
    public void setData(ZMenuItem zMenuItem, double range) {
        super.setData(zMenuItem, range);
        if (!TextUtils.isEmpty(comboSubText)) {
            setSubText(comboSubText);
        }
    }

    @Override
    public int getType() {
        return 3;
    }
}
