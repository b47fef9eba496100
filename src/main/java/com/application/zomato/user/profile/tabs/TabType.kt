package com.application.zomato.user.profile.tabs

/**
 * A profile tab; the server names a tab by the constant's name (UserPageTab.id).
 */
enum class TabType {
    /**
     * The server matches these names, so renaming a constant breaks its tab.
     */
    USER_PROFILE_TAB_FEED,
    USER_PROFILE_TAB_FOODIEWALL,
    USER_PROFILE_TAB_BEENTHERE,
    USER_PROFILE_TAB_BLOG,
    USER_PROFILE_TAB_MEDIA,
    USER_PROFILE_TAB_REVIEWS,
    USER_PROFILE_TAB_DINELINE,
    INVALID
}
