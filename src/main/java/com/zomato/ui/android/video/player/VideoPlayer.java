/*
 * Drives one video view through PlayerViewHelper while it manages audio focus. An AudioFocusHelper
 * is created in onStart from the target view's context and dropped in onStop, so mute, unmute and
 * sound-enabled starts affect focus only between those calls. Instances come from the Builder,
 * which takes the player creator from PlaybackManager and sets the config. Players from
 * buildCached are marked started, so shouldAutoplay is false for them.
 */
package com.zomato.ui.android.video.player;

import android.content.Context;
import android.net.Uri;

import com.zomato.ui.android.video.audiofocus.AudioFocusCallback;
import com.zomato.ui.android.video.audiofocus.AudioFocusHelper;
import com.zomato.ui.android.video.toro.PlayableView;
import com.zomato.ui.android.video.toro.bandwidth.PlayerCreator;
import com.zomato.ui.android.video.toro.bandwidth.PlayerViewHelper;
import com.zomato.ui.android.video.utils.VideoUtils;
import com.zomato.ui.lib.data.video.VideoConfig;

/**
 * Use
 *
 *     video = new VideoPlayer.Builder()
 *                  .setTarget()
 *                  .setUri()
 *                  .setConfig()
 *                  .build();
 *
 *
 */
public class VideoPlayer extends PlayerViewHelper implements AudioFocusCallback {

    private VideoConfig config;
    /**
     * True until markStarted, which only buildCached calls.
     */
    private boolean firstRun = true;
    private AudioFocusHelper playbackHelper;

    // Instances are created through Builder
    private VideoPlayer(PlayableView target, Uri uri, String cacheKey, PlayerCreator playerListener) {
        super(target, uri, cacheKey, playerListener);
    }

    /**
     * Creates the helper once, and only when the player view has a context; onStop clears it so
     * that the next onStart makes a new one.
     */
    private void initHelper() {
        if (playbackHelper == null) {
            Context context = target.getPlayerView().getContext();
            if (context != null) {
                playbackHelper = new AudioFocusHelper(context, this);
            }
        }
    }

    /**
     * The volume goes through setVolume, which skips unchanged values, while focus is released
     * regardless.
     */
    public void mute() {
        setVolume(0.0F);
        pausePlayback();
    }

    public void unmute() {
        setVolume(1.0F);
        resumePlayback();
    }

    @Override
    public void setVolume(float volume) {
        if (getVolume() == volume) {
            return;
        }
        super.setVolume(volume);
    }

    @Override
    public void onStart() {
        super.onStart();
        initHelper();
        // Focus is requested only when sound is enabled, so a start with sound disabled takes no
        // audio focus.
        if (VideoUtils.NetworkUtils.isSoundEnabled()) {
            resumePlayback();
        }
    }

    @Override
    public void onStop() {
        // super.onStop runs only for a started player, while the helper is cleared in either case.
        if (isStarted()) {
            super.onStop();
        }
        if (playbackHelper != null) {
            playbackHelper.clearListener();
            playbackHelper = null;
        }
    }

    /**
     * Affects audio focus only, not playback, and does nothing before onStart or after onStop,
     * when the helper is null.
     */
    private void pausePlayback() {
        if (playbackHelper != null) {
            playbackHelper.abandonFocus();
        }
    }

    private void resumePlayback() {
        if (playbackHelper != null) {
            playbackHelper.requestFocus();
        }
    }

    @Override
    public void setMuted(boolean isMuted) {
        onStop();
    }

    public boolean shouldAutoplay() {
        return firstRun;
    }

    private void markStarted() {
        firstRun = false;
    }

    public VideoConfig getConfig() {
        return config;
    }

    private void setConfig(VideoConfig config) {
        this.config = config;
    }

    @Override
    public void onAudioFocusGain() {
    }

    public static class Builder {

        private PlayableView target;
        private Uri uri;
        private VideoConfig config;

        public Builder setTarget(PlayableView target) {
            this.target = target;
            return this;
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setConfig(VideoConfig config) {
            this.config = config;
            return this;
        }

        /**
         * Uses the ExoPlayable creator from PlaybackManager.getPlayer and marks the player
         * started, so shouldAutoplay returns false. A null target yields null, and no cache key is
         * passed.
         */
        public VideoPlayer buildCached() {
            if (target == null) {
                return null;
            }
            PlayerCreator playerListener =
                    PlaybackManager.getInstance(target.getPlayerView().getContext()).getPlayer();
            VideoPlayer video = new VideoPlayer(target, uri, null, playerListener);
            video.setConfig(config);
            video.markStarted();
            return video;
        }

        /**
         * Like buildCached, but it takes the manager's getDefaultPlayer creator and leaves
         * firstRun true, so shouldAutoplay returns true.
         */
        public VideoPlayer build() {
            if (target == null) {
                return null;
            }
            PlayerCreator playerListener = PlaybackManager
                    .getInstance(target.getPlayerView().getContext())
                    .getDefaultPlayer();

            VideoPlayer video = new VideoPlayer(target, uri, null, playerListener);
            video.setConfig(config);

            return video;
        }
    }
}
