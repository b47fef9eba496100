package com.zomato.ui.android.video.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.video.toro.CacheManager;
import com.zomato.ui.android.video.toro.PlayableView;
import com.zomato.ui.android.video.toro.Selector;
import com.zomato.ui.android.video.toro.media.PlaybackInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView that plays the players among its children: once scrolling stops, its
 * {@link Selector} picks which of the players that want to play should play, and the others pause.
 * Where each player stopped is kept under the {@link CacheManager}'s key for its position, and
 * handed back when that position is shown again.
 */
public class Container extends RecyclerView {

    /** Plays the first player that wants to play. */
    public static final Selector DEFAULT_SELECTOR = (container, items) ->
            items.isEmpty() ? Collections.<PlayableView>emptyList() : Collections.singletonList(items.get(0));

    /**
     * Null is allowed. dispatchPlayback then selects nothing and pauses every playing player.
     */
    private Selector playerSelector = DEFAULT_SELECTOR;
    private CacheManager cacheManager;
    /**
     * Keyed by what the CacheManager returns for an order. It is emptied when a different manager
     * is set.
     */
    private final Map<Object, PlaybackInfo> infoCache = new HashMap<>();
    /**
     * Attached holders in attach order. Candidates keep this order, so DEFAULT_SELECTOR picks the
     * earliest attached player that wants to play.
     */
    private final List<PlayableView> players = new ArrayList<>();
    /**
     * One Runnable instance, so the removeCallbacks in onDetachedFromWindow can cancel a pending
     * post.
     */
    private final Runnable dispatcher = this::dispatchPlayback;

    public Container(@NonNull Context context) {
        this(context, null);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                ViewHolder holder = getChildViewHolder(view);
                if (!(holder instanceof PlayableView)) {
                    return;
                }
                PlayableView player = (PlayableView) holder;
                // Stops a second attach of the same holder from listing it twice.
                if (!players.contains(player)) {
                    players.add(player);
                }
                player.attachToContainer(Container.this);
                // A player that is still prepared keeps its own state. Only an unprepared one gets
                // the saved info for its order.
                if (!player.isPrepared()) {
                    player.prepare(Container.this, getPlaybackInfo(player.getPlayerOrder()));
                }
                // Deferred until after this callback, rather than choosing players from inside the
                // attach.
                post(dispatcher);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                ViewHolder holder = getChildViewHolder(view);
                // remove returns false for a holder that was never listed, so only tracked players
                // are saved and released.
                if (!(holder instanceof PlayableView) || !players.remove(holder)) {
                    return;
                }
                PlayableView player = (PlayableView) holder;
                // Saved before pause and release, while the player can still report its position.
                savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                if (player.isPlaying()) {
                    player.pause();
                }
                player.release();
            }
        });
    }

    public Selector getPlayerSelector() {
        return playerSelector;
    }

    public void setPlayerSelector(@Nullable Selector playerSelector) {
        this.playerSelector = playerSelector;
        post(dispatcher);
    }

    @Nullable
    public CacheManager getCacheManager() {
        return cacheManager;
    }

    /** Without a cache manager, no playback info is kept. */
    public void setCacheManager(@Nullable CacheManager cacheManager) {
        // Keys from another manager mean nothing to this one, so the infos are dropped. Setting
        // the same manager again keeps them.
        if (this.cacheManager != cacheManager) {
            infoCache.clear();
        }
        this.cacheManager = cacheManager;
    }

    @NonNull
    public PlaybackInfo getPlaybackInfo(int order) {
        // Always a fresh copy. With no manager, no key or nothing saved, it is an unset info, and
        // callers may change it freely.
        Object key = cacheManager == null ? null : cacheManager.getKeyForOrder(order);
        PlaybackInfo info = key == null ? null : infoCache.get(key);
        return info != null ? new PlaybackInfo(info) : new PlaybackInfo();
    }

    public void savePlaybackInfo(int order, @Nullable PlaybackInfo info) {
        Object key = cacheManager == null ? null : cacheManager.getKeyForOrder(order);
        // A null key or info saves nothing. A copy is stored so later changes by the player leave
        // the cache alone.
        if (key != null && info != null) {
            infoCache.put(key, new PlaybackInfo(info));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Players are chosen only once scrolling stops, not on every scroll frame.
        if (state == SCROLL_STATE_IDLE) {
            dispatchPlayback();
        }
    }

    /** Plays what the selector picks among the players that want to play, and pauses the rest. */
    void dispatchPlayback() {
        List<PlayableView> candidates = new ArrayList<>();
        for (PlayableView player : players) {
            if (player.wantsToPlay()) {
                candidates.add(player);
            }
        }
        // With no selector or no candidate nothing is selected, and every playing player pauses
        // below.
        Collection<PlayableView> selected = playerSelector == null || candidates.isEmpty()
                ? Collections.<PlayableView>emptyList() : playerSelector.select(this, candidates);
        // Pausing comes before playing, so an outgoing and an incoming player never play at the
        // same time.
        for (PlayableView player : players) {
            if (!selected.contains(player) && player.isPlaying()) {
                savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                player.pause();
            }
        }
        for (PlayableView player : selected) {
            // A player already playing is not told to play again.
            if (!player.isPlaying()) {
                player.play();
            }
        }
    }

    /** Pauses every playing player, keeping its playback info (a drawer or sheet covers the list). */
    public void pausePlayers() {
        for (PlayableView player : players) {
            if (player.isPlaying()) {
                savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                player.pause();
            }
        }
    }

    /** Plays again what the selector picks once the list is uncovered. */
    public void resumePlayers() {
        dispatchPlayback();
    }

    /** The attached player of the given order (adapter position), or null. */
    @Nullable
    public PlayableView getPlayerAt(int order) {
        // Returns null when the row at that order is not attached.
        for (PlayableView player : players) {
            if (player.getPlayerOrder() == order) {
                return player;
            }
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a queued dispatch so it cannot start players after the list has left the window.
        removeCallbacks(dispatcher);
        // Players stay listed and none is released here. Only playing ones are paused, with their
        // position saved first.
        for (PlayableView player : players) {
            if (player.isPlaying()) {
                savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                player.pause();
            }
        }
        super.onDetachedFromWindow();
    }
}
