/*
 * Holds one survey page's answer state and reports to its parent through NpsPageListener. A rating
 * tap submits through NpsReviewApi while progress is shown. The rating response either reports an
 * error or marks the page answered. updateStates recomputes whether mandatory components are met
 * and forwards the states for progress. Construction immediately reports allDone with null states.
 */
package com.application.zomato.npsreview.viewmodel

import com.application.zomato.R
import com.application.zomato.npsreview.api.NpsReviewApi
import com.application.zomato.npsreview.tracking.NpsAnalytics
import com.application.zomato.npsreview.model.NPSPageModel
import com.application.zomato.npsreview.model.NpsRatingResponseModel
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel

class NpsSurveyViewModel(
        val surveyId: String,
        val totalPages: Int,
        allDone: Boolean,
        private val listener: NpsPageListener) : BaseViewModel(), NpsReviewApi.NpsLoadListener, RatingTapListener {

    private var pageItems: MutableList<ReviewSectionItem>? = null

    private val repository: NpsReviewApi = NpsReviewApi(this)

    private var states: MutableList<ComponentState>? = null

    var submitEnabled = false
        set(value) {
            field = value
            notifyPropertyChanged(235)
        }

    /**
     * The progress shown here is hidden by onRatingResponse, or by onPageLoadFailed only for code
     * 1002.
     */
    override fun onRatingTapped(rating: Int, questionId: Int) {
        listener.showProgress()
        repository.submitPage(rating, surveyId, questionId)
        NpsAnalytics.trackRatingTap(surveyId, totalPages.toString(), questionId.toString(), rating)
    }

    init {
        submitEnabled = allDone
        listener.onStatesUpdated(states, allDone)
    }

    fun onFooterAction() {
        listener.onFooterActionClicked(null)
    }

    override fun onPageLoaded(pageModel: NPSPageModel) { /* NO-OP */ }

    override fun onPageLoadFailed(errorCode: Int) {
        // Only code 1002 is handled; other failures leave progress and submit state unchanged.
        if (errorCode == 1002) {
            listener.hideProgress()
            submitEnabled = false
            listener.onStatesUpdated(states, submitEnabled)
            listener.showRetryState()
            listener.showError(R.string.error_try_again)
        }
    }

    override fun onRatingResponse(data: NpsRatingResponseModel) {
        listener.hideProgress()
        // Status 0 is an error, and any other status marks the page answered. Only status 1
        // enables submit, so status 2 marks the page answered while submit stays disabled.
        if (data.getStatus() == 0) {
            listener.showError(R.string.error_try_again)
        } else {
            listener.markAnswered()
        }
        submitEnabled = data.getStatus() == 1
        listener.onStatesUpdated(states, submitEnabled)
    }

    /**
     * Keeps the states for later listener calls. allDone follows the last state checked unless an
     * unmet mandatory threshold breaks the loop. An empty list gives false.
     */
    fun updateStates(updatedState: MutableList<ComponentState>) {
        this.states = updatedState
        var allDone = false
        for (state in updatedState) {
            if ((state.madotary == -1)
                    || (state.madotary == 0 && state.current > 0)
                    || (state.madotary > 0 && state.current >= state.madotary)) {
                allDone = true
            } else if (state.madotary > 0 && state.current < state.madotary) {
                allDone = false
                break
            }
        }
        submitEnabled = allDone
        listener.onStatesUpdated(updatedState, allDone)
    }

    fun setPageItems(pageItems: MutableList<ReviewSectionItem>) {
        this.pageItems = pageItems
    }
}
