package com.zomato.ui.android.video.utils

import com.zomato.commons.helpers.AppPreferences
import java.util.Observable
import java.util.Observer

/**
 * Observable singleton that broadcasts sound-preference changes and refresh requests to registered
 * listeners.
 */
class VideoUtils : Observable() {

    companion object NetworkUtils {

        val instance by lazy { SingletonHolder.instance }

        val isSoundEnabled: Boolean
            get() {
                return AppPreferences.getBoolean("VIDEO_SOUND_ENABLED", false)
            }

        /**
         * The preference is written before observers are notified, so listeners reading
         * isSoundEnabled see the new value.
         */
        fun setSoundEnabled(soundEnabled: Boolean) {
            AppPreferences.setBoolean("VIDEO_SOUND_ENABLED", soundEnabled)
            // java.util.Observable.notifyObservers does nothing unless setChanged was called
            // first.
            instance.setChanged()
            instance.notifyObservers(SoundChangeEvent(soundEnabled))
        }

        fun notifyRefresh() {
            instance.setChanged()
            instance.notifyObservers(RefreshEvent())
        }

        /**
         * Muted is the opposite of the sound preference.
         */
        fun isMuted(): Boolean = !isSoundEnabled

        fun setMuted(muted: Boolean) = setSoundEnabled(!muted)

        /**
         * Set by a screen that plays videos one after another (the playlist player) for as long as
         * it is open.
         */
        private var autoPlayForced = false

        /**
         * Videos start by themselves while the app has a network connection, or while a screen has
         * turned auto-play on.
         */
        fun isAutoPlayAllowed(): Boolean = autoPlayForced || com.zomato.commons.network.util.NetworkUtils.isAppNetworkConnected()

        fun setAutoPlayAllowed(allowed: Boolean) {
            autoPlayForced = allowed
        }

        /**
         * Set once any video has been played in this process.
         */
        var isVideoPlayed: Boolean = false
            private set

        fun onVideoPlay() {
            isVideoPlayed = true
        }


    }

    /**
     * Only VideoPreferenceListener observers are accepted. Any other observer, or null, throws
     * IllegalArgumentException.
     */
    override fun addObserver(observer: Observer?) {
        (observer as? VideoPreferenceListener)
            ?.let { super.addObserver(it) }
            ?:run { throw IllegalArgumentException() }

    }

    /**
     * Lets go of every player listening to the singleton, so a closed screen's players are not kept
     * alive by it; players register again when they are next prepared.
     */
    fun release() {
        deleteObservers()
    }

    private class SoundChangeEvent(val isSoundEnabled: Boolean)
    private class RefreshEvent

    interface VideoPreferenceListener : Observer {

        /**
         * Updates from any Observable other than the singleton are ignored, and unknown event
         * types are dropped.
         */
        override fun update(observable: Observable?, data: Any?) {
            if (observable != VideoUtils.instance) {
                return
            }
            when (data) {
                is SoundChangeEvent ->
                    onSoundChanged(data.isSoundEnabled)
                is RefreshEvent ->
                    onRefresh()
            }
        }

        fun onSoundChanged(soundEnabled: Boolean)
        fun onRefresh()
    }

    private object SingletonHolder {
        val instance = VideoUtils()
    }
}
