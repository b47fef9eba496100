package com.zomato.ui.android.video.audiofocus;

/** Told when the app gets audio focus back. */
public interface AudioFocusCallback {

    /**
     * Only full gains arrive here; losses are not passed on.
     */
    void onAudioFocusGain();
}
