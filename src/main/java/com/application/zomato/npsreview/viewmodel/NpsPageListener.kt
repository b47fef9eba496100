/*
 * Callbacks a survey page view model sends to its host: progress and error display, marking an
 * answer, footer advance and component completion states.
 */
package com.application.zomato.npsreview.viewmodel

import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData

interface NpsPageListener {

    fun showError(messageId: Int)
    fun showProgress()
    fun hideProgress()
    fun showRetryState()
    fun markAnswered()
    fun onFooterActionClicked(data: HashMap<String, ArrayList<ReviewTagItemData>>? = null)
    fun onStatesUpdated(states: MutableList<ComponentState>?, complete: Boolean)

}
