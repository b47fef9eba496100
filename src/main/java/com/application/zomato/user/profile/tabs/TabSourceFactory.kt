/*
 * Chooses the post source for a feed fragment from its tab type and user: the foodie wall uses a
 * plain posts fetcher, dine line its own feed for the user, and the four listed profile tabs share
 * ProfileTabFeed keyed by tab and user.
 */
package com.application.zomato.user.profile.tabs

import com.application.zomato.user.feed.FeedFragmentStarter
import com.application.zomato.user.feed.data.repo.PostsFetcherImpl
import com.application.zomato.user.profile.tabs.dineline.DineLineFeed
import com.application.zomato.user.profile.tabs.switchmap.ProfileTabFeed

class TabSourceFactory {
    companion object Factory {
        fun create(starter: FeedFragmentStarter): UserTabSource {
            val tab = starter.tabType
            val user = starter.userId
            return when (tab) {
                TabType.USER_PROFILE_TAB_FOODIEWALL -> PostsFetcherImpl()
                TabType.USER_PROFILE_TAB_DINELINE -> DineLineFeed(user)
                TabType.USER_PROFILE_TAB_REVIEWS,
                TabType.USER_PROFILE_TAB_MEDIA,
                TabType.USER_PROFILE_TAB_BLOG,
                TabType.USER_PROFILE_TAB_BEENTHERE -> ProfileTabFeed(tab, user)
                // INVALID and any unlisted tab abort with a RuntimeException rather than returning
                // a source.
                TabType.INVALID -> throw RuntimeException("Invalid tab type")
                else -> throw RuntimeException("Invalid tab type")
            }
        }
    }
}
