/*
 * Holds two ordinal lookup tables that a static block fills once, when the class loads.
 * Resource.Status maps to 1 to 3, and the seven listed TabType constants map to 1 to 7, so
 * switches over either enum can use these fixed case numbers.
 */
package com.application.zomato.user.feed.ui;

import com.application.zomato.user.profile.tabs.TabType;
import com.zomato.commons.network.Resource;

/*
 * Ordinal lookup tables for switches over Resource.Status and TabType.
 */
public final class FeedSwitchMaps {
    public static final int[] caseByStatus = new int[Resource.Status.values().length];
    public static final int[] caseByTabType;

    static {
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 3;
        // The table is sized from TabType.values(), so every constant has a slot, and any TabType
        // not assigned below keeps the default 0.
        caseByTabType = new int[TabType.values().length];
        caseByTabType[TabType.USER_PROFILE_TAB_FOODIEWALL.ordinal()] = 1;
        caseByTabType[TabType.USER_PROFILE_TAB_BEENTHERE.ordinal()] = 2;
        caseByTabType[TabType.USER_PROFILE_TAB_BLOG.ordinal()] = 3;
        caseByTabType[TabType.USER_PROFILE_TAB_MEDIA.ordinal()] = 4;
        caseByTabType[TabType.USER_PROFILE_TAB_REVIEWS.ordinal()] = 5;
        caseByTabType[TabType.USER_PROFILE_TAB_DINELINE.ordinal()] = 6;
        caseByTabType[TabType.INVALID.ordinal()] = 7;
    }
}
