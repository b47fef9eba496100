/*
 * Flattens a ZLoyaltyLedger into a row (view type 25): the header title and subtitle become text
 * and colour pairs. Each transaction adds its title and subtitle to two parallel lists, so index i
 * in both lists belongs to the same transaction.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.library.zomato.ordering.data.loyalty.Transaction;
import com.library.zomato.ordering.data.loyalty.ZLoyaltyLedger;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.zdatakit.restaurantModals.TextAndColorObject;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyLedgerData extends AdapterItem {
    String subTitleColor;
    List<TextAndColorObject> subTitleTextList;
    String subTitleText;
    String titleColor;
    List<TextAndColorObject> titleTextList;
    String titleText;

    /**
     * The ledger, its header title and subtitle, and its transaction list must all be non-null,
     * since each is dereferenced without a check. An empty transaction list leaves both lists
     * empty. Two transactions give two entries in each list, in iteration order.
     */
    public LoyaltyLedgerData(ZLoyaltyLedger zLoyaltyLedger) {
        this.titleText = zLoyaltyLedger.getHeaderTitle().getText();
        this.titleColor = zLoyaltyLedger.getHeaderTitle().getColor();
        this.subTitleText = zLoyaltyLedger.getHeaderSubtitle().getText();
        this.subTitleColor = zLoyaltyLedger.getHeaderSubtitle().getColor();
        this.titleTextList = new ArrayList<>();
        this.subTitleTextList = new ArrayList<>();
        for (Transaction transaction : zLoyaltyLedger.getTransaction()) {
            this.titleTextList.add(transaction.getTitle());
            this.subTitleTextList.add(transaction.getSubtitle());
        }
    }

    public String getTitleText() {
        return this.titleText;
    }

    public String getTitleColor() {
        return this.titleColor;
    }

    public String getSubTitleText() {
        return this.subTitleText;
    }

    public String getSubTitleColor() {
        return this.subTitleColor;
    }

    /**
     * Returns the internal list itself, so changes made through it change this row's data.
     */
    public List<TextAndColorObject> getTitleTextList() {
        return this.titleTextList;
    }

    public List<TextAndColorObject> getSubTitleTextList() {
        return this.subTitleTextList;
    }

    @Override
    public int getType() {
        return 25;
    }
}
