/*
 * Builds row lists for the account settings screens from string resources. getAccountItems gives a
 * header plus change-email and delete-account option rows. getAccountItemsWithCallbacks gives a
 * header plus one text row whose trailing support address is a red, non-underlined link that
 * reports taps through ClickCallbacks.
 */
package com.application.zomato.settings.account;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.settings.callbacks.ClickCallbacks;
import com.application.zomato.settings.generic.models.SettingsHeaderItem;
import com.application.zomato.settings.generic.models.SettingsOptionItem;
import com.application.zomato.settings.generic.models.SettingsTitleItem;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.ArrayList;

public class AccountSettingsItems {

    public static ArrayList<AdapterItem> getAccountItems(String email) {

        ArrayList<AdapterItem> adapterItems = new ArrayList<>();

        adapterItems.add(new SettingsHeaderItem(ResourceUtils.getString(R.string.account_settings_title),
                ""));

        // Id 1 is clickable and expanded; the delete row below uses id 3 and is expanded but not
        // set clickable here.
        SettingsOptionItem changeEmailItem = new SettingsOptionItem(ResourceUtils.getString(R.string.change_email),
                "", 1);

        changeEmailItem.setClickable(true);
        changeEmailItem.setExpanded(true);
        adapterItems.add(changeEmailItem);

        SettingsOptionItem deleteAccountItem = new SettingsOptionItem(ResourceUtils.getString(R.string.delete_account),
                "", 3);

        deleteAccountItem.setExpanded(true);
        adapterItems.add(deleteAccountItem);

        return adapterItems;
    }

    public static ArrayList<AdapterItem> getAccountItemsWithCallbacks(String email, ClickCallbacks clickCallbacks) {
        // This page only shows the message for contacting support, so the email is not used.
        return buildEmailChangeItems(clickCallbacks);
    }

    private static ArrayList<AdapterItem> buildEmailChangeItems(final ClickCallbacks clickCallbacks) {

        ArrayList<AdapterItem> emailChangeItems = new ArrayList<>();

        String title = ResourceUtils.getString(R.string.change_email_subject);

        emailChangeItems.add(new SettingsHeaderItem(title, ""));

        final String emailText = ResourceUtils.getString(R.string.to_change_email_get_in_touch_at);
        final String mEmail = ResourceUtils.getString(R.string.help_email);
        // The address is appended last, after a single space, and the span offsets below depend on
        // that order.
        final String text = emailText + " " + mEmail;

        SpannableString zomatoSpannable  = new SpannableString(text);
        // For example, a 30-character message and a 17-character address give a 48-character text,
        // so the span runs from 31 to 48 and covers only the address.
        int mailStartIndex = text.length() - mEmail.length(); // Start of the email address within the text
        int mailEndIndex = text.length(); // End of the text
        zomatoSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A null callbacks object makes the link do nothing instead of throwing.
                if (clickCallbacks != null) {
                    clickCallbacks.onEmailClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call applies the default link styling first; the two lines after it
                // then remove the underline and replace the colour.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ResourceUtils.getColor(R.color.z_color_primary_red));
            }
        }, mailStartIndex, mailEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        emailChangeItems.add(new SettingsTitleItem(zomatoSpannable));

        return emailChangeItems;
    }
}
