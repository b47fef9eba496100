/*
 * Earn-more prompt row with a title and subtitle, shown under the balance when the referral prompt
 * is enabled.
 */
package com.zomato.library.payments.wallets.models;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class EarnMoreItem extends AdapterItem {
    private String title;
    private String subtitle;

    public EarnMoreItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        // Type 7 equals the adapter's TYPE_TOPUP_PROMPT constant, which routes this row to
        // ActionViewHolder.
        this.type = 7;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
