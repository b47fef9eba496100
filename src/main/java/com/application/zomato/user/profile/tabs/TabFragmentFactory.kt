/*
 * Maps a profile tab type to the fragment that shows it, using the stored uid when no user id is
 * given.
 */
package com.application.zomato.user.profile.tabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.application.zomato.startup.AppSettings
import com.application.zomato.user.profile.beenhere.BeenHereFragment
import com.application.zomato.user.profile.repository.UserJourneyRepository
import com.application.zomato.user.profile.views.NitroFeedFragment
import com.application.zomato.user.profile.views.UserJourneyFeedListFragment

class TabFragmentFactory {
    companion object Factory {
        fun createFragment(tabType: TabType?, userId: Int?): Fragment {
            val reqUserId = userId ?: AppSettings.getStoredUid()

            // Feed and been-there tabs get dedicated fragments; every other value, null included,
            // becomes a journey list fragment configured through a Bundle.
            return when (tabType) {
                TabType.USER_PROFILE_TAB_FEED -> NitroFeedFragment()
                TabType.USER_PROFILE_TAB_BEENTHERE -> BeenHereFragment.newInstance(reqUserId)
                else -> Bundle().apply {
                    putInt("USERID", reqUserId)
                    // Blog, media and reviews pick their own journey type; any other tab, null
                    // included, falls back to DINELINE.
                    putInt("type", when (tabType) {
                        TabType.USER_PROFILE_TAB_BLOG -> UserJourneyRepository.JourneyType.BLOGS.type
                        TabType.USER_PROFILE_TAB_MEDIA -> UserJourneyRepository.JourneyType.PHOTOS.type
                        TabType.USER_PROFILE_TAB_REVIEWS -> UserJourneyRepository.JourneyType.REVIEWS.type
                        else -> UserJourneyRepository.JourneyType.DINELINE.type
                    })
                }.run { UserJourneyFeedListFragment.newInstance(this) }
            }
        }
    }
}
