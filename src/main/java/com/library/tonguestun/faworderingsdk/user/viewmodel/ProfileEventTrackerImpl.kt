/*
 * Forwards each profile tracking callback to FawAnalytics. The view event passes its source string
 * to a dedicated call, while each click sends its own fixed FwEventName through trackEvent.
 */
package com.library.tonguestun.faworderingsdk.user.viewmodel

import com.zomato.fawanalytics.FawAnalytics
import com.zomato.fawanalytics.base.FwEventName

class ProfileEventTrackerImpl : ProfileEventTracker {

    override fun trackView(source: String) {
        FawAnalytics.trackLinkedUserProfileLoaded(source)
    }

    override fun onRemoveCompanyClicked() {
        FawAnalytics.trackEvent(FwEventName.PROFILE_REMOVE_COMPANY_CLICKED)
    }

    override fun onRemoveCompanyCancelClicked() {
        FawAnalytics.trackEvent(FwEventName.PROFILE_REMOVE_COMPANY_CANCEL_CLICKED)
    }

    override fun onUnlinkCancelClicked() {
        FawAnalytics.trackEvent(FwEventName.PROFILE_UNLINK_CANCEL_CLICKED)
    }

    override fun onUnlinkClicked() {
        FawAnalytics.trackEvent(FwEventName.PROFILE_UNLINK_CLICKED)
    }

}
