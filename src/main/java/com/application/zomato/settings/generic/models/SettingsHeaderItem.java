package com.application.zomato.settings.generic.models;

import com.zomato.library.payments.wallets.models.SectionHeaderItem;

/**
 * The header at the top of a settings page: a title and a subtitle (empty for none). The settings
 * list shows it as its page header row (type 10).
 */
public class SettingsHeaderItem extends SectionHeaderItem {

    public SettingsHeaderItem(String title, String subtitle) {
        super(title, subtitle);
        // Set after the super call, so type 10 overrides any type SectionHeaderItem gives.
        setType(10);
    }
}
