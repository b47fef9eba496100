/*
 * A payment method option that also carries an item count and a list of bill lines; subclasses
 * supply the title and the payable amount, while count and billInfos are plain fields that start
 * at 0 and null.
 */
package com.library.zomato.ordering.nitro.cart.cartBase;

import com.library.zomato.ordering.nitro.payment.PaymentMethodOption;
import com.zomato.library.payments.paymentdetails.BillInfo;

import java.util.List;

public abstract class CartBillingModel extends PaymentMethodOption {

    protected int count;
    protected List<BillInfo> billInfos;

    protected abstract String getTitle();

    protected abstract double getPayableAmount();

    public List<BillInfo> getBillInfos() {
        return billInfos;
    }

    public void setBillInfos(List<BillInfo> billInfos) {
        this.billInfos = billInfos;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
