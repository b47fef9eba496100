/*
 * Builds the ordered list of rows for the main settings screen: one header followed by eight
 * option rows, each with a title, subtitle and numeric id, with every string read from resources
 * at the time of the call.
 */
package com.application.zomato.settings;

import com.application.zomato.R;
import com.application.zomato.settings.generic.models.SettingsHeaderItem;
import com.application.zomato.settings.generic.models.SettingsOptionItem;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.ArrayList;

public class SettingsMenu {

    public static String settingsTitle = "Settings";

    public static ArrayList<AdapterItem> getSettingsItems() {

        // A new list is returned per call, so callers can change it without affecting later
        // results.
        ArrayList<AdapterItem> items = new ArrayList<>();

        items.add(new SettingsHeaderItem(ResourceUtils.getString(R.string.settings_title), ""));

        // The numeric ids do not follow list position: the rows appear in the order 6, 7, 8, 1, 2,
        // 3, 4, 5, so the id, not the list index, identifies a row.
        SettingsOptionItem addPlaceItem = new SettingsOptionItem(ResourceUtils.getString(R.string.add_a_place),
                ResourceUtils.getString(R.string.add_a_place_subtitle), 6);
        // Only this row is explicitly made clickable here; the others keep whatever default
        // SettingsOptionItem gives them.
        addPlaceItem.setClickable(true);
        items.add(addPlaceItem);

        items.add(new SettingsOptionItem(ResourceUtils.getString(R.string.added_places_title),
                ResourceUtils.getString(R.string.added_places_subtitle), 7));

        items.add(new SettingsOptionItem(ResourceUtils.getString(R.string.search_on_zomato),
                ResourceUtils.getString(R.string.search_on_zomato_subtitle), 8));

        items.add(new SettingsOptionItem(ResourceUtils.getString(R.string.edit_profile_title),
                ResourceUtils.getString(R.string.edit_profile_subtitle), 1));

        items.add(new SettingsOptionItem(ResourceUtils.getString(R.string.notification_settings_title),
                ResourceUtils.getString(R.string.notification_settings_subtitle), 2));

        items.add(new SettingsOptionItem(ResourceUtils.getString(R.string.connected_accounts_title),
                ResourceUtils.getString(R.string.connected_accounts_subtitle), 3));

        items.add(new SettingsOptionItem(ResourceUtils.getString(R.string.privacy_title),
                ResourceUtils.getString(R.string.privacy_subtitle), 4));

        items.add(new SettingsOptionItem(ResourceUtils.getString(R.string.account_settings_title),
                        ResourceUtils.getString(R.string.account_settings_subtitle),
                        5));

        return items;
    }
}
