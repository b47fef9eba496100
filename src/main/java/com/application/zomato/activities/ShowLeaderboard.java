/*
 * Shows a three-tab leaderboard of users for a city, ranked by reviews, photos and blogs. Each row
 * shows a user's rank, points and a follow button. The pager adapter inflates one page per tab and
 * calls loadLeaderboard, which starts a background task that builds a URL from the city, the
 * network type and, when logged in, the stored user id, then fetches or reuses that tab's cached
 * wrapper. Back on the main thread the task puts the page into an error, unavailable, empty or
 * list state, and bindList installs that tab's adapter. The activity listens to UploadManager
 * between onCreate and onDestroy so follow changes reach all three adapters, and a result for
 * request 17011 switches the city, clears the caches and rebuilds the pager.
 */
package com.application.zomato.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.app.RequestWrapper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.data.LeaderboardWrapper;
import com.application.zomato.data.User;
import com.application.zomato.login.ZomatoActivity;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.upload.UploadManager;
import com.application.zomato.user.profile.views.UserProfileActivity;
import com.application.zomato.user.stats.UserStatsPage;
import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentPageHeaderViewData;
import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.buttons.FollowButton;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.tabs.TabItemData;
import com.zomato.ui.android.tabs.TabProvider;
import com.zomato.ui.android.tabs.customtablayout.IconTabItem;
import com.zomato.ui.android.tabs.customtablayout.ZIconFontTabLayout;
import com.zomato.ui.android.toolbar.ZToolBar;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.listeners.DataChangeListener;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

public class ShowLeaderboard extends ZToolBarActivityWithAeroBar implements DataChangeListener {

    /**
     * App singleton, read once in onCreate for the current city id.
     */
    private ZomatoApp app;
    /**
     * City sent as city_id in every request; it starts from the app's current city and is replaced
     * by a "city_id" intent extra or by onActivityResult.
     */
    private int cityId = 0;
    /**
     * Whose leaderboard is shown: the stored "uid" (0 when absent) unless a "user_id" extra
     * overrides it. bindList and openProfile compare it against the stored uid.
     */
    private int userId;
    private NoSwipeViewPager pager;
    private LeaderboardPagerAdapter pagerAdapter;
    /**
     * Used by instantiateItem and LeaderboardAdapter.getView, so it must be assigned before the
     * pager gets its adapter.
     */
    LayoutInflater layoutInflater;
    LayoutInflater inflater;
    /**
     * Captured once in onCreate; it decides whether requests carry the stored uid or 0, and
     * whether bindList may add the points footer.
     */
    private boolean loggedIn;
    public boolean clicked = false;
    /**
     * Sent as the "network" query parameter; set to 0 in onCreate and again when a city-picker
     * result carries a city name.
     */
    private int networkType;

    /**
     * Per-tab caches. A null value means the tab has not been fetched yet. They are written on the
     * task's background thread and cleared in onActivityResult so the next load refetches.
     */
    LeaderboardWrapper reviewWrapper;
    LeaderboardWrapper blogWrapper;
    LeaderboardWrapper photoWrapper;
    LeaderboardWrapper currentWrapper;
    /**
     * Per-tab list adapters created in bindList; onRecordUpdated edits their user lists in place.
     */
    LeaderboardAdapter blogAdapter;
    LeaderboardAdapter photoAdapter;
    LeaderboardAdapter reviewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Header and toolbar are set up before the pager, and layoutInflater is assigned before
        // setAdapter because page creation inflates with it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_leaderboard);

        // Drops the window background so only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);

        networkType = 0;
        inflater = LayoutInflater.from(this);

        app = ZomatoApp.getInstance();
        if(AppHelper.isLoggedIn()) loggedIn = true;
        else loggedIn = false;

        cityId = 0;
        cityId = app.currentCityId;

        userId = AppSettings.getInt("uid", 0);

        // Extras may be absent, so each key is read only when the bundle exists and contains it.
        final Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey("city_id")) {
            cityId = bundle.getInt("city_id");
        }
        if(bundle != null && bundle.containsKey("user_id")) {
            userId = bundle.getInt("user_id");
        }

        initHeader();
        initToolbar();

        layoutInflater = LayoutInflater.from(this);

        pager = (NoSwipeViewPager) findViewById(R.id.leaderboard_tabs_pager);
        // With three pages, a limit of 2 keeps every page within range of any current page, so
        // tabs keep their loaded lists when the user moves between them.
        pager.setOffscreenPageLimit(2);
        pager.setSwipeable(true);

        pagerAdapter = new LeaderboardPagerAdapter();
        pager.setAdapter(pagerAdapter);

        ZIconFontTabLayout tabLayout = (ZIconFontTabLayout) findViewById(R.id.tabs);
        // The tab layout takes its labels from the adapter's getPageTitle / tab item methods.
        tabLayout.setupWithViewPager(pager);

        // Optional starting tab, 0 reviews, 1 photos, 2 blogs.
        if(bundle != null && bundle.containsKey("index")) {
            int index = bundle.getInt("index");
            pager.setCurrentItem(index);
        }

        // Registration paired with removeListener in onDestroy; it routes follow updates into
        // onRecordUpdated.
        UploadManager.addListener(this);
    }

    private void initHeader() {
        PaymentPageHeaderViewData headerViewData = new PaymentPageHeaderViewData(new PaymentPageHeaderItem(ResourceUtils.getString(R.string.leaderboard)));
        PageHeaderBinding pageHeaderBinding = PageHeaderBinding.bindToView(findViewById(R.id.page_header));

        pageHeaderBinding.setData(headerViewData);
    }

    /**
     * Pager adapter with three fixed pages. Each page's view is tagged with its Integer position
     * so a repeated instantiate for the same position finds and reuses the existing child.
     */
    private class LeaderboardPagerAdapter extends PagerAdapter implements TabProvider, IconTabItem.IconTabProvider {

        @Override
        public Object instantiateItem(final ViewGroup parent, int position) {
            View view;

            // Tag lookup compares with equals on the boxed position, so position 1 matches a view
            // tagged 1.
            if(parent.findViewWithTag(position) == null) {
                view = layoutInflater.inflate(R.layout.leaderboard_pager_item, null);
                view.setTag(position);
            }
            else {
                view = parent.findViewWithTag(position);
            }

            // Loads on every instantiate, including for a reused view; onLeaderboardLoaded leaves
            // an already filled list untouched.
            loadLeaderboard(view, position);

            // Adds the view only when it is not already a child, so a reused page is never
            // attached twice.
            if(parent.findViewWithTag(position) == null) parent.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // Must stay in step with tabTitle and the 0..2 type values used by the task and
            // bindList.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // After removal the tag lookup finds nothing, so the next instantiate for that
            // position inflates a fresh page.
            container.removeView((View) object);
        }

        @Override
        public TabItemData getPagerTabItem(int position) {
            // Tab data uses the page title as its label, with empty strings for the two other
            // fields.
            return new TabItemData(getPageTitle(position).toString(), "", "");
        }

        @Override
        public IconTabItem getTabItem(int position) {
            return new IconTabItem(position, getPageTitle(position).toString(), "");
        }
    }

    /**
     * The type argument is the page position: 0 reviews, 1 photos, 2 blogs. When online it starts
     * a fetch and hides the no-content view right away. When offline it shows error type 0 with a
     * retry that calls back here, and hides the list.
     */
    public void loadLeaderboard(View parent, int type) {
        clicked = true;
        if(NetworkUtils.isNetworkConnected(getApplicationContext())) {

            try {
                // Runs on the thread pool rather than the serial executor, so the three pages can
                // load in parallel. A rejected task is only logged, which leaves the page as it
                // was.
                new LeaderboardTask(parent).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, type);
            } catch (RejectedExecutionException e) {
                ZCrashLogger.logException(e);
            }

            hideNoContent(parent);
        }
        else {
            showError(0, parent, type);
            parent.findViewById(R.id.leaderboard_grid_item).setVisibility(View.GONE);
        }
    }

    /**
     * Raw AsyncTask whose single parameter is the boxed tab type and whose result is a Boolean.
     * The page view v is kept so the main-thread step can update that page.
     */
    private class LeaderboardTask extends AsyncTask {
        LeaderboardWrapper wrapper;
        View v;
        int type;

        public LeaderboardTask(View v) {
            this.v = v;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the fetch. If the fetch throws before assigning,
            // wrapper keeps this empty instance rather than null.
            wrapper = new LeaderboardWrapper();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // loadLeaderboard passes an int, which is autoboxed, so the cast to Integer holds.
            return fetchLeaderboard((Integer) params[0]);
        }

        @Override
        protected void onPostExecute(Object s) {
            // Runs on the main thread, which is where the page's views may be changed.
            onLeaderboardLoaded((Boolean) s);
        }

        /**
         * Builds the request URL and returns the tab's data through the wrapper field. The URL
         * uses the stored uid when logged in and "0" otherwise, not the userId field. Example:
         * logged in, type 1, cityId 4 gives leaderboard_v2.json?city_id=4 plus language params,
         * then &type=photo&network=0&user_id= and the stored uid. A type outside 0..2 keeps the
         * default review URL with user_id 0.
         */
        protected Boolean fetchLeaderboard(Integer type1) {

            type = type1;

            try {
                String url = NetworkClient.getBaseUrl() + "leaderboard_v2.json?city_id=" + cityId + NetworkUtils.buildLanguageParams() + "&type=review&network=" + networkType + "&user_id=" + "0";

                if(loggedIn) {
                    if(type == 0) {
                        url = NetworkClient.getBaseUrl() + "leaderboard_v2.json?city_id=" + cityId + NetworkUtils.buildLanguageParams() + "&type=review&network=" + networkType + "&user_id=" + AppSettings.getInt("uid", 0);
                    }
                    else if(type == 1) {
                        url = NetworkClient.getBaseUrl() + "leaderboard_v2.json?city_id=" + cityId + NetworkUtils.buildLanguageParams() + "&type=photo&network=" + networkType + "&user_id=" + AppSettings.getInt("uid", 0);
                    }
                    else if(type == 2) {
                        url = NetworkClient.getBaseUrl() + "leaderboard_v2.json?city_id=" + cityId + NetworkUtils.buildLanguageParams() + "&type=blog&network=" + networkType + "&user_id=" + AppSettings.getInt("uid", 0);
                    }
                }
                else {
                    if(type == 0) {
                        url = NetworkClient.getBaseUrl() + "leaderboard_v2.json?city_id=" + cityId + NetworkUtils.buildLanguageParams() + "&type=review&network=" + networkType + "&user_id=" + "0";
                    }
                    else if(type == 1) {
                        url = NetworkClient.getBaseUrl() + "leaderboard_v2.json?city_id=" + cityId + NetworkUtils.buildLanguageParams() + "&type=photo&network=" + networkType + "&user_id=" + "0";
                    }
                    else if(type == 2) {
                        url = NetworkClient.getBaseUrl() + "leaderboard_v2.json?city_id=" + cityId + NetworkUtils.buildLanguageParams() + "&type=blog&network=" + networkType + "&user_id=" + "0";
                    }
                }

                // Fetch only when this tab's data isn't cached yet
                if((type == 0 && reviewWrapper == null) || (type == 1 && photoWrapper == null) || (type == 2 && blogWrapper == null)) {
                    // A null result is stored into the cache as is, which leaves that tab uncached
                    // so the next load tries again.
                    wrapper = (LeaderboardWrapper) RequestWrapper.fetchAndParse(url, "leaderboard_wrapper", 86400);

                    if(type == 0) {
                        reviewWrapper = new LeaderboardWrapper();
                        reviewWrapper = wrapper;
                    }
                    if(type == 1) {
                        photoWrapper = new LeaderboardWrapper();
                        photoWrapper = wrapper;
                    }
                    if(type == 2) {
                        blogWrapper = new LeaderboardWrapper();
                        blogWrapper = wrapper;
                    }
                }
                else {
                    // A cached hit hands back the same wrapper object, so its user list is shared
                    // across loads of that tab.
                    if(type == 0) {
                        wrapper = reviewWrapper;
                    }
                    else if(type == 1) {
                        wrapper = photoWrapper;
                    }
                    else if(type == 2) {
                        wrapper = blogWrapper;
                    }
                }

                currentWrapper = wrapper;
            } catch (Exception e) {
                // Failures are logged only. The main-thread step then works with whatever wrapper
                // holds.
                ZCrashLogger.logException(e);
            }

            return false;
        }

        /**
         * Checks run in order: null wrapper shows error type 1 with retry; a wrapper that says not
         * to show gives a "not available" page without a refresh button; an empty user list gives
         * the empty state; otherwise the list is bound only if it has no adapter or no rows yet. A
         * page that already shows rows is left as it is.
         */
        protected void onLeaderboardLoaded(Boolean foo) {

            if(wrapper == null) {
                showError(1, v, type);
            }
            else if(!wrapper.shouldShowLeaderboard()) {
                NoContentView noContentView = (NoContentView) v.findViewById(R.id.leaderboard_nocontent);
                noContentView.setNoContentViewType(2);
                noContentView.setTitle(ResourceUtils.getString(R.string.leader_not_available));
                noContentView.setMessage("");
                noContentView.hideRefreshButton();
                noContentView.setVisibility(View.VISIBLE);
            }
            else if(wrapper.getLeaderboardUsers().size() == 0) {
                showEmptyState(v);
            }
            else if(((ListView) v.findViewById(R.id.leaderboard_grid_item)).getAdapter() == null || ((ListView) v.findViewById(R.id.leaderboard_grid_item)).getAdapter().getCount() == 0) {
                ArrayList<User> userList = wrapper.getLeaderboardUsers();

                // Appends the client's own entry after the ranked users. This adds to the
                // wrapper's list itself, which is the cached list for this tab.
                userList.add(wrapper.getClientInfo());

                bindList(userList, v, type);

                hideNoContent(v);
            }
        }
    }

    private void logButtonTap(String event, String tag, String impressionId){
        // Every event is reported under page "leaderboard_page" with action "button_tap".
        JumboTracker.logEventWithRouter(event, "leaderboard_page", tag, impressionId, "button_tap");
    }

    // Keeps the follow state of users shown in each tab in sync
    @Override
    public void onRecordUpdated(int dataTypeId, int objectTypeId, int jobId, Object data, int recordId, boolean isMyRecord, String responseObject) {

        // The three tabs are handled one after another because the same user can appear in several
        // of them. When isMyRecord is true, the user is found by equals and takes the incoming
        // follow flag. Otherwise every entry whose id matches recordId has its flag flipped. Any
        // exception is logged.
        try {
            if (reviewAdapter != null && reviewAdapter.users.size() > 0 && (dataTypeId == 300 || dataTypeId == 301) && data instanceof User) {

                if (isMyRecord) {
                    User u = (User) data;
                    int i = reviewAdapter.users.indexOf(u);
                    if (i >= 0) {
                        ((User) reviewAdapter.users.toArray()[i]).setFollowedByBrowser(u.getFollowedByBrowser());
                        reviewAdapter.notifyDataSetChanged();
                    }
                } else {
                    int i = 0;
                    int l = reviewAdapter.users.size();
                    // Example: an entry with id 42 and followed false, with recordId 42, becomes
                    // followed true. The loop does not stop at the first match, so every entry
                    // with that id flips.
                    while (i < l) {
                        if (recordId == reviewAdapter.users.get(i).getId()) {
                            boolean followed = reviewAdapter.users.get(i).getFollowedByBrowser();
                            reviewAdapter.users.get(i).setFollowedByBrowser(!followed);
                            reviewAdapter.notifyDataSetChanged();
                        }
                        i = i + 1;
                    }
                }
            }

            if (photoAdapter != null && photoAdapter.users.size() > 0 && (dataTypeId == 300 || dataTypeId == 301)) {

                if (isMyRecord) {
                    User u = (User) data;
                    int i = photoAdapter.users.indexOf(u);
                    if (i >= 0) {
                        ((User) photoAdapter.users.toArray()[i]).setFollowedByBrowser(u.getFollowedByBrowser());
                        photoAdapter.notifyDataSetChanged();
                    }
                } else {
                    int i = 0;
                    int l = photoAdapter.users.size();
                    while (i < l) {
                        if (recordId == photoAdapter.users.get(i).getId()) {
                            boolean followed = photoAdapter.users.get(i).getFollowedByBrowser();
                            photoAdapter.users.get(i).setFollowedByBrowser(!followed);
                            photoAdapter.notifyDataSetChanged();
                        }
                        i = i + 1;
                    }
                }
            }

            if (blogAdapter != null && blogAdapter.users.size() > 0 && (dataTypeId == 300 || dataTypeId == 301)) {

                if (isMyRecord) {
                    User u = (User) data;
                    int i = blogAdapter.users.indexOf(u);
                    if (i >= 0) {
                        ((User) blogAdapter.users.toArray()[i]).setFollowedByBrowser(u.getFollowedByBrowser());
                        blogAdapter.notifyDataSetChanged();
                    }
                } else {
                    int i = 0;
                    int l = blogAdapter.users.size();
                    while (i < l) {
                        if (recordId == blogAdapter.users.get(i).getId()) {
                            boolean followed = blogAdapter.users.get(i).getFollowedByBrowser();
                            blogAdapter.users.get(i).setFollowedByBrowser(!followed);
                            blogAdapter.notifyDataSetChanged();
                        }
                        i = i + 1;
                    }
                }
            }
        }
        catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    @Override
    public void onRecordRemoved(int parentDataTypeId, int parentObjectTypeId, String data, Object objectType) {

    }

    /**
     * ArrayAdapter whose users list is the one passed to super, so in-place edits show after
     * notifyDataSetChanged. The snippet and statsContainer fields are overwritten on every
     * getView, so bindFollow acts on the row just bound.
     */
    private class LeaderboardAdapter extends ArrayAdapter<User> {

        private NitroUserSnippet snippet;
        private RelativeLayout statsContainer;
        public ArrayList<User> users;
        int type;

        public LeaderboardAdapter(Context context, int textViewResourceId, ArrayList<User> users, int type) {
            super(context, textViewResourceId, users);
            this.users = users;
            this.type = type;
        }

        @Override
        public View getView(int position1, View convertView, ViewGroup parent) {
            View v;
            // Stored uid, used to mark the viewer's own row: follow button hidden, own-user icon
            // shown and no "#" before the rank.
            int userId = AppSettings.getInt("uid", 0);

            // Reuses convertView only when it contains the row layout; findViewById also matches
            // the view itself when its id is that one.
            if(convertView != null && convertView.findViewById(R.id.leaderboard_individual_item) != null) {
                v = convertView.findViewById(R.id.leaderboard_individual_item);
            }
            else {
                v = (layoutInflater.inflate(R.layout.leaderboard_individual_item, parent, false));
            }

            User user = users.get(position1);
            UserSnippetViewModel completeSnippetData = new UserSnippetViewModel();

            completeSnippetData.setUserName(user.get_name());
            completeSnippetData.setFollowButtonText(ResourceUtils.getString(R.string.dropdown_follow));
            completeSnippetData.setShowTopSeparator(false);
            completeSnippetData.setShowBottomSeparator(false);
            completeSnippetData.setUserFollowingBack(user.getFollowedByBrowser());
            // Users cannot follow themselves, so their own row gets no follow button.
            completeSnippetData.setShowFollowButton(userId != user.getId());
            completeSnippetData.setImageUrl(user.get_thumb_image());
            completeSnippetData.setSelectedPosition(user.getLevelNum());
            completeSnippetData.setTextMarginBottom(AppHelper.parseColor(user.getLevelColor()));
            completeSnippetData.setSecondaryText(user.getLevel());

            v.findViewById(R.id.user_icon_font).setVisibility(userId == user.getId() ? View.VISIBLE : View.GONE);

            // Must be assigned before bindFollow, which installs the follow listener on this
            // field.
            snippet = (NitroUserSnippet) v.findViewById(R.id.leaderboard_user_snippet);
            statsContainer = (RelativeLayout) v.findViewById(R.id.leaderboard_user_stats_snippet);
            snippet.setCompleteSnippetData(completeSnippetData);

            bindFollow(user);

            bindClick(user, v);

            ((NitroTextView) v.findViewById(R.id.leaderboard_user_points)).setText(buildPointsText(user, type));

            // Example: rank 5 for another user shows "#5", while the viewer's own row shows "5".
            String rank = String.valueOf(user.getLeaderboardRank());
            rank = userId != user.getId() ? "#" + rank : rank;

            ((NitroTextView) v.findViewById(R.id.leaderboard_rank)).setText(rank);

            return v;
        }

        private void bindClick(final User user, View v) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProfile(user);
                }
            });
        }

        /**
         * Ids of 0 or below are ignored. An id equal to the activity's userId opens the stats
         * page; any other id opens that user's profile with source "leaderboard_page" and logs the
         * visit.
         */
        private void openProfile(User user) {

            int userid = user.getId();

            if (userid > 0) {
                if(userid == userId) {
                    openStats(user);
                }
                else {
                    Intent in = new Intent(ShowLeaderboard.this, UserProfileActivity.class);
                    in.putExtra("USERID", userid);
                    in.putExtra("source", "leaderboard_page");
                    startActivity(in);
                    logButtonTap("visited_user_profile","","");
                }
            }
        }

        /**
         * Passes the header data the stats page shows: name, thumbnail, verified flag, review
         * count and level color.
         */
        private void openStats(User user) {
            Intent in = new Intent(ShowLeaderboard.this, UserStatsPage.class);
            in.putExtra("USERID", user.getId());
            in.putExtra("stats_user_name", user.get_name());
            in.putExtra("stats_user_thumb", user.get_thumb_image());
            in.putExtra("stats_user_verified", user.isVerifiedUser());
            in.putExtra("stats_num_reviews", user.getReviewsCount());
            in.putExtra("color", user.getLevelColor());

            startActivity(in);
        }

        /**
         * With no stored uid (0), the tap opens login with request code 200 and nothing is sent.
         * Otherwise, for anyone other than the viewer, it queues follow (1) or unfollow (0)
         * through UploadManager, sets the local flag to match and logs the matching event.
         */
        private void bindFollow(final User user) {
            snippet.setFollowButtonClickInterface(new FollowButton.FollowClickListener() {
                @Override
                public void onFollowClicked(boolean isFollowing) {
                    if(AppSettings.getInt("uid", 0) == 0) {

                        Intent in = ZomatoActivity.createIntent(ShowLeaderboard.this, "LeaderboardFollow");
                        in.putExtra("REQUEST_CODE", 200);

                        startActivityForResult(in, 200);
                    }
                    else {
                        if(user.getId() != AppSettings.getInt("uid", 0)) {

                            String event = isFollowing ? "follow_foodie" : "unfollow_foodie";
                            UploadManager.followUser(user.getId(), isFollowing ? 1 : 0);
                            user.setFollowedByBrowser(isFollowing);

                            logButtonTap(event, "", "");
                        }
                    }
                }
            });
        }
    }

    /**
     * The type parameter is the NoContentView type (0 offline, 1 failed fetch), while type1 is the
     * tab index the retry button reloads on the same page view.
     */
    private void showError(int type, View parent, final int type1) {
        NoContentView noContentView = (NoContentView) parent.findViewById(R.id.leaderboard_nocontent);
        noContentView.setNoContentViewType(type);
        noContentView.setOnRefreshClickListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                loadLeaderboard(parent, type1);
            }
        });
        noContentView.setVisibility(View.VISIBLE);
    }

    private void showEmptyState(View parent) {
        NoContentView noContentView = (NoContentView) parent.findViewById(R.id.leaderboard_nocontent);
        // Type 2 without a refresh listener, so the empty state offers no retry from here.
        noContentView.setNoContentViewType(2);
        noContentView.setVisibility(View.VISIBLE);
    }

    private void hideNoContent(View parent) {
        // Skips the set when the view is already gone.
        if (parent.findViewById(R.id.leaderboard_nocontent).getVisibility() == View.GONE) {
            return;
        }

        parent.findViewById(R.id.leaderboard_nocontent).setVisibility(View.GONE);
    }

    public void goBack(View v) {
        onBackPressed();
    }

    /**
     * Picks points and count for the tab type (0 review, 1 photo, anything else blog), formats the
     * matching string and bolds the first place each number appears in the text.
     */
    private SpannableString buildPointsText(User user, int type) {
        int points;
        int count;
        String text;

        if (type == 0) {
            points = user.getReviewPoints();
            count = user.getReviewsCount();

            text = ResourceUtils.getFormattedString(R.string.leaderboard_review_points, points, count);
        }
        else if(type == 1) {
            points = user.getPhotoPoints();
            count = user.getPhotosCount();

            text = ResourceUtils.getFormattedString(R.string.leaderboard_photo_points, points, count);
        }
        else {
            points = user.getBlogPoints();
            count = user.getBlogsCount();

            text = ResourceUtils.getFormattedString(R.string.leaderboard_blog_points, points, count);
        }

        String pointsStr = String.valueOf(points);
        String countStr = String.valueOf(count);

        SpannableString finalString = new SpannableString(text);

        finalString.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(pointsStr), text.indexOf(pointsStr) + pointsStr.length(), 0);
        finalString.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(countStr), text.indexOf(countStr) + countStr.length(), 0);

        return finalString;
    }

    /**
     * Formats the points needed to appear on the review board and bolds the first occurrence of n.
     */
    private SpannableString buildReviewInitiateText(int n) {
        String text = ResourceUtils.getFormattedString(R.string.new_leaderboard_review_initiate, n);
        String numStr = String.valueOf(n);

        SpannableString finalString = new SpannableString(text);
        finalString.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(numStr), text.indexOf(numStr) + numStr.length(), 0);

        return finalString;
    }

    /**
     * Same as the review text but with the photo string.
     */
    private SpannableString buildPhotoInitiateText(int n) {
        String text = ResourceUtils.getFormattedString(R.string.new_leaderboard_photo_initiate, n);
        String numStr = String.valueOf(n);

        SpannableString finalString = new SpannableString(text);
        finalString.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(numStr), text.indexOf(numStr) + numStr.length(), 0);

        return finalString;
    }

    /**
     * Same as the other initiate texts, except that any failure while setting the span is logged
     * and the text is returned unbolded.
     */
    private SpannableString buildBlogInitiateText(int n) {
        String text = ResourceUtils.getFormattedString(R.string.new_leaderboard_blog_initiate, n);
        String numStr = String.valueOf(n);

        SpannableString finalString = new SpannableString(text);
        try {
            finalString.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(numStr), text.indexOf(numStr) + numStr.length(), 0);
        } catch(Throwable e) {
            ZCrashLogger.logException(e);
        };

        return finalString;
    }

    /**
     * Does nothing for a null or empty list. It relies on fetchLeaderboard having filled the cache
     * field for this type before the main-thread step runs. The footer is inflated against the
     * list but not attached, and it is added only when the list has no header views, points
     * required is nonzero, the viewer is logged in, and the board shown is the viewer's own
     * (userId equals stored uid).
     */
    private void bindList(ArrayList<User> users, View parent, int type) {

        if (users != null && users.size() > 0) {

            LayoutInflater inflater = layoutInflater;
            View header;
            header = inflater.inflate(R.layout.leaderboard_footer, (ViewGroup) parent.findViewById(R.id.leaderboard_grid_item), false);
            TextView leaderboard_footer_text = (TextView) header.findViewById(R.id.leaderboard_footer_text);

            if(type == 0) {
                if( ((ListView) parent.findViewById(R.id.leaderboard_grid_item)).getHeaderViewsCount() < 1 && reviewWrapper.getPointsRequired() != 0 && loggedIn && userId == AppSettings.getInt("uid", 0)) {
                    leaderboard_footer_text.setText(buildReviewInitiateText(reviewWrapper.getPointsRequired()));
                    ((ListView) parent.findViewById(R.id.leaderboard_grid_item)).addFooterView(header);
                }

                // Kept in the per-tab field so onRecordUpdated can change follow flags in this
                // list.
                reviewAdapter = new LeaderboardAdapter(getApplicationContext(), R.layout.leaderboard_individual_item, users, 0);
                ((ListView) parent.findViewById(R.id.leaderboard_grid_item)).setAdapter(reviewAdapter);
            }
            else if(type == 1) {
                if( ((ListView) parent.findViewById(R.id.leaderboard_grid_item)).getHeaderViewsCount() < 1 && photoWrapper.getPointsRequired() != 0 && loggedIn && userId == AppSettings.getInt("uid", 0)) {
                    leaderboard_footer_text.setText(buildPhotoInitiateText(photoWrapper.getPointsRequired()));
                    ((ListView) parent.findViewById(R.id.leaderboard_grid_item)).addFooterView(header);
                }

                photoAdapter = new LeaderboardAdapter(getApplicationContext(), R.layout.leaderboard_individual_item, users, 1);
                ((ListView) parent.findViewById(R.id.leaderboard_grid_item)).setAdapter(photoAdapter);
            }
            else if(type == 2) {
                if( ((ListView) parent.findViewById(R.id.leaderboard_grid_item)).getHeaderViewsCount() < 1 && blogWrapper.getPointsRequired() != 0 && loggedIn && userId == AppSettings.getInt("uid", 0)) {
                    leaderboard_footer_text.setText(buildBlogInitiateText(blogWrapper.getPointsRequired()));
                    ((ListView) parent.findViewById(R.id.leaderboard_grid_item)).addFooterView(header);
                }

                blogAdapter = new LeaderboardAdapter(getApplicationContext(), R.layout.leaderboard_individual_item, users, 2);
                ((ListView) parent.findViewById(R.id.leaderboard_grid_item)).setAdapter(blogAdapter);
            }

            // The progress view is hidden only after the adapter is set, so the page never shows
            // an empty list in between.
            parent.findViewById(R.id.leaderboard_progress_item).setVisibility(View.GONE);
            parent.findViewById(R.id.leaderboard_grid_item).setVisibility(View.VISIBLE);
        }
    }

    private void initToolbar() {
        // Empty title with a back arrow that behaves like the system back press.
        setToolbarTitleWithBack("", true, 0, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ShowLeaderboard.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on request 17011 with RESULT_OK and extras. It takes the new city, resets the
        // network type when a city name is present, sets the toolbar subtitle, clears all three
        // caches and installs a new pager adapter so every page is created again and refetched.
        if(requestCode == 17011) {
            if(resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {

                Bundle bundle = data.getExtras();

                if(bundle.containsKey("city_id")) {
                    cityId = bundle.getInt("city_id");
                }

                if(bundle.containsKey("city_name") && bundle.getString("city_name") != null) {
                    networkType = 0;
                }

                final ZToolBar zToolBar = getToolbar();
                if (zToolBar != null) {
                    String title = ResourceUtils.getString(R.string.uppercase_top_reviewers);
                    zToolBar.setSubtitleString(title);
                    zToolBar.setSubtitleString(bundle.getString("city_name"));
                }

                reviewWrapper = null;
                photoWrapper = null;
                blogWrapper = null;

                pagerAdapter = new LeaderboardPagerAdapter();
                pager.setAdapter(pagerAdapter);
            }
        }
    }

    private String tabTitle(int position) {
        // Maps a page position to its tab label. Any other position yields an empty string.
        switch(position) {
            case 0:
                return ResourceUtils.getString(R.string.reviews);
            case 1:
                return ResourceUtils.getString(R.string.photos);
            case 2:
                return ResourceUtils.getString(R.string.b_bloggers);
        }

        return "";
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so UploadManager no longer calls back into this
        // activity.
        UploadManager.removeListener(this);
        super.onDestroy();
    }
}
