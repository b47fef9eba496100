/*
 * Declares analytics callbacks for a profile view and for confirming or cancelling the unlink and
 * remove-company actions.
 */
package com.library.tonguestun.faworderingsdk.user.viewmodel

interface ProfileEventTracker {

    fun trackView(source: String)

    fun onUnlinkClicked()

    fun onUnlinkCancelClicked()

    fun onRemoveCompanyClicked()

    fun onRemoveCompanyCancelClicked()

}
