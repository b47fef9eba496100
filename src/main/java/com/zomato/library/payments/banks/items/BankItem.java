/*
 * Adapter row that holds one bank for the bank list, reporting view type 1; when the given bank
 * wraps a nested bank, the nested one is stored and shown instead.
 */
package com.zomato.library.payments.banks.items;

import com.zomato.library.payments.banks.ZBank;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class BankItem extends AdapterItem {
    private ZBank bank;
    private int viewType;

    public BankItem(ZBank bank) {
        this.bank = bank;
        if (bank.getmBank() != null) {
            this.bank = bank.getmBank();
        }
        this.viewType = 1;
    }

    @Override
    public int getType() {
        return this.viewType;
    }


    public ZBank getBank(){
        return this.bank;
    }
}
