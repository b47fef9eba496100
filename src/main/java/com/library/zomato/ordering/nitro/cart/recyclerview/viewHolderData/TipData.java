/*
 * Model for the tip-selection row: a title, subtitle, list of preset tip amounts, a running total,
 * images, and flags for whether the tip can be reset or added. The total is a TipAmount whose
 * amount is changed in place through setTotalAmount. Each preset keeps a fixed label and enabled
 * state.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.library.zomato.ordering.crystalrevolution.util.ActionMarker;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.lib.utils.rv.data.UniversalRvData;

import java.util.ArrayList;

public class TipData extends AdapterItem implements ActionMarker, UniversalRvData{
    private String title;
    private String subtitle;
    private ArrayList<TipAmount> tipAmounts;
    private TipAmount total;
    private String image;
    private String backgroundImage;
    private boolean resetAllowed;
    private boolean canAddTip;

    public boolean canAddTip() {
        return canAddTip;
    }

    public void setCanAddTip(boolean canAddTip) {
        this.canAddTip = canAddTip;
    }

    public TipData(String title, String subtitle, ArrayList<TipAmount> tipAmounts, TipAmount total, String image, boolean resetAllowed, boolean canAddTip) {
        this.title = title;
        this.subtitle = subtitle;
        this.tipAmounts = tipAmounts;
        this.total = total;
        this.image = image;
        this.resetAllowed = resetAllowed;
        this.canAddTip = canAddTip;
    }

    /**
     * Leaves every field at its default: strings, list and total null, flags false. Call setTotal
     * before setTotalAmount, because setTotalAmount dereferences total.
     */
    public TipData () {

    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ArrayList<TipAmount> getTipAmounts() {
        return tipAmounts;
    }

    public TipAmount getTotal() {
        return total;
    }

    public void setTotal(TipAmount total) {
        this.total = total;
    }

    /**
     * Mutates the existing total object rather than replacing it, so every holder of that
     * TipAmount sees the new amount. It throws NullPointerException when total is null, as it is
     * after the no-argument constructor.
     */
    public void setTotalAmount(int amount) {
        total.setAmount(amount);
    }

    public String getImage() {
        return image;
    }

    public boolean isResetAllowed() {
        return resetAllowed;
    }

    public void setResetAllowed(boolean resetAllowed) {
        this.resetAllowed = resetAllowed;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * Fixed at 24 rather than read from the inherited type field.
     */
    @Override
    public int getType() {
        return 24;
    }

    /**
     * The amount can be changed after construction, while the label and enabled flag are final and
     * set only in the constructor.
     */
    public static class TipAmount {
        private int amount;
        private final String label;
        private final boolean enabled;

        public TipAmount(int amount, String label, boolean enabled) {
            this.amount = amount;
            this.label = label;
            this.enabled = enabled;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getLabel() {
            return label;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
