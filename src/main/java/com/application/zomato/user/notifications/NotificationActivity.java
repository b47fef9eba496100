/*
 * Shows the user's notifications in a paged RecyclerView and keeps the rows in step with follow
 * and read-state changes. onCreate reads the uid and the source extra, builds a
 * NotificationsLoader whose callbacks fill the NotificationsAdapter, then requests page 0.
 * Scrolling to the bottom while the loader reports more (getMoreCount() == 1) advances pageIndex
 * and requests the next page. Tapping a row opens its deep link through DeepLinkRouter and marks
 * the group read, and follow taps go to UploadManager. UploadManager's DataChangeListener
 * callbacks, registered in onCreate and removed in onDestroy, then update the affected rows and
 * the mark-as-read action. Back navigation goes to HomeActivity when the screen came from a push
 * or a deep link.
 */
package com.application.zomato.user.notifications;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.activities.NotificationSettingsActivity;
import com.application.zomato.app.AppHelper;
import com.application.zomato.data.User;
import com.application.zomato.routers.DeepLinkRouter;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.tabbed.home.HomeActivity;
import com.application.zomato.upload.UploadManager;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar;
import com.zomato.ui.android.toolbar.ZToolBar;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.common.ZNotification;
import com.zomato.zdatakit.listeners.DataChangeListener;

import java.util.ArrayList;

public class NotificationActivity extends ZToolBarActivityWithAeroBar implements DataChangeListener {

    /**
     * Created in createRepository during onCreate; the scroll listener, the adapter callbacks and
     * the DataChangeListener methods all read its list by position.
     */
    NotificationsLoader repository;
    NotificationsAdapter adapter;
    private String source;
    private int userId;
    /**
     * The action value that marks a follow notification; onRecordUpdated compares it ignoring
     * case.
     */
    private final String action = "FOLLOW";
    /**
     * The zero-based page requested last. It is passed to setNotifications as a flag that is false
     * only for page 0.
     */
    private int pageIndex = 0;

    /**
     * Set before a next-page request and cleared in onSuccess, so repeated scroll events don't
     * fetch again while a page is pending.
     */
    private boolean loadingNextPage = false;

    /**
     * True until the first successful non-overlay load, which is the point where the toolbar
     * action is built, once.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nitro_notifications_layout);
        // uid falls back to 0 when the setting is absent.
        userId = AppSettings.getInt("uid", 0);
        // Registered before any load so that follow and read updates reach onRecordUpdated and
        // onRecordRemoved; onDestroy removes it again.
        UploadManager.addListener(this);

        readSourceExtra();
        // The repository must exist before setupRecyclerView and loadPage, because the scroll
        // listener, the adapter callbacks and the load itself dereference it.
        createRepository();

        setupBackToolbar();
        // The adapter is created here, before loadPage, because the loader callbacks write into
        // it.
        setupRecyclerView();

        loadPage();
    }

    @Override
    protected void onDestroy() {
        UploadManager.removeListener(this);
        super.onDestroy();
    }


    /**
     * The toolbar has only a back button at first; setupActionBar adds the mark-as-read action
     * after data has loaded.
     */
    private void setupBackToolbar() {
        setUpToolbar("", true, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackNavigation();
            }
        });
    }

    /**
     * When the loader disallows marking, the mark-as-read action is grey and disabled. Otherwise
     * it is red and gets the click listener.
     */
    private void setupActionBar() {
        setToolbarTitleAndAction("", ResourceUtils.getString(R.string.mark_as_read), createMarkReadListener(), true, 0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleBackNavigation();
                    }
                });

        if (getToolbar() != null) {
            if (!repository.isAllowMarkAsRead()) {
                getToolbar().setActionStringColor(ResourceUtils.getColor(R.color.z_color_grey));
                getToolbar().disableActionString();
            } else {
                getToolbar().setActionStringColor(ResourceUtils.getColor(R.color.z_color_primary_red));
                getToolbar().setActionStringClickListener(createMarkReadListener());
            }
        }
    }

    /**
     * Returns null when marking is not allowed, so the toolbar gets no handler in that case.
     */
    private View.OnClickListener createMarkReadListener() {
        if (repository.isAllowMarkAsRead()) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    markAllAsRead();
                }
            };
        }

        return null;
    }

    private void markAllAsRead() {
        // The flag is checked again at click time, so a listener made earlier does nothing once
        // marking is no longer allowed.
        if (repository.isAllowMarkAsRead()) {
            UploadManager.markAllNotificationsRead();
        }
    }

    /**
     * source stays null when the extra is missing, and back handling then just calls
     * onBackPressed.
     */
    private void readSourceExtra() {
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("source")) {
            source = getIntent().getExtras().getString("source");
        }
    }

    /**
     * Does nothing if the repository has not been created yet.
     */
    private void loadPage() {
        if (repository != null) {
            repository.fetchNotifications(pageIndex);
        }
    }

    private void createRepository() {
        repository = new NotificationsLoader(userId, new NotificationsLoader.LoadListener() {
            @Override
            public void onSuccess() {
                // Cleared on every success so the scroll listener may request another page.
                loadingNextPage = false;
                // While isLoadingMore() is true, only the adapter overlay changes: 2 when the
                // network is connected, 0 when not, with no retry listener. Otherwise the latest
                // notifications go to the adapter.
                if (repository.isLoadingMore()) {
                    adapter.showOverlay(NetworkUtils.isNetworkConnected(NotificationActivity.this)
                            ? 2
                            : 0, null);
                } else {
                    adapter.setNotifications(repository.getLatestNotifications(), pageIndex != 0);
                    // Loading is on exactly when getMoreCount() is 1, the same test the scroll
                    // listener uses before fetching another page.
                    adapter.setLoading(repository.getMoreCount() == 1);
                    // setupActionBar depends on isAllowMarkAsRead, which the loader knows only
                    // after a load, so it runs here and only on the first success.
                    if (firstLoad) {
                        setupActionBar();
                    }

                    firstLoad = false;

                    // Only a page-0 load clears the system notifications; later pages leave them
                    // alone.
                    if (pageIndex == 0) {
                        cancelSystemNotifications();
                    }
                    repository.collectUnreadGroups();
                }
            }

            @Override
            public void onError() {
                adapter.showOverlay(NetworkUtils.isNetworkConnected(NotificationActivity.this)
                        ? 1
                        : 0, new ClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadPage();
                    }
                });
            }
        });
    }

    @Deprecated
    private void cancelSystemNotifications() {
        // cancelAll removes every notification this app has posted, not only those for this
        // screen.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    private void setupRecyclerView() {
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // If attaching the listener throws, the error is logged and the list has no paging, but
        // the adapter below is still set.
        try {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Requests the next page only when no page load is pending, the loader reports
                    // more, and the list can no longer scroll down (canScrollVertically(1) is
                    // false).
                    if (!loadingNextPage && repository.getMoreCount() == 1 && !recyclerView.canScrollVertically(1)) {
                        loadNextPage();
                    }
                }
            });
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }

        adapter = new NotificationsAdapter(new NotificationsAdapter.NotificationListener() {

            @Override
            public void onActionClick(String actionurl, final String groupId, final int position) {
                Intent intent = new Intent(getApplicationContext(), DeepLinkRouter.class);
                intent.putExtra("isSourceInApp", true);
                intent.putExtra("fromShowNotification", true);
                intent.putExtra("uri", actionurl);
                startActivity(intent);
                repository.getNotifications().get(position).setUnread(false);
                UploadManager.markNotificationRead(groupId);
                markOpened(groupId);
                adapter.clearItemHighlight(position, true);
                trackNotificationOpen(actionurl, groupId);
            }

            @Override
            public void onRetry() {
                Intent notificationSettingsIntent = new Intent(NotificationActivity.this, NotificationSettingsActivity.class);
                notificationSettingsIntent.putExtra("trigger_page", "notifications");
                startActivity(notificationSettingsIntent);
            }

            @Override
            public void onItemClick(int position) {
                if (repository != null) {
                    ZNotification zNotification = (ZNotification) repository.getNotifications().get(position);
                    String subjectId = zNotification.getSubjectId();

                    // Sends 0 when the user is already followed and 1 otherwise. A subjectId that
                    // is not numeric sends nothing and is only logged.
                    try {
                        if (zNotification.isBrowserFollowing()) {
                            UploadManager.followUser(Integer.parseInt(subjectId), 0);
                        } else {
                            UploadManager.followUser(Integer.parseInt(subjectId), 1);
                        }
                    } catch (NumberFormatException e) {
                        ZCrashLogger.logException(e);
                    }
                }
            }
        });

        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * When removing this group leaves no unread entries, the mark-as-read action is greyed out and
     * disabled and the system notifications are cleared. Without a toolbar, neither of these
     * happens.
     */
    private void markOpened(String groupId) {
        if (repository != null) {
            repository.removeUnreadGroup(groupId);

            if (repository.hasNoUnread()) {
                ZToolBar toolbar = getToolbar();
                if (toolbar != null) {
                    toolbar.setActionStringColor(ResourceUtils.getColor(R.color.z_color_grey));
                    toolbar.disableActionString();
                    cancelSystemNotifications();
                }
            }
        }
    }

    /**
     * Logs the open with the group id as category, the current uid as action and the deep link as
     * label.
     */
    private void trackNotificationOpen(String url, String id) {
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName("ConsumerNotificationScreenNotification")
                .setCategory(id)
                .setAction(String.valueOf(AppPreferences.getUid()))
                .setLabel(url)
                .build());
    }

    private void loadNextPage() {
        // The guard is set before the index moves, so scroll events during the fetch can't start a
        // second request. For example, pageIndex 0 becomes 1 and page 1 is fetched.
        loadingNextPage = true;
        pageIndex++;
        loadPage();
    }

    @Override
    public void onRecordRemoved(int dataTypeId, int entityId, String message, Object data) {
        // Types 300 and 301 update the follow state of rows whose numeric subject id equals
        // entityId. Following becomes true for 300 and false for 301, and the row is redrawn
        // through markItemRead without animation.
        switch (dataTypeId) {
            case 301:
            case 300:
                final ArrayList<ZNotification> notifications = repository.getNotifications();
                if (repository != null && !ListUtils.isEmpty(notifications)) {
                    for (ZNotification notif : notifications) {
                        // Rows with an empty or non-numeric subject id are skipped, since parseInt
                        // would throw on them.
                        if (TextUtils.isEmpty(notif.getSubjectId()) || !TextUtils.isDigitsOnly(notif.getSubjectId())) {
                            continue;
                        }

                        if (Integer.parseInt(notif.getSubjectId()) == entityId) {
                            // indexOf gives the row to redraw; if it returns -1 the adapter update
                            // is skipped, but the object's flag is still set.
                            final int updateIndex = notifications.indexOf(notif);
                            notif.setBrowserFollowing(dataTypeId == 300);
                            if (adapter != null && updateIndex != -1) {
                                adapter.markItemRead(updateIndex, dataTypeId == 300, false);
                            }
                        }
                    }
                }
        }
    }

    @Override
    public void onRecordUpdated(int dataTypeId, int updateType, int entityId, Object data, int errorId, boolean animate, String errorMessage) {
        // Starts empty, so without a repository both branches skip their loops.
        ArrayList<ZNotification> notifications = new ArrayList<>();

        switch (dataTypeId) {
            // 1451 greys and disables the mark-as-read action, removes the highlight from every
            // row still flagged unread, and clears the system notifications. Any exception is only
            // logged.
            case 1451:
                try {
                    if (getToolbar() != null) {
                        getToolbar().setActionStringColor(ResourceUtils.getColor(R.color.z_color_grey));
                        getToolbar().disableActionString();
                    }

                    if (repository != null) {
                        notifications = repository.getNotifications();
                    }

                    if (adapter != null && !ListUtils.isEmpty(notifications)) {
                        for (ZNotification notif : notifications) {
                            // Only the highlight changes here; the unread flag on the notification
                            // objects is left as it is.
                            if (notif.isUnread()) {
                                int updateIndex = notifications.indexOf(notif);
                                adapter.clearItemHighlight(updateIndex, animate);
                            }
                        }
                    }
                    cancelSystemNotifications();
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
                break;

            case 300:
            case 301:
                try {
                    if (repository != null) {
                        notifications = repository.getNotifications();
                    }

                    // Only a User payload is applied; any other data is ignored.
                    if (!ListUtils.isEmpty(notifications) && data instanceof User) {
                        User mUser = (User) data;
                        for (ZNotification notif : notifications) {
                            // A subject id that parseInt can't read throws, which ends the loop at
                            // that row and is logged below, so later rows are not updated.
                            if (notif.getAction().equalsIgnoreCase(action) && Integer.parseInt(notif.getSubjectId()) == mUser.getId()) {
                                int modifiedIndex = notifications.indexOf(notif);
                                notif.setBrowserFollowing(mUser.getFollowedByBrowser());
                                if (adapter != null) {
                                    adapter.markItemRead(modifiedIndex, mUser.getFollowedByBrowser(), animate);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // For push and deep-link entries, HomeActivity is started first. If NavUtils says the task
        // must be recreated, it starts in a new task with its parent stack; otherwise an existing
        // instance is reused through CLEAR_TOP and SINGLE_TOP and this activity finishes.
        // super.onBackPressed still runs in every case.
        if ("zpush".equals(source)
                || "DeepLinkRouter".equals(source)) {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            if (NavUtils.shouldUpRecreateTask(this, intent)) {
                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
                taskStackBuilder.addNextIntentWithParentStack(intent);
                taskStackBuilder.startActivities();
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        }

        super.onBackPressed();
    }

    private void handleBackNavigation() {
        // MePage, UserPage, any other value and null all go to onBackPressed. Only zpush takes its
        // own route to HomeActivity, logging which route it took, and it does not call
        // onBackPressed.
        if (source != null) {
            if (source.equals("MePage")) {
                onBackPressed();
            } else if (source.equals("UserPage")) {
                onBackPressed();
            } else if (source.equals("zpush")) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                if (NavUtils.shouldUpRecreateTask(this, intent)) {
                    AppHelper.logString("ShowNotifications", "New OrderingHome");
                    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
                    taskStackBuilder.addNextIntentWithParentStack(intent);
                    taskStackBuilder.startActivities();
                } else {
                    AppHelper.logString("ShowNotifications", "Old OrderingHome");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
            } else {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }
}
