/*
 * Builds the item lists for each page of the account deletion flow: a list of reasons, follow-up
 * pages for privacy, notifications and app issues with an option to continue, two free-comment
 * pages and a final confirmation page. Every page is a header row followed by option rows, section
 * headers or a comment range item, with texts read from string resources. Each public getter
 * rebuilds its page on every call, so the rows are new objects each time. All getters but
 * getDontWantItems store the new list in a static field before returning it.
 */
package com.application.zomato.settings.account.accountDeletion;

import com.application.zomato.R;
import com.application.zomato.settings.generic.models.SettingsHeaderItem;
import com.application.zomato.settings.generic.models.SettingsOptionItem;
import com.application.zomato.settings.generic.models.SettingsRangeItem;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.section.model.SectionHeaderData;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.ArrayList;
import java.util.List;

public class AccountDeletionPages {

    /**
     * One name per page; these are static but not final, so any code can reassign them.
     */
    public static String allReasonPage = "AllReasonPage";
    public static String dontWantToUseZomato = "DontWantToUseZomato";
    public static String privacyConcerns = "PrivacyConcerns";
    public static String notifications = "Notifications";
    public static String issuesWithApp = "IssuesWithApp";
    public static String anythingElse = "AnythingElse";
    public static String finalDelete = "FinalDelete";


    /**
     * Each field holds only the list from the most recent build; a later call to the same getter
     * replaces it with a new list and leaves the list returned earlier untouched.
     */
    private static List<AdapterItem> reasonItems;
    private static List<AdapterItem> privacyItems;
    private static List<AdapterItem> notificationItems;
    private static List<AdapterItem> issuesWithAppItems;
    private static List<AdapterItem> anythingElseItems;
    private static List<AdapterItem> finalDeleteItems;

    /**
     * Reason rows use ids 1 to 6 in display order, and each is set non-clickable, expanded and
     * followed by a divider.
     */
    private static void buildAllReasonItems() {

        reasonItems = new ArrayList<>();

        // Add the header item
        SettingsHeaderItem headerItem = new SettingsHeaderItem(
                                                ResourceUtils.getString(R.string.delete_account),
                                                ResourceUtils.getString(R.string.why_would_you_like_to_delete_your_account));

        // The header is added before any option, so it stays the first row of the page.
        reasonItems.add(headerItem);

        // Add the Reason items
        SettingsOptionItem iDontWantZomatoItem = new SettingsOptionItem(ResourceUtils.getString(R.string.dont_want_to_use_zomato_anymore), "", 1);
        iDontWantZomatoItem.setClickable(false);
        iDontWantZomatoItem.setBottomDivider(true);
        iDontWantZomatoItem.setExpanded(true);

        reasonItems.add(iDontWantZomatoItem);

        SettingsOptionItem differentAccountItem = new SettingsOptionItem(ResourceUtils.getString(R.string.i_am_using_different_account), "", 2);
        differentAccountItem.setClickable(false);
        differentAccountItem.setBottomDivider(true);
        differentAccountItem.setExpanded(true);

        reasonItems.add(differentAccountItem);

        SettingsOptionItem privacyItem = new SettingsOptionItem(ResourceUtils.getString(R.string.i_am_worried_about_my_privacy), "", 3);
        privacyItem.setClickable(false);
        privacyItem.setBottomDivider(true);
        privacyItem.setExpanded(true);

        reasonItems.add(privacyItem);

        SettingsOptionItem tooManyEmailItem = new SettingsOptionItem(ResourceUtils.getString(R.string.you_are_sending_me_too_many_email_notifications), "", 4);
        tooManyEmailItem.setClickable(false);
        tooManyEmailItem.setBottomDivider(true);
        tooManyEmailItem.setExpanded(true);

        reasonItems.add(tooManyEmailItem);

        SettingsOptionItem notWorkingProperlyItem = new SettingsOptionItem(ResourceUtils.getString(R.string.the_app_is_not_working_properly), "", 5);
        notWorkingProperlyItem.setClickable(false);
        notWorkingProperlyItem.setBottomDivider(true);
        notWorkingProperlyItem.setExpanded(true);

        reasonItems.add(notWorkingProperlyItem);

        SettingsOptionItem othersItem = new SettingsOptionItem(ResourceUtils.getString(R.string.other), "", 6);
        othersItem.setClickable(false);
        othersItem.setBottomDivider(true);
        othersItem.setExpanded(true);

        reasonItems.add(othersItem);
    }

    /**
     * Unlike the other builders, this returns its list directly and does not store it in a static
     * field.
     */
    private static ArrayList<AdapterItem> buildDontWantItems() {

        ArrayList<AdapterItem> dontWantItems = new ArrayList<>();

        // Add the header item
        SettingsHeaderItem headerItem = new SettingsHeaderItem(ResourceUtils.getString(R.string.dont_want_to_use_zomato_anymore), "");

        // This page's header reuses the first reason's string as its title.
        dontWantItems.add(headerItem);

        // Add the Range Message item here as well
        SettingsRangeItem additionalInfoItem = new SettingsRangeItem();
        // The range item takes a value of 14 and a count of 5, the same settings the anything-else
        // page uses, so the two comment pages differ only in their header.
        additionalInfoItem.setValue(14);
        additionalInfoItem.setCount(5);
        additionalInfoItem.setText(ResourceUtils.getString(R.string.app_do_you_have_additional_comments));
        dontWantItems.add(additionalInfoItem);

        return dontWantItems;
    }

    /**
     * Privacy page: a header with subtitle, ids 7 and 8 as option rows, a section header of type
     * 11 asking whether to delete anyway, then the continue row with id 15.
     */
    private static void buildPrivacyItems() {

        privacyItems = new ArrayList<>();

        // Add the Header Item
        SettingsHeaderItem headerItem = new SettingsHeaderItem(ResourceUtils.getString(R.string.privacy_concerns),
                                                                ResourceUtils.getString(R.string.app_privacy_concern_subtext));

        privacyItems.add(headerItem);


        SettingsOptionItem editPrivacyItem = new SettingsOptionItem(ResourceUtils.getString(R.string.edit_privacy_settings), "", 7);
        editPrivacyItem.setClickable(false);
        editPrivacyItem.setBottomDivider(true);
        editPrivacyItem.setExpanded(true);

        privacyItems.add(editPrivacyItem);

        SettingsOptionItem contactZomatoItem = new SettingsOptionItem(ResourceUtils.getString(R.string.contact_zomato_support), "", 8);
        contactZomatoItem.setClickable(false);
        contactZomatoItem.setBottomDivider(true);
        contactZomatoItem.setExpanded(true);

        privacyItems.add(contactZomatoItem);

        // Add the rather info item
        SectionHeaderData ratherDeleteAccountItem = new SectionHeaderData(ResourceUtils.getString(R.string.would_you_rather_delete_your_account),
                                                                            "");
        // The section header carries no subtitle, and its type is set to 11 on each of the three
        // follow-up pages.
        ratherDeleteAccountItem.setType(11);

        // Placed between the page's own option rows and the continue row, separating the two.
        privacyItems.add(ratherDeleteAccountItem);

        // Last section would be the continue item
        SettingsOptionItem continueItem = new SettingsOptionItem(ResourceUtils.getString(R.string.continue_with_deletion), "", 15);
        // The continue row has id 15 on the privacy, notification and issue pages, so one id
        // stands for continuing from any of them.
        continueItem.setClickable(false);
        continueItem.setBottomDivider(true);
        continueItem.setExpanded(true);

        privacyItems.add(continueItem);
    }

    /**
     * The notification page follows the same shape as the privacy page but offers a single option
     * row, id 9.
     */
    private static void buildNotificationItems() {

        notificationItems = new ArrayList<>();

        // Add the header item
        SettingsHeaderItem headerItem = new SettingsHeaderItem(ResourceUtils.getString(R.string.too_many_communications_from_us),
                                                                ResourceUtils.getString(R.string.app_notifications_sub_text));
        notificationItems.add(headerItem);

        SettingsOptionItem editNotificationItem = new SettingsOptionItem(ResourceUtils.getString(R.string.edit_notification_settings), "", 9);
        editNotificationItem.setClickable(false);
        editNotificationItem.setBottomDivider(true);
        editNotificationItem.setExpanded(true);

        notificationItems.add(editNotificationItem);

        // Add the rather info item
        SectionHeaderData ratherDeleteAccountItem = new SectionHeaderData(ResourceUtils.getString(R.string.would_you_rather_delete_your_account), "");
        ratherDeleteAccountItem.setType(11);

        notificationItems.add(ratherDeleteAccountItem);

        // Add the continue option
        SettingsOptionItem continueItem = new SettingsOptionItem(ResourceUtils.getString(R.string.continue_with_deletion), "", 15);
        continueItem.setClickable(false);
        continueItem.setBottomDivider(true);
        continueItem.setExpanded(true);

        notificationItems.add(continueItem);
    }

    /**
     * The issue page has the same shape again, with the report-issues row as id 10.
     */
    private static void buildIssueItems() {

        issuesWithAppItems = new ArrayList<>();

        // Add the header item
        SettingsHeaderItem headerItem = new SettingsHeaderItem(ResourceUtils.getString(R.string.facing_issues_with_the_app),
                                                                ResourceUtils.getString(R.string.app_issues_with_app_sub_text));
        issuesWithAppItems.add(headerItem);

        SettingsOptionItem reportIssuesItem = new SettingsOptionItem(ResourceUtils.getString(R.string.app_report_issues), "", 10);
        reportIssuesItem.setClickable(false);
        reportIssuesItem.setBottomDivider(true);
        reportIssuesItem.setExpanded(true);

        issuesWithAppItems.add(reportIssuesItem);

        // Add the rather info item
        SectionHeaderData ratherDeleteAccountItem = new SectionHeaderData(ResourceUtils.getString(R.string.would_you_rather_delete_your_account),
                                                                            "");
        ratherDeleteAccountItem.setType(11);

        issuesWithAppItems.add(ratherDeleteAccountItem);

        // Add the continue option
        SettingsOptionItem continueItem = new SettingsOptionItem(ResourceUtils.getString(R.string.continue_with_deletion), "", 15);
        continueItem.setClickable(false);
        continueItem.setBottomDivider(true);
        continueItem.setExpanded(true);

        issuesWithAppItems.add(continueItem);
    }

    /**
     * A comment page with a header and no subtitle, followed by the range item built exactly as in
     * buildDontWantItems.
     */
    private static void buildAnythingElseItems() {

        anythingElseItems = new ArrayList<>();

        // The header has no subtitle here, while the privacy, notification and issue pages pass
        // one.
        SettingsHeaderItem anythingElseHeaderItem = new SettingsHeaderItem(ResourceUtils.getString(R.string.anything_else_you_would_add), "");
        anythingElseItems.add(anythingElseHeaderItem);

        SettingsRangeItem additionalInfoItem = new SettingsRangeItem();
        additionalInfoItem.setValue(14);
        additionalInfoItem.setCount(5);
        additionalInfoItem.setText(ResourceUtils.getString(R.string.app_do_you_have_additional_comments));
        anythingElseItems.add(additionalInfoItem);
    }

    /**
     * Final page: ids 12 and 13, both without a divider, set to types 5 and 14 and, unlike the
     * other option rows, not given the expanded flag.
     */
    private static void buildFinalDeleteItems() {

        finalDeleteItems = new ArrayList<>();

        SettingsHeaderItem headerItem = new SettingsHeaderItem(ResourceUtils.getString(R.string.you_are_about_to_delete_your_account),
                                                                ResourceUtils.getString(R.string.app_final_delete_page_subtext));
        finalDeleteItems.add(headerItem);

        SettingsOptionItem deleteNowItem = new SettingsOptionItem(ResourceUtils.getString(R.string.delete_my_account_now), "", 12);
        deleteNowItem.setClickable(false);
        deleteNowItem.setBottomDivider(false);
        // setType is called after construction and replaces any type the item already had.
        deleteNowItem.setType(5);
        finalDeleteItems.add(deleteNowItem);

        SettingsOptionItem backToSettingsItem = new SettingsOptionItem(ResourceUtils.getString(R.string.back_to_Settings), "", 13);
        backToSettingsItem.setClickable(false);
        backToSettingsItem.setBottomDivider(false);
        backToSettingsItem.setType(14);
        finalDeleteItems.add(backToSettingsItem);
    }

    // Return the items as per the given demand
    public static List<AdapterItem> getAnythingElseItems() {

        // Rebuilding first means the list returned always reflects the current string resources
        // and is a new object.
        buildAnythingElseItems();

        return anythingElseItems;
    }

    /**
     * Each call builds six new reason rows and stores them in reasonItems before returning that
     * list.
     */
    public static List<AdapterItem> getAllReasonItems() {

        buildAllReasonItems();

        return reasonItems;
    }

    public static List<AdapterItem> getPrivacyItems() {

        buildPrivacyItems();

        return privacyItems;
    }

    public static List<AdapterItem> getNotificationItems() {

        buildNotificationItems();

        return notificationItems;
    }

    public static List<AdapterItem> getIssueItems() {

        buildIssueItems();

        return issuesWithAppItems;
    }

    public static List<AdapterItem> getDontWantItems() {
        // Returns the builder's list directly, so nothing about this page is kept between calls.
        return buildDontWantItems();
    }

    /**
     * Like the other getters, this builds first and then returns the newly stored
     * finalDeleteItems, so it never returns null.
     */
    public static List<AdapterItem> getFinalDeleteItems() {

        buildFinalDeleteItems();

        return finalDeleteItems;
    }
}
