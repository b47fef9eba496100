/*
 * Backs the bill summary block. It holds three BillInfo lists for the top, middle and bottom
 * sections, plus single BillInfo rows for total saving, loyalty earned, cart info text and item
 * total, all supplied together through addData. Separately, it keeps formatted string values and
 * titles for subtotal, discount, tax, credits, restaurant total, grand total and savings, each
 * with its own setter.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.zomato.library.payments.paymentdetails.BillInfo;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.List;

public class SubTotalTotalRvData extends AdapterItem {

    private String restaurantTotalTitle;
    private String subTotalTitle;
    private String grandTotalTitle;
    /**
     * These strings start out holding preset formatted amounts, so a getter returns that preset
     * text, not null, until its setter is called.
     */
    private String subTotalValue = "₹371.00" ,
            discountTitle = "10% OFF applied",
            discountValue = "- ₹37.00",taxValue = "₹30.00",
            restaurantTotal = "₹364.00", zomatoCreditsValue = "- ₹30.00",
            grandTotalValue = "₹394.00" ,
            totalSavingvalue = "₹100.00";

    /**
     * These stay null until addData runs, so a caller reading a section before then gets null
     * rather than an empty list.
     */
    private List<BillInfo> topSection,middleSection,bottomSection;

    private BillInfo totalSaving;

    private BillInfo loyaltyEarned;

    private BillInfo cartInfoText;

    private BillInfo itemTotal;

    /**
     * The section getters return the stored list reference itself, so callers can change the held
     * data through it.
     */
    public List<BillInfo> getTopSection() {
        return topSection;
    }

    public List<BillInfo> getMiddleSection() {
        return middleSection;
    }

    public List<BillInfo> getBottomSection() {
        return bottomSection;
    }

    public BillInfo getLoyaltyEarned() {
        return loyaltyEarned;
    }

    public String getSubTotalValue() {
        return subTotalValue;
    }

    public void setSubTotalValue(String subTotalValue) {
        this.subTotalValue = subTotalValue;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public String getTaxValue() {
        return taxValue;
    }

    public void setTaxValue(String taxValue) {
        this.taxValue = taxValue;
    }

    public String getZomatoCreditsValue() {
        return zomatoCreditsValue;
    }

    public void setZomatoCreditsValue(String zomatoCreditsValue) {
        this.zomatoCreditsValue = zomatoCreditsValue;
    }

    public String getGrandTotalValue() {
        return grandTotalValue;
    }

    public void setGrandTotalValue(String grandTotalValue) {
        this.grandTotalValue = grandTotalValue;
    }

    public String getTotalSavingvalue() {
        return totalSavingvalue;
    }

    public void setTotalSavingvalue(String totalSavingvalue) {
        this.totalSavingvalue = totalSavingvalue;
    }

    public String getRestaurantTotal() {
        return restaurantTotal;
    }

    public void setRestaurantTotal(String restaurantTotal) {
        this.restaurantTotal = restaurantTotal;
    }

    public void setRestaurantTotalTitle(String restaurantTotalTitle) {
        this.restaurantTotalTitle = restaurantTotalTitle;
    }

    public void setGrandTotalTitle(String grandTotalTitle) {
        this.grandTotalTitle = grandTotalTitle;
    }

    public void setSubTotalTitle(String subTotalTitle) {
        this.subTotalTitle = subTotalTitle;
    }

    /**
     * Replaces all seven references in one call, including with nulls, and merges nothing with
     * earlier data. The lists are stored as given, not copied, so later edits the caller makes to
     * them show through the getters.
     */
    public void addData(List<BillInfo> topSection, List<BillInfo> middleSection, List<BillInfo> bottomSection, BillInfo totalSaving, BillInfo loyaltyEarned, BillInfo cartInfoTextInfo, BillInfo itemTotalInfo) {
        this.topSection = topSection;
        this.middleSection = middleSection;
        this.bottomSection = bottomSection;
        this.totalSaving = totalSaving;
        this.loyaltyEarned = loyaltyEarned;
        this.cartInfoText = cartInfoTextInfo;
        this.itemTotal = itemTotalInfo;
    }

    /**
     * Returns whatever addData last stored, which may be null.
     */
    public BillInfo getTotalSaving() {
        return totalSaving;
    }

    public BillInfo getCartInfoText() {
        return cartInfoText;
    }

    public BillInfo getItemTotal() {
        return itemTotal;
    }
}
