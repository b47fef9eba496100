/*
 * Declares the callback set that player helpers relay to. PlayerViewHelper calls
 * onPlayerStateChanged, onPlayerReady, onPlayerIdle and onPlayerError, one listener at a time,
 * from its own ExoPlayer listener methods.
 */
package com.zomato.ui.android.video.toro.exoplayer;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;

/** The player side of a playable: what it tells its listeners. */
public interface Playable {

    /** Everything a player reports: state changes, readiness, errors, and the media's details. */
    interface ToroPlayerCallbackListener {
        void onPlayerError(ExoPlaybackException error);

        /**
         * PlayerViewHelper calls this right after onPlayerStateChanged when the state is
         * Player.STATE_READY.
         */
        void onPlayerReady();

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        /**
         * Receives the state value itself, which from PlayerViewHelper is always
         * Player.STATE_IDLE.
         */
        void onPlayerIdle(int state);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onMetadata(Metadata metadata);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onCues(List<Cue> cues);

        void onLoadingChanged(boolean isLoading);

        void onSeekProcessed();

        void onRepeatModeChanged(int repeatMode);

        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);
    }
}
