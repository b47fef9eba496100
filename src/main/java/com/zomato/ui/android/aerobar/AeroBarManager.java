package com.zomato.ui.android.aerobar;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The aerobar's items, newest first. While paused the items are kept but not shown.
 */
public class AeroBarManager {

    /**
     * An eager singleton. Every method that touches items or paused is synchronized on it, so both
     * change only under its lock.
     */
    private static final AeroBarManager INSTANCE = new AeroBarManager();

    private final List<AeroBarData> items = new ArrayList<>();
    private boolean paused;

    public static AeroBarManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return AeroBar.getInstance().getCurrentActivity();
    }

    /**
     * Puts the items in front of the others, each replacing an item with its id; with show, the
     * bar is refreshed at once.
     */
    public synchronized void addItems(List<AeroBarData> newItems, boolean show) {
        if (newItems == null) {
            return;
        }
        // Walking backwards and inserting at 0 keeps the new items in their given order at the
        // front: [a, b] added over [c] gives [a, b, c].
        for (int i = newItems.size() - 1; i >= 0; i--) {
            AeroBarData data = newItems.get(i);
            // Drops any earlier item with this id, so an id is held once. If an id appears twice
            // in newItems, the earlier one in newItems is kept.
            removeSame(data);
            items.add(0, data);
        }
        if (show) {
            refresh();
        }
    }

    public synchronized void removeItem(AeroBarData data) {
        // Redraws only when something was removed, so removing an absent item costs nothing.
        if (removeSame(data)) {
            refresh();
        }
    }

    private boolean removeSame(AeroBarData data) {
        boolean removed = false;
        // Backwards, so removing at i doesn't shift the indices still to be checked.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).isSameItem(data)) {
                items.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    public synchronized void clear() {
        items.clear();
        refresh();
    }

    public synchronized List<AeroBarData> getItems() {
        // A copy: callers can't change the list, and they don't see later changes.
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    /** The items the bar shows: none while paused. */
    synchronized List<AeroBarData> getVisibleItems() {
        return paused ? Collections.<AeroBarData>emptyList() : getItems();
    }

    public synchronized void setPaused(boolean paused) {
        this.paused = paused;
        refresh();
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    /**
     * Called only from synchronized methods, so render gets a list taken under the lock.
     */
    private void refresh() {
        AeroBar.getInstance().render(getVisibleItems());
    }
}
