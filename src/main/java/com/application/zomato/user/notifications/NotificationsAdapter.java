/*
 * Drives a notifications RecyclerView whose rows are a page header, notification rows and one
 * trailing loader or overlay row. initItems builds the header and a loader and records how many
 * header rows precede the notifications. setNotifications and showOverlay each drop the last row
 * before adding their own rows, so the loader is replaced by content or by an error or empty-state
 * overlay. A parallel list of NotificationItem wrappers is indexed from zero while adapter rows
 * are offset by headerCount, and the read and highlight updates write to both. Holder clicks go
 * through a CellActionListener that relays to the NotificationListener given at construction.
 */
package com.application.zomato.user.notifications;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.facebook.EmptyStateDrawables;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PageHeaderItemHolder;
import com.zomato.library.payments.wallets.models.SectionHeaderItem;
import com.zomato.ui.android.emptyStates.EmptyStateData;
import com.zomato.ui.android.nitro.section.model.SectionHeaderData;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViewHolder;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlayHolder;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.common.ZNotification;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends SexyAdapter {

    /**
     * Parallel list of notification wrappers, indexed by notification position rather than adapter
     * row. Position p here is adapter row p + headerCount.
     */
    private ArrayList<NotificationItem> notifications;
    private final NotificationListener listener;
    /**
     * Number of rows added before the first notification. initItems sets it after addHeader, so it
     * is 1.
     */
    private int headerCount;

    public interface NotificationListener {
        void onRetry();
        void onItemClick(int position);
        void onActionClick(String actionType, String actionData, int position);
    }

    /**
     * Same three callbacks as NotificationListener. Holders receive the adapter's own
     * implementation, which relays to NotificationListener and adjusts state on the way.
     */
    public interface CellActionListener {
        void onRetry();
        void onItemClick(int position);
        void onActionClick(String actionType, String actionData, int position);

    }

    /**
     * Built in initItems and shared by every notification and preferences holder created
     * afterwards.
     */
    private CellActionListener callback;

    NotificationsAdapter(NotificationListener listener) {
        super();
        this.listener = listener;
        initItems();
    }

    /**
     * When addedToEnd is false the parallel list starts over; otherwise new wrappers are appended
     * to it. Entries with an empty summary are skipped, but each kept wrapper still gets its index
     * i and size from the full input list. For example, with 3 inputs where index 1 has no
     * summary, the wrappers get (0, 3) and (2, 3).
     */
    void setNotifications(ArrayList<ZNotification> notifications, boolean addedToEnd) {
        int size = notifications.size();
        NotificationItem notificationWrapper;
        List<NotificationItem> wrappers = new ArrayList<>(size);
        if (!addedToEnd) {
            this.notifications = new ArrayList<>(size);
        }
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(notifications.get(i).getSummary())) {
                notificationWrapper = createItem(notifications.get(i), i, size);
                wrappers.add(notificationWrapper);
            }
        }
        // Removes the last row, which is where addLoader placed the loader, before appending the
        // new rows.
        removeItemAt(items.size() - 1);
        addItems(wrappers);
        this.notifications.addAll(wrappers);
    }

    /**
     * Returns null for a null notification. The dot is shown only when the notification is unread
     * and unseen and the new wrapper also reports unread; dot animation always starts off.
     */
    private NotificationItem createItem(ZNotification notification, int position, int size) {

        NotificationItem notificationWrapper;
        if (notification == null) {
            return null;
        }

        notificationWrapper = new NotificationItem(notification, position, size);
        notificationWrapper.setDotAnimated(false);
        if (notification.isUnread() && notification.isUnseen() && notificationWrapper.isUnread()) {
            notificationWrapper.setShowDot(true);
        } else {
            notificationWrapper.setShowDot(false);
        }

        // Type 3 selects NotificationViewHolder in createItemViewHolder and the notification
        // branch in onBindViewHolder.
        notificationWrapper.setType(3);
        return  notificationWrapper;

    }

    /**
     * Only adds a loader; passing false leaves the rows as they are.
     */
    void setLoading(boolean isLoading) {
        if (isLoading) {
            addLoader(items);
        }
    }

    /**
     * Replaces the last row with an overlay. Codes 0 and 1 give an error overlay with a retry
     * listener. Any other code, such as 2, gives the empty state with the no-notifications image
     * and message.
     */
    void showOverlay(int errorCodeZNCV, ClickListener retryClickListener) {
        removeItemAt(items.size() - 1);

        if (errorCodeZNCV == 0 || errorCodeZNCV == 1) {
            addItem(createErrorOverlay(errorCodeZNCV, retryClickListener));
            return;
        }
        addItem(createEmptyOverlay(errorCodeZNCV));

    }

    private NitroOverlayData createErrorOverlay(int errorCodeZNCV, ClickListener retryClickListener) {
        // Item type 6 routes to NitroOverlayHolder, the same holder used for the type 5 loader.
        NitroOverlayData overlayData = new NitroOverlayData(6);
        overlayData.setOverlayType(1);
        overlayData.setNcvType(errorCodeZNCV);
        overlayData.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white));
        overlayData.setNcvRefreshClickListener(retryClickListener);
        return overlayData;
    }

    private NitroOverlayData createEmptyOverlay(int errorCodeZNCV) {

        EmptyStateData emptyStateData = new EmptyStateData();
        emptyStateData.setImage(EmptyStateDrawables.NO_NOTIFICATIONS);
        emptyStateData.setMessage(ResourceUtils.getString(R.string.app_no_notification));

        NitroOverlayData overlayData = new NitroOverlayData(6);
        overlayData.setOverlayType(1);
        overlayData.setNcvType(errorCodeZNCV);
        overlayData.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white));
        overlayData.setNoContentViewData(emptyStateData);
        return overlayData;
    }

    /**
     * Updates the wrapper in both lists; for example, position 0 is adapter row 1 with one header.
     * The row is redrawn only when isDismissed is true.
     */
    void markItemRead(int position, boolean isUnseen, boolean isDismissed) {
        notifications.get(position).setBrowserFollowing(isUnseen);
        ((NotificationItem) items.get(position + headerCount)).setBrowserFollowing(isUnseen);

        if (isDismissed) {
            notifyItemChanged(position + headerCount);
        }
    }

    void clearItemHighlight(int position, boolean isDismissed) {
        notifications.get(position).setUnread(false);
        ((NotificationItem) items.get(position + headerCount)).setUnread(false);

        if (isDismissed) {
            notifyItemChanged(position + headerCount);
        }
    }

    public void initItems() {

        List<AdapterItem> items = new ArrayList<>();

        // onActionClick clears the dot and marks the underlying notification read before
        // forwarding. Every callback does nothing when no listener was given.
        callback = new CellActionListener() {
            @Override
            public void onActionClick(String actionType, String actionData, int position) {
                if (listener != null){
                    notifications.get(position).setShowDot(false);
                    notifications.get(position).getNotification().setUnread(false);
                    listener.onActionClick(actionType, actionData, position);
                }
            }

            @Override
            public void onRetry() {
                if (listener != null){
                    listener.onRetry();
                }
            }

            @Override
            public void onItemClick(int position) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }

        };

        addHeader(items);
        // Read between addHeader and addLoader so that only header rows are counted.
        headerCount = items.size();

        addLoader(items);
        setItems(items);
    }

    /**
     * Loader rows are item type 5 with overlay type 2.
     */
    private void addLoader(List<AdapterItem> items) {
        NitroOverlayData overlayLoadingData = new NitroOverlayData(5);
        overlayLoadingData.setOverlayType(2);
        items.add(overlayLoadingData);
    }

    private void addHeader(List<AdapterItem> items) {
        SectionHeaderItem headerCell = new SectionHeaderItem(ResourceUtils.getString(R.string.notifications_header), "");
        headerCell.setType(2);
        items.add(headerCell);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3:
                return new NotificationViewHolder(inflateView(R.layout.nitro_notification_cell, parent), callback);

            case 2:
                return new PageHeaderItemHolder(inflateView(R.layout.page_header_layout, parent));

            case 1:
                return new NotificationPreferencesViewHolder(inflateView(R.layout.notifications_preferences_view, parent), callback);

            case 6:
            case 5:
                return new NitroOverlayHolder(parent.getContext());

            case 4:
                View headerView = inflateView(R.layout.item_header_layout, parent);
                headerView.setPadding(getSidePadding(), 0, 0, 0);
                return new SectionHeaderViewHolder(headerView);

            default:
                return null;

        }
    }

    private int getSidePadding() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Notification rows receive position minus headerCount, so the positions holders report
        // back through callback index the parallel notifications list.
        AdapterItem adapterItem = getItem(position);
        switch (adapterItem.getType()) {
            case 3:
                ((NotificationViewHolder) holder).bind((NotificationItem) adapterItem, position - headerCount);
                break;
            case 2:
                ((PageHeaderItemHolder) holder).bindWalletHeader((SectionHeaderItem) adapterItem);
                break;
            case 6:
            case 5:
                NitroOverlayData nitroOverlayData = (NitroOverlayData) adapterItem;
                ((NitroOverlayHolder) holder).setData(nitroOverlayData);
                break;
            case 4:
                ((SectionHeaderViewHolder) holder).bind((SectionHeaderData) adapterItem);
                break;
        }
    }

}
