/*
 * Packages the refund strings from a refund model into a list item whose type, 7, marks it as a
 * refund row.
 */
package com.library.zomato.ordering.crystal.data;

import com.library.zomato.ordering.crystal.repository.CrystalRefundModel;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class CrystalRefundData extends AdapterItem {
    private static int REFUND = 7;
    private String titleText;
    private String subtitleText;
    private String refundButtonTitle;
    private String refundSubtitle;

    /**
     * Copies all four string references at construction, so later changes to the model do not
     * reach this item. Any of them may be null or empty; RefundViewHolder handles that by hiding
     * the matching view.
     */
    public CrystalRefundData(CrystalRefundModel model) {
        titleText = model.getRefundToZcreditsString();
        subtitleText = model.getRefundToZcreditsSubString();
        refundButtonTitle = model.getCrystalRefundString();
        refundSubtitle = model.getCrystalRefundSubString();
        type = REFUND;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getRefundButtonTitle() {
        return refundButtonTitle;
    }

    public String getRefundSubtitle() {
        return refundSubtitle;
    }
}
