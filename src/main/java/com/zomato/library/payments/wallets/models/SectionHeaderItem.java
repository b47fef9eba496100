/*
 * Page header row; the adapter binds its title and subtitle into the top header view.
 */
package com.zomato.library.payments.wallets.models;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class SectionHeaderItem extends AdapterItem {

    private String title;
    private String subtitle;

    public SectionHeaderItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;

        // Type 1 routes this row to PageHeaderItemHolder, which receives the title, the subtitle
        // and a null third value.
        type = 1;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
