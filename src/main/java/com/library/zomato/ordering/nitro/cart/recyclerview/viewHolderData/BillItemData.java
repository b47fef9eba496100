/*
 * Wraps one BillInfo line of the bill as a list row, with its name, display cost, type, colours
 * and an extra discount string. Flags for separator, first, last, loading, cart and impression
 * tracking start false and are changed only through setters after construction.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.zomato.library.payments.paymentdetails.BillInfo;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class BillItemData extends AdapterItem {
    private String billDiscountItemValue;
    private String billItemName;
    private String billItemType;
    private String billItemValue;
    /**
     * Package-private, unlike most fields, so same-package code can read or write it directly as
     * well as through the accessors.
     */
    boolean cart;
    private String displayCostColor;
    private boolean first;
    boolean impressionTracked;
    private boolean isSeparatorShown;
    /**
     * Public, so it can be changed without going through setItemNameColor.
     */
    public String itemNameColor;
    private boolean last;
    boolean loading;

    /**
     * Copies the values out of billInfo once, so later changes to that BillInfo do not reach this
     * row. billInfo must be non-null because it is dereferenced straight away. The separator
     * starts hidden and the view type is 14. Colours go through their setters, so a subclass
     * override of those setters would run here too.
     */
    public BillItemData(BillInfo billInfo, String billDiscountItemValue) {
        this.billItemName = billInfo.getItemName();
        this.billItemValue = billInfo.getDisplayCost();
        this.billItemType = billInfo.getType();
        this.billDiscountItemValue = billDiscountItemValue;
        this.isSeparatorShown = false;
        setDisplayCostColor(billInfo.getDisplayCostColor());
        setItemNameColor(billInfo.getItemNameColor());
        setType(14);
    }

    public String getBillItemName() {
        return this.billItemName;
    }

    public void setBillItemName(String billItemName) {
        this.billItemName = billItemName;
    }

    public String getBillItemValue() {
        return this.billItemValue;
    }

    public void setBillItemValue(String billItemValue) {
        this.billItemValue = billItemValue;
    }

    public boolean isSeparatorShown() {
        return this.isSeparatorShown;
    }

    public void setSeparatorShown(boolean separatorShown) {
        this.isSeparatorShown = separatorShown;
    }

    public String getBillItemType() {
        return this.billItemType;
    }

    public void setBillItemType(String billItemType) {
        this.billItemType = billItemType;
    }

    public String getBillDiscountItemValue() {
        return this.billDiscountItemValue;
    }

    public void setBillDiscountItemValue(String billDiscountItemValue) {
        this.billDiscountItemValue = billDiscountItemValue;
    }

    public String getDisplayCostColor() {
        return this.displayCostColor;
    }

    public void setDisplayCostColor(String displayCostColor) {
        this.displayCostColor = displayCostColor;
    }

    public String getItemNameColor() {
        return this.itemNameColor;
    }

    public void setItemNameColor(String itemNameColor) {
        this.itemNameColor = itemNameColor;
    }

    /**
     * first and last are false until set explicitly, so the code building the list must mark the
     * edges of the bill block itself.
     */
    public boolean isFirst() {
        return this.first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isLast() {
        return this.last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isCart() {
        return this.cart;
    }

    public void setCart(boolean cart) {
        this.cart = cart;
    }

    public boolean isImpressionTracked() {
        return this.impressionTracked;
    }

    public void setImpressionTracked(boolean impressionTracked) {
        this.impressionTracked = impressionTracked;
    }
}
