/*
 * Runs the account deletion flow as a stack of list pages, each a DeletePageFragment built from
 * one list of AccountDeletionPages rows. Option taps reach onOptionClicked, which keys everything
 * on the option's rank: reason ranks open a follow-up page, other ranks open another settings
 * screen, move to the final page, start the deletion or close. The reason rank and the typed
 * comment live on the activity because each page is a separate fragment, and DeleteAccountTask
 * posts both.
 */
package com.application.zomato.settings.account.accountDeletion.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import com.application.zomato.R;
import com.application.zomato.activities.NotificationSettingsActivity;
import com.application.zomato.activities.ReportError;
import com.application.zomato.app.PostWrapper;
import com.application.zomato.data.PrivacyPreferences;
import com.application.zomato.main.LogoutHelper;
import com.application.zomato.settings.account.accountDeletion.AccountDeletionPages;
import com.application.zomato.settings.generic.activities.ListFragmentActivity;
import com.application.zomato.settings.generic.callbacks.SettingsDelegate;
import com.application.zomato.settings.generic.callbacks.SettingsOptionListener;
import com.application.zomato.settings.generic.callbacks.SettingsTextChangeListener;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.application.zomato.settings.generic.models.SettingsOptionItem;
import com.application.zomato.settings.generic.models.SettingsRangeItem;
import com.application.zomato.settings.privacy.activities.PrivacySettingsActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * Account deletion flow: the reason page first, then the follow-up page of the chosen reason and
 * the final confirmation, each one list of AccountDeletionPages. Result code 55 tells
 * AccountSettingsActivity to close as well.
 */
public class DeleteAccountActivity extends ListFragmentActivity {

    /**
     * Set both after a successful deletion and when the user backs out on rank 13, so the screen
     * that opened this one can close too.
     */
    public static final int RESULT_CLOSE_SETTINGS = 55;

    /**
     * Read from the launch extras in showFinish and passed on unchanged to PrivacySettingsActivity
     * for rank 7; it stays null when the extra is missing.
     */
    private PrivacyPreferences privacyPreferences;
    /**
     * Rank of the reason picked on the first page and the comment typed on a comment page; both
     * are posted with the deletion request.
     */
    private int reason;
    private String comment = "";

    @Override
    public void showFinish() {
        super.showFinish();
        // The guard covers a missing intent or extras; without the key the field keeps its
        // previous value.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("PRIVACY_PREFERENCES")) {
            privacyPreferences = getIntent().getParcelableExtra("PRIVACY_PREFERENCES");
        }
    }

    @Override
    protected String getToolbarTitle() {
        return "";
    }

    @Override
    protected String getFragmentTag() {
        return AccountDeletionPages.allReasonPage;
    }

    @Override
    protected ListFragment createListFragment() {
        return DeletePageFragment.newInstance(AccountDeletionPages.getAllReasonItems());
    }

    private void showPage(List<AdapterItem> items, String tag) {
        showFragmentAnimated(DeletePageFragment.newInstance(items), tag);
    }

    void onOptionClicked(SettingsOptionItem item) {
        // Only ranks 1 to 6 are reasons; higher ranks are actions on later pages and leave the
        // picked reason alone, so choosing rank 3 and then rank 15 still posts reason 3.
        int rank = item.getRank();
        if (rank >= 1 && rank <= 6) {
            reason = rank;
        }
        // Ranks 1 and 2 share one follow-up page and 8 and 10 both open the error report; a rank
        // with no case does nothing.
        switch (rank) {
            case 1:
            case 2:
                showPage(AccountDeletionPages.getDontWantItems(), AccountDeletionPages.dontWantToUseZomato);
                break;
            case 3:
                showPage(AccountDeletionPages.getPrivacyItems(), AccountDeletionPages.privacyConcerns);
                break;
            case 4:
                showPage(AccountDeletionPages.getNotificationItems(), AccountDeletionPages.notifications);
                break;
            case 5:
                showPage(AccountDeletionPages.getIssueItems(), AccountDeletionPages.issuesWithApp);
                break;
            case 6:
                showPage(AccountDeletionPages.getAnythingElseItems(), AccountDeletionPages.anythingElse);
                break;
            case 7: {
                Intent intent = new Intent(this, PrivacySettingsActivity.class);
                intent.putExtra(TRIGGERPAGE, "Delete Account");
                // The cast picks the Parcelable overload of putExtra; the value can be null when
                // no preferences came in.
                intent.putExtra("PRIVACY_PREFERENCES", (Parcelable) privacyPreferences);
                startActivity(intent);
                break;
            }
            case 8:
            case 10:
                startActivity(new Intent(this, ReportError.class));
                break;
            case 9: {
                Intent intent = new Intent(this, NotificationSettingsActivity.class);
                intent.putExtra(TRIGGERPAGE, "Delete Account");
                startActivity(intent);
                break;
            }
            case 15:
                showPage(AccountDeletionPages.getFinalDeleteItems(), AccountDeletionPages.finalDelete);
                break;
            case 12:
                new DeleteAccountTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            case 13:
                // Leaving without deleting also sets the close result, so the settings screen
                // behind closes too.
                setResult(RESULT_CLOSE_SETTINGS);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the deletion with the reason and comment; on success the user is signed out and both
     * settings screens close.
     * The endpoint name is a guess from the app's other account calls.
     */
    private class DeleteAccountTask extends AsyncTask<Void, Void, Object[]> {
        @Override
        protected Object[] doInBackground(Void... params) {
            try {
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("reason", String.valueOf(reason));
                builder.add("comment", comment);
                // The URL is the base URL, the deletion path and the language query parameters.
                return PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "deleteuser.json?" + NetworkUtils.buildLanguageParams(),
                        builder.build(), "delete account");
            } catch (Exception e) {
                ZCrashLogger.logException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object[] result) {
            // Nothing is shown or finished when the activity is already going away.
            if (isFinishing()) {
                return;
            }
            // Success means a non-empty reply whose first element equals "success"; a null, empty
            // or other reply shows the generic error toast and leaves the user on this page.
            if (result != null && result.length > 0 && "success".equals(result[0])) {
                LogoutHelper.logout(DeleteAccountActivity.this, null);
                setResult(RESULT_CLOSE_SETTINGS);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), ResourceUtils.getString(R.string.err_occurred), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * One page of the flow: routes option taps and comment changes to the activity.
     */
    public static class DeletePageFragment extends ListFragment implements SettingsOptionListener, SettingsTextChangeListener {

        /**
         * The rows go into the arguments under "UI_DATA", the key PrivacySettingsActivity also
         * uses for its rows; copying into an ArrayList gives putParcelableArrayList the type it
         * takes.
         */
        public static DeletePageFragment newInstance(List<AdapterItem> items) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("UI_DATA", new ArrayList(items));
            DeletePageFragment fragment = new DeletePageFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        protected SettingsDelegate createAdapterDataSource() {
            return this;
        }

        @Override
        public void onOptionClicked(SettingsOptionItem item) {
            // A null item or a host other than DeleteAccountActivity is ignored.
            if (item != null && context instanceof DeleteAccountActivity) {
                ((DeleteAccountActivity) context).onOptionClicked(item);
            }
        }

        @Override
        public void onTextChanged(SettingsRangeItem item, String s) {
            // A null text is stored as an empty comment, so the form body always gets a string.
            if (context instanceof DeleteAccountActivity) {
                ((DeleteAccountActivity) context).comment = s == null ? "" : s;
            }
        }
    }
}
