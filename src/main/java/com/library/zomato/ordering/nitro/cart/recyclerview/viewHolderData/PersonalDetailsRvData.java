/*
 * Holds the delivery alias and phone number for the personal details row (view type 3), each with
 * a verified flag. The row can be updated in place with update, so one object can be rebound when
 * details change.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class PersonalDetailsRvData extends AdapterItem {
    private String deliveryAlias;
    private boolean deliveryAliasVerified;
    private boolean isPhoneVerfied;
    private String phone;

    /**
     * The parameters run alias, alias-verified, phone, phone-verified. Two String and boolean
     * pairs alternate, so a swapped argument still compiles.
     */
    public PersonalDetailsRvData(String deliveryAlias, boolean deliveryAliasVerified, String phone, boolean phoneVerified) {
        this.phone = phone;
        this.isPhoneVerfied = phoneVerified;
        this.deliveryAlias = deliveryAlias;
        this.deliveryAliasVerified = deliveryAliasVerified;
    }

    public String getPhone() {
        return this.phone;
    }

    public boolean isPhoneVerfied() {
        return this.isPhoneVerfied;
    }

    public String getDeliveryAlias() {
        return this.deliveryAlias;
    }

    public boolean isDeliveryAliasVerified() {
        return this.deliveryAliasVerified;
    }

    /**
     * Overwrites all four values at once, with the same argument order as the constructor.
     */
    public void update(String deliveryAlias, boolean deliveryAliasVerified, String phone, boolean phoneVerified) {
        this.phone = phone;
        this.isPhoneVerfied = phoneVerified;
        this.deliveryAlias = deliveryAlias;
        this.deliveryAliasVerified = deliveryAliasVerified;
    }

    @Override
    public int getType() {
        return 3;
    }
}
