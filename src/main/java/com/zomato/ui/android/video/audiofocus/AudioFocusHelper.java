package com.zomato.ui.android.video.audiofocus;

import android.content.Context;
import android.media.AudioManager;

/** Asks for and gives up audio focus for media playback, telling its callback when focus comes back. */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    private final AudioManager audioManager;
    private AudioFocusCallback callback;

    public AudioFocusHelper(Context context, AudioFocusCallback callback) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.callback = callback;
    }

    public boolean requestFocus() {
        // False both when there is no audio service and when focus is refused.
        return audioManager != null && audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonFocus() {
        if (audioManager != null) {
            // Must be passed the same listener as the request, which is why this helper is used in
            // both calls.
            audioManager.abandonAudioFocus(this);
        }
    }

    /** Gives up focus and stops telling the callback. */
    public void clearListener() {
        abandonFocus();
        // Later gains are no longer passed to the callback, even if focus is requested again.
        callback = null;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Losses and transient gains are ignored; only AUDIOFOCUS_GAIN reaches the callback.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN && callback != null) {
            callback.onAudioFocusGain();
        }
    }
}
