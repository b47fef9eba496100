/*
 * Holds a loyalty ledger: a header title and subtitle, plus the list of Transaction entries from
 * the "transaction" key, all filled by Gson.
 */
package com.library.zomato.ordering.data.loyalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.TextAndColorObject;

import java.io.Serializable;
import java.util.List;

public class ZLoyaltyLedger implements Serializable {


////////////////////////////////var+constants///////////////////////////////////

    @SerializedName("header_title")
    @Expose
    private TextAndColorObject headerTitle;

    @SerializedName("header_subtitle")
    @Expose
    private TextAndColorObject headerSubtitle;

    /**
     * Is null, not empty, when the key is absent, so a caller must check it before iterating. The
     * Transaction elements themselves fall back to empty-text defaults for missing titles and
     * subtitles.
     */
    @SerializedName("transaction")
    @Expose
    private List<Transaction> transaction = null;

////////////////////////////////method+logic///////////////////////////////////

    public TextAndColorObject getHeaderTitle() {
        // Unlike Transaction, the header getters return null unchanged when the key was absent.
        return headerTitle;
    }

    public void setHeaderTitle(TextAndColorObject headerTitle) {
        this.headerTitle = headerTitle;
    }

    public TextAndColorObject getHeaderSubtitle() {
        return headerSubtitle;
    }

    public void setHeaderSubtitle(TextAndColorObject headerSubtitle) {
        this.headerSubtitle = headerSubtitle;
    }

    public List<Transaction> getTransaction() {
        return transaction;
    }

    public void setTransaction(List<Transaction> transaction) {
        this.transaction = transaction;
    }
}
