package com.application.zomato.user.notifications;

import com.application.zomato.data.ZNotificationCollection;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.zdatakit.common.ZNotification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Fetches notifications page by page and accumulates every page into notifications.
 */
public class NotificationsLoader {

    private ArrayList<ZNotification> notifications = new ArrayList<>();
    private ArrayList<ZNotification> latestNotifications;
    private int moreCount;
    private List<String> unreadGroupIds = new ArrayList<>();
    LoadListener listener;
    Call<ZNotificationCollection> notificationCall;
    int browserId;
    private boolean loadingMore = false;
    private boolean allowMarkAsRead;

    public NotificationsLoader(int browserId, LoadListener listener) {
        this.browserId = browserId;
        this.listener = listener;
    }

    public ArrayList<ZNotification> getNotifications() {
        return notifications;
    }

    public int getMoreCount() {
        return moreCount;
    }

    public ArrayList<ZNotification> getLatestNotifications() {
        return latestNotifications;
    }

    public void fetchNotifications(int pageNo) {
        NotificationsApi api = RetrofitServiceFactory.createService(NotificationsApi.class);

        // The second argument fills update_notification_timestamp and is always 1.
        notificationCall =  api.loadNotifications(browserId, 1, NetworkUtils.buildLanguageParamMap(), pageNo);
        notificationCall.enqueue(new ApiCallback<ZNotificationCollection>() {
            @Override
            public void onResponseImpl(Call<ZNotificationCollection> call, Response<ZNotificationCollection> response) {
                ZNotificationCollection collection;
                // The failure path does not return, so execution continues to read the body below.
                if (response == null || !response.isSuccessful()) {
                    onFailure(call, new Throwable());
                }
                collection = response.body();
                // A non-empty page is appended; latestNotifications holds only this page.
                if (collection != null && !ListUtils.isEmpty(collection.getNotificationsList())) {
                    latestNotifications = collection.getNotificationsList();
                    notifications.addAll(collection.getNotificationsList());
                    moreCount = collection.getIsMore();
                    allowMarkAsRead = collection.isAllowMarkAsRead();
                    if (listener != null) {
                        listener.onSuccess();
                    } else if (listener != null) {
                        listener.onError();
                    }
                } else if (collection != null && ListUtils.isEmpty(collection.getNotificationsList()) && collection.getIsMore() == 0) {
                    setLoadingMore(true);
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailureImpl(Call<ZNotificationCollection> call, Throwable t) {
                if (listener != null) {
                    listener.onError();
                }
            }

        });

    }


    /**
     * Group ids are appended on every call without clearing, so repeated calls add duplicates.
     */
    public void collectUnreadGroups() {
        Iterator crawler = notifications.iterator();
        while (crawler.hasNext()) {
            ZNotification notification = (ZNotification) crawler.next();
            if (notification.isUnread()) {
                unreadGroupIds.add(notification.getGroupId());
            }
        }
    }

    /**
     * List.remove(Object) drops only the first match, so a duplicated id stays listed.
     */
    public void removeUnreadGroup(String groupId) {
        if(!ListUtils.isEmpty(unreadGroupIds)) {
            if (unreadGroupIds.contains(groupId)) {
                unreadGroupIds.remove(groupId);
            }
        }
    }

    /**
     * True when no unread group ids are left, including before collectUnreadGroups has run.
     */
    public boolean hasNoUnread () {
        if (unreadGroupIds.size() == 0) {
            return true;
        }
        return false;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public interface NotificationsApi {
            @GET("notifications.json/{BROWSER_ID}?")
            Call<ZNotificationCollection> loadNotifications(@Path("BROWSER_ID") int BROWSER_ID, @Query("update_notification_timestamp") int timestamp, @QueryMap Map<String, String> likedRestaurantsParamsMap, @Query("page") int pageNo);
    }

    public interface LoadListener {
        void onSuccess();
        void onError();
    }

    public boolean isAllowMarkAsRead() {
        return allowMarkAsRead;
    }
}
