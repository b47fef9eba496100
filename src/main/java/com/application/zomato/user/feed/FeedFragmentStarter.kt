/*
 * Serializable pair of a tab type and a user id.
 */
package com.application.zomato.user.feed

import com.application.zomato.user.profile.tabs.TabType
import java.io.Serializable

class FeedFragmentStarter(
        val tabType: TabType,
        val userId: Int
) : Serializable
