/*
 * Group entry for a payment adapter list that pairs a title and subtitle with a list of child
 * adapter items and an expanded flag, which is the only field that can change after construction.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.items;

import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.ArrayList;

public class PaymentExpandableGroupItem extends AdapterItem {
    private String title;
    private String subtitle;
    private boolean expanded;
    private ArrayList<AdapterItem> children;

    public PaymentExpandableGroupItem(String title, String subtitle, boolean expanded, ArrayList<AdapterItem> children) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = 8;
        this.expanded = expanded;
        this.children = children;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Returns the constructor's list itself, so a caller's changes to it change this group's
     * children.
     */
    public ArrayList<AdapterItem> getChildren() {
        return children;
    }
}
