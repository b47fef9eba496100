/*
 * Searches users by name as the user types and lists the matches with follow and profile actions.
 * A TextWatcher starts a SuggestedUsersTask once the text reaches two characters. If a search is
 * already running, it starts a QueryValidationTask instead, which launches a new search only if
 * the text is still current. Results replace the list only when they match the latest query and
 * typing has paused; the shared query, searching, typing and emptyQuery fields track this. Follow
 * taps go through UploadManager, and the activity registers as its listener so that
 * onRecordUpdated can update the affected row.
 */
package com.application.zomato.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.app.RequestWrapper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.data.User;
import com.application.zomato.login.ZomatoActivity;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.upload.UploadManager;
import com.application.zomato.user.profile.views.UserProfileActivity;
import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.buttons.FollowButton;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.listeners.DataChangeListener;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;

public class SearchUser extends ZToolBarActivity implements
        DataChangeListener {

    /**
     * Non-empty queries shorter than this never trigger a search; empty text resets the screen
     * instead.
     */
    private final int minQueryLength = 2;
    private final String tag = "SEARCH_USER";
    /**
     * Latest text seen by the watcher; the tasks compare their own query against it to drop stale
     * work.
     */
    private String query = null;
    private SearchUserAdapter adapter;
    private ArrayList<QueryValidationTask> tasks = new ArrayList<>();
    /**
     * Alternates between 0 and 1 for each validation task, and is reset to 0 when the text is
     * emptied.
     */
    private int taskSlot = 0;
    private NoContentView noContentView;
    private boolean emptyQuery = false;
    private ZTextView failText;
    private ZomatoApp zomatoApp;
    /**
     * Set when a search begins in the background and cleared at the end of showResults; it decides
     * whether the watcher searches directly or validates first.
     */
    private boolean searching;
    /**
     * Set on every text change and cleared by the debounce timer debounceDelay ms later; results
     * are not shown while it is true.
     */
    private boolean typing = false;
    private Timer debounceTimer;
    private long debounceDelay = 10;
    private SecondarySearchEditText searchEditText;
    private int currentUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_user);
        setToolbarTitle("");
        searchEditText = (SecondarySearchEditText)findViewById(R.id.search_edit_text);

        zomatoApp = ZomatoApp.getInstance();

        setupSearchList();
        findViewById(R.id.user_search_list).setVisibility(View.GONE);
        noContentView = (NoContentView) findViewById(R.id.no_content_view);
        noContentView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retrySearch();
            }
        });
        noContentView.setVisibility(View.GONE);
        currentUserId = AppSettings.getUid();

        failText = (ZTextView) findViewById(R.id.search_fail_text);
        UploadManager.addListener(this); //to detect any calls to follow a user and get the results
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the follow-result listener that onCreate added.
        UploadManager.removeListener(this);
    }


    /**
     * Starts with a single placeholder user whose id is -1, which the adapter renders as a loading
     * row, and keeps the list hidden until results arrive.
     */
    private void setupSearchList() {
        // The width is used by the adapter to size the placeholder row at one fifth of the screen
        // width.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();


        User user = new User();
        user.setId(-1);
        ArrayList<User> users = new ArrayList<>();
        users.add(user);

        adapter = new SearchUserAdapter(SearchUser.this,
                R.layout.search_user, users, 0);

        ListView list = (ListView) findViewById(R.id.user_search_list);
        list.setAdapter(adapter);

        searchEditText.setTextWatcher(textWatcher);
        findViewById(R.id.user_search_list).setVisibility(View.GONE);
    }

    /**
     * Renders each user as a snippet; the list passed in is kept as users, and onRecordUpdated
     * looks up and edits rows in that same list.
     */
    public class SearchUserAdapter extends ArrayAdapter<User> {
        private ArrayList<User> users;
        private NitroUserSnippet snippetView;
        int mode;
        private UserSnippetData snippetData;

        public SearchUserAdapter(Context context, int textViewResourceId,
                                 ArrayList<User> objects, int mode) {
            super(context, textViewResourceId, objects);
            this.users = objects;
            this.mode = mode;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A recycled view is reused when given; a placeholder row returns a new LinearLayout
            // instead.
            if (convertView == null) {
                convertView = new NitroUserSnippet(parent.getContext());
            }

            // Only the first row gets top padding, which keeps recycled views from carrying it
            // onto other rows.
            if(position == 0){
                convertView.setPadding(0, ResourceUtils.getDimensionPixelOffset(R.dimen.height16),0,0);
            } else {
                convertView.setPadding(0,0,0,0);
            }

            snippetView = (NitroUserSnippet) convertView;
            User user = users.get(position);
            snippetData = new UserSnippetData(user);
            snippetData.setShowTopSeparator(true);
            snippetData.setTopSeparatorType(0);
            snippetData.setBottomSeparatorType(0);
            // The bottom separator shows only on the last row; for example, with 5 users only
            // position 4 shows it.
            snippetData.setShowBottomSeparator(position == users.size() - 1);
            snippetView.setUserSnippetData(snippetData);
            // Only real users (positive id) get click handlers, and the viewer's own row gets no
            // follow click.
            if (user != null && user.getId() > 0 &&  snippetView != null) {
                if (user.getId() != currentUserId)
                    bindFollowClick(user);

                bindProfileClick(user, position);
            } else if (user != null && user.getId() == -1) {
                // Placeholder row that only shows a loading spinner
                LinearLayout emptySnippet = new LinearLayout(SearchUser.this);
                // The placeholder height is a fifth of the screen width, for example 216 px on a
                // screen 1080 px wide.
                int size = screenWidth / 5;
                emptySnippet.setBackgroundResource(R.color.color_white);
                AbsListView.LayoutParams layout = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, size);
                emptySnippet.setLayoutParams(layout);
                emptySnippet.setGravity(Gravity.CENTER);
                convertView = emptySnippet;

                ProgressBar progress = new ProgressBar(SearchUser.this,
                        null, android.R.attr.progressBarStyleSmallInverse);
                emptySnippet.addView(progress);
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                progress.setLayoutParams(parms);
            }
            return convertView;
        }

        /**
         * Opens the profile of a user with a positive id and logs the 1-based row position; for
         * example, position 0 is sent as "1".
         */
        private void bindProfileClick(final User target, final int position){
            snippetView.setSnippetClickListener(new ClickListener() {
                @Override
                public void onClick(View v) {
                    int userId = target.getId();
                    if (userId > 0) {
                        Intent myProfileIntent = new Intent(SearchUser.this,
                                UserProfileActivity.class);
                        myProfileIntent.putExtra("USERID", userId);
                        myProfileIntent.putExtra("source", "Search user");
                        startActivity(myProfileIntent);
                        trackEvent("visited_user_profile", "", "" + (position + 1));
                    }
                }
            });
        }

        /**
         * Signed-out users (id 0) are sent to sign-in with request code 200. Otherwise the follow
         * request is queued, and the row's state is changed locally without waiting for the
         * result.
         */
        private void bindFollowClick(final User target){
            snippetView.setFollowButtonClickInterface(new FollowButton.FollowClickListener() {
                @Override
                public void onFollowClicked(boolean isFollowing) {
                    String followText = "follow_foodie";
                    if (currentUserId == 0) {
                        Intent signIn = ZomatoActivity.createIntent(SearchUser.this, "SearchUserFollow");
                        signIn.putExtra("REQUEST_CODE", 200);
                        startActivityForResult(signIn, 200);
                    } else {
                        if (target.getId() != SearchUser.this.currentUserId) {
                            // isFollowing true is handled as a follow (count +1) and false as an
                            // unfollow (count -1). The value sent to followUser is taken before
                            // the flag is flipped: 1 when not yet followed, 0 when already
                            // followed.
                            if (!isFollowing)
                                followText = "unfollow_foodie";
                            if (isFollowing) {
                                UploadManager.followUser(target.getId(),
                                        target.getFollowedByBrowser() ? 0 : 1);

                                target.setFollowedByBrowser(!target
                                        .getFollowedByBrowser());
                                target.setFollowersCount(target.getFollowersCount() + 1);

                            } else {
                                UploadManager.followUser(target.getId(),
                                        target.getFollowedByBrowser() ? 0 : 1);
                                target.setFollowedByBrowser(!target
                                        .getFollowedByBrowser());
                                target.setFollowersCount(target.getFollowersCount() - 1);
                                trackEvent("unfollow_foodie_dialog_confirm", "", "");
                            }
                        }
                    }
                    // Logged for every tap, including signed-out ones; the event is follow_foodie
                    // unless the tap was an unfollow.
                    trackEvent(followText, "", "");
                }

            });

        }

    };


    /**
     * Handles each edit: records the query and restarts the debounce timer. It then searches,
     * validates or resets the screen depending on the query length; a length of 1 does neither.
     */
    TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            // run a background task and post results
            String query = s.toString();
            SearchUser.this.query = query;
            final String currentQuery = query;
            // A new timer is created for each edit, and onTextChanged cancels the previous one, so
            // typing is cleared only after a pause.
            debounceTimer = new Timer();
            debounceTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    typing = false;
                }
            }, debounceDelay);

            if (!searchEditText.getText().equals(currentQuery)) {
                return;
            }

            if (query.length() >= minQueryLength) {
                emptyQuery = false;

                // With no search in flight, a search starts right away; otherwise a validation
                // task runs, and only a query that is still current when it runs leads to a
                // search.
                if (!searching) {
                    new SuggestedUsersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
                } else {
                    QueryValidationTask currentTask = new QueryValidationTask(query, taskSlot);
                    try {
                        currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } catch (RejectedExecutionException rejectedExecutionException) {
                        // Do nothing
                    }
                    // Flips the slot for the next task, for example 0 to 1 and 1 to 0.
                    taskSlot = ((taskSlot + 1) % 2);
                }
            } else if (query.length() == 0) {
                // Emptied text cancels pending validation tasks, clears the adapter and hides
                // every result view.
                emptyQuery = true;
                if (tasks != null && !tasks.isEmpty()) {
                    for (int i = 0; i < tasks.size(); i++) {
                        tasks.get(i).cancel(true);
                    }
                    tasks.clear();
                    taskSlot = 0;
                }
                if (adapter != null) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
                try {
                    findViewById(R.id.user_search_list).setVisibility(View.GONE);
                    noContentView.setVisibility(View.GONE);
                    failText.setVisibility(View.GONE);
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            typing = true;
            if (debounceTimer != null) {
                debounceTimer.cancel();
            }
        }
    };

    /**
     * Used while a search is already in flight; it succeeds only when its query still equals the
     * latest text from the watcher.
     */
    private class QueryValidationTask extends
            AsyncTask<Void, Void, Boolean> {

        String query;
        int slot;
        int lastRequestTime;

        public QueryValidationTask(String query, int slot) {
            this.query = query;
            this.slot = slot;
        }

        @Override
        protected void onPreExecute() {
            AppHelper.logString("url", "in task: "+slot +", size: "+tasks.size());
            lastRequestTime = (int) System.currentTimeMillis();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            // A null query fails; otherwise equality with SearchUser.this.query decides the
            // result.
            if(query == null)
                return false;
            else if (query.equals(SearchUser.this.query)) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onValidated(result);
        }

        /**
         * Starts a search only for a still-current query of at least minQueryLength characters.
         */
        protected void onValidated(Boolean result) {
            if (result && query.length() >= minQueryLength) {
                new SuggestedUsersTask().executeOnExecutor(THREAD_POOL_EXECUTOR, query);
            }
        }
    }

    /**
     * Fetches the users for one query; showResults then decides whether that result still applies
     * to the screen.
     */
    private class SuggestedUsersTask extends
            AsyncTask<String, Void, Boolean> {

        ArrayList<User> users = new ArrayList<>();
        private String query;

        @Override
        public void onPreExecute() {
            // Cleared so that a failed fetch leaves users null, which makes doInBackground return
            // false.
            users = null;
            noContentView.setVisibility(View.GONE);
            failText.setVisibility(View.GONE);
            findViewById(R.id.user_search_list).setVisibility(View.GONE);
            searchEditText.setLoaderVisible(true);
        }

        @Override
        protected Boolean doInBackground(String... queries) {
            query = queries[0];
            // Set on the background thread; showResults clears it on the main thread when it
            // reaches its end.
            searching = true;
            try {

                // The query is URL-encoded as UTF-8 and sent with the current city id and the
                // language parameters; any failure is logged and leaves users null.
                users = (ArrayList<User>) RequestWrapper.fetchAndParse(
                        NetworkClient.getBaseUrl() + "usersearch.json?q="
                                + URLEncoder.encode(query, StandardCharsets.UTF_8.name()) + "&city_id="
                                + zomatoApp.currentCityId
                                + NetworkUtils.buildLanguageParams(), "SUGGESTEDUSERS", 86400);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }

            if (users == null) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            showResults(result);
        }

        /**
         * An empty result for the current query shows the no-results text, an emptied box hides
         * everything, and otherwise the list is shown only if typing has paused and the query is
         * still current. On failure, the no-results text is shown when online and the no-internet
         * view when offline.
         */
        protected void showResults(Boolean result) {
            searchEditText.setLoaderVisible(false);
            if (result) {
                if (users != null && users.isEmpty() && query.equals(SearchUser.this.query)) {
                    findViewById(R.id.user_search_list).setVisibility(View.GONE);
                    noContentView.setNoContentViewType(2);
                    noContentView.setMessage(ResourceUtils.getFormattedString(R.string.no_results_user, new Object[]{SearchUser.this.query}));
                    noContentView.setVisibility(View.GONE);
                    failText.setText(ResourceUtils.getFormattedString(R.string.no_results_user, new Object[]{SearchUser.this.query}));
                    failText.setVisibility(View.VISIBLE);
                    return;
                }
                else if (emptyQuery) {
                    findViewById(R.id.user_search_list).setVisibility(View.GONE); //Code is ok, not failed
                    noContentView.setVisibility(View.GONE);
                    failText.setVisibility(View.GONE);
                    return;
                } else if (!typing && query.equals(SearchUser.this.query)) {
                    ListView list = (ListView) findViewById(R.id.user_search_list);
                    if(list != null) {
                        list.setVisibility(View.VISIBLE);
                        adapter = new SearchUserAdapter(SearchUser.this,
                                R.layout.user_snippet_new, users, 0);
                        list.setAdapter(adapter);
                        list.setItemsCanFocus(true);
                    }
                }

            } else {
                if(NetworkUtils.isNetworkConnected(getBaseContext())){
                    noContentView.setNoContentViewType(2);
                    noContentView.setMessage(ResourceUtils.getFormattedString(R.string.no_results_user, new Object[]{SearchUser.this.query}));
                    noContentView.setVisibility(View.GONE);
                    failText.setText(ResourceUtils.getFormattedString(R.string.no_results_user, new Object[]{SearchUser.this.query}));
                    failText.setVisibility(View.VISIBLE);
                } else {
                    noContentView.setNoContentViewType(0);
                    noContentView.setMessage(ResourceUtils.getString(R.string.no_internet_message));
                    noContentView.setVisibility(View.VISIBLE);
                }
                findViewById(R.id.user_search_list).setVisibility(View.GONE);
            }
            // Reached on both the show-results path and the failure path, so the next edit can
            // again search directly.
            searching = false;
        }
    }

    int screenWidth;
    int screenHeight;

    /**
     * Every event is logged against the search_foodies_page with the action type button_tap.
     */
    private void trackEvent(String eventName, String log, String label) {
        JumboTracker.logEventWithRouter(eventName, "search_foodies_page", log, label, "button_tap");
    }


    @Override
    public void onRecordUpdated(int updateId, int groupId, int residueId,
                                Object object, int uploadId, boolean success, String key) {
        try {

            // Only update ids 300 and 301 carrying a User are handled. Rows are found with
            // indexOf, so matching relies on User equality, and a user not in the list changes
            // nothing.
            if (adapter != null && adapter.users.size() > 0 && (updateId == 300 || updateId == 301)
                    && object instanceof User) {

                // On success, the matching row is replaced with the User from the update and the
                // list is redrawn.
                if (success) {
                    User user = (User) object;
                    if (user != null) {
                        int index = adapter.users
                                .indexOf(user);
                        if (index >= 0) {
                            adapter.users.set(index, user);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    User user = (User) object;
                    if (user != null) {
                        int index = adapter.users.indexOf(user);
                        if (index >= 0) {
                            User temp = adapter.users.get(index);
                            temp.setFollowedByBrowser(!temp.getFollowedByBrowser());
                            temp.setFollowersCount(temp.getFollowersCount() + 1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }


    @Override
    public void onRecordRemoved(int updateId, int groupId, String key, Object tag) {
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        try {
            KeyboardPadder.hideKeyboard(this);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }

        super.onBackPressed();
    }

    /**
     * Runs the search again for the last query if it has non-blank text; the refresh action of the
     * no-content view calls it.
     */
    public void retrySearch() {
        if (query != null && !query.equals("") && query.trim().length() > 0){
            new SuggestedUsersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
        }
    }
}
