/*
 * Drives a multi-page survey. It loads one page at a time through NpsReviewApi and pushes loaded
 * items to the NpsPageInteraction host. It keeps the current NPSPageModel, whose pageNumber sets
 * the next page to request. It also implements NpsPageListener, so a child page view model can
 * forward progress, error, answer and footer events to it. Loading starts in init. Each footer
 * click either fetches the next page with the collected tag data or, on the last page, finishes
 * the survey. Component states become a fractional progress value within the current page.
 */
package com.application.zomato.npsreview.viewmodel

import android.view.View
import com.application.zomato.R
import com.application.zomato.npsreview.api.NpsReviewApi
import com.application.zomato.npsreview.tracking.NpsAnalytics
import com.application.zomato.npsreview.model.NPSPageModel
import com.application.zomato.npsreview.model.NpsRatingResponseModel
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.lib.data.button.ButtonData

class NpsPageViewModel(private val interaction: NpsPageInteraction,
                       private val surveyId: String?,
                       private val defaultPageNumber: Int) : BaseViewModel(),
        NpsReviewApi.NpsLoadListener,
        NpsPageListener {

    interface NpsPageInteraction {
        fun showPage(items: List<ReviewSectionItem>, buttonData: ButtonData?, surveyId: String, pageNum: Int, last: Boolean)
        fun updateProgress(value: Float, max: Int)
        fun showProgress()
        fun hideProgress()
        fun showError(error: Int)
        fun showRetryState()
        fun showFinish()
    }

    private val repository: NpsReviewApi = NpsReviewApi(this)
    private var pageModel: NPSPageModel? = null

    /**
     * Each bindable setter here stores the value and fires a property-change notification, so
     * bound views refresh.
     */
    var footerVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(190)
        }

    var pageTitle = ""
        set(value) {
            field = value
            notifyPropertyChanged(793)
        }

    var loading = true
        set(value) {
            field = value
            notifyPropertyChanged(647)
        }

    // Falls back to 0 while the device is offline
    var errorStateType = 1
        private set
        get() = if (NetworkUtils.isAppNetworkConnected()) field else 0

    /**
     * Reports 1 until the first page has loaded.
     */
    val currentPageNumber: Int
        get() = if (pageModel != null) pageModel!!.pageNumber else 1

    private var answered: Boolean = false

    /**
     * Loading begins during construction, so the interaction must accept calls as soon as this
     * object is built.
     */
    init {
        fetchPage(null)
    }

    fun setAnswered(answered: Boolean) {
        this.answered = answered
    }

    /**
     * Falls back to "consumer" when no page is loaded or the page has no survey id. The
     * constructor's surveyId is not consulted here.
     */
    fun getSurveyId(): String = pageModel?.surveyId ?: "consumer"

    /**
     * True only once an answer is marked and either no page is loaded or the current page comes
     * before the last. For example, answered page 2 of 3 gives true, and page 3 of 3 gives false.
     */
    fun hasNextPage(): Boolean {
        val model = pageModel
        return answered && (model == null || model.pageNumber < model.totalPages)
    }

    private fun retryLoad() {
        fetchPage(null)
    }

    /**
     * Builds a new listener on each read; taps while offline do nothing.
     */
    val retryListener: View.OnClickListener
        get() = object : View.OnClickListener {
            override fun onClick(v: View) {
                if (NetworkUtils.isAppNetworkConnected()) {
                    retryLoad()
                }
            }
        }

    /**
     * The next page is the loaded pageNumber + 1, or defaultPageNumber before any page loads.
     * Later pages use the host's progress indicator, while the first page uses the full loading
     * state. The survey id comes from the loaded page, then the constructor, then "consumer".
     */
    private fun fetchPage(data: HashMap<String, ArrayList<ReviewTagItemData>>?) {
        val pageNum = (if (pageModel != null) pageModel!!.pageNumber + 1 else defaultPageNumber)
        footerVisible = false
        if (pageNum > 1) {
            interaction.showProgress()
        } else {
            loading = true
        }
        val sId = pageModel?.surveyId ?: (surveyId ?: "consumer")
        repository.submitTags(pageNum, sId, data)
    }

    /**
     * Storing the model advances currentPageNumber and the next fetch target. Progress counts
     * completed pages, so page 2 of 5 reports 1 of 5. The page is shown and tracked only when
     * items is non-null, and it is marked last when pageNumber equals totalPages. A missing title
     * keeps the previous one.
     */
    override fun onPageLoaded(pageModel: NPSPageModel) {
        interaction.hideProgress()
        this.footerVisible = false
        this.loading = false
        this.pageModel = pageModel
        val surveyId = pageModel.surveyId ?: "consumer"
        this.pageTitle = pageModel.pageTitle ?: this.pageTitle
        interaction.updateProgress((pageModel.pageNumber - 1).toFloat(), pageModel.totalPages)
        val items = pageModel.items
        if (items != null) {
            interaction.showPage(items, pageModel.footerButton, surveyId, pageModel.pageNumber, pageModel.pageNumber == pageModel.totalPages)
            NpsAnalytics.trackPageShown(surveyId, pageModel.pageNumber.toString())
        }
    }

    /**
     * After a page has loaded, a failure on the following page shows an error and keeps the
     * current page. A first-page failure instead ends loading and shows the footer.
     */
    override fun onPageLoadFailed(errorCode: Int) {
        val nextPageNum = (if (pageModel != null) pageModel!!.pageNumber + 1 else 1)
        interaction.hideProgress()
        if (nextPageNum > 1) {
            interaction.showError(R.string.error_try_again)
        } else {
            footerVisible = true
            loading = false
        }
    }

    /**
     * Before any page has loaded, a click retries the initial fetch without tag data.
     */
    override fun onFooterActionClicked(data: HashMap<String, ArrayList<ReviewTagItemData>>?) {
        val model = pageModel
        if (model != null) {
            if (model.pageNumber < model.totalPages) {
                fetchPage(data)
            } else {
                interaction.showFinish()
            }
        } else {
            fetchPage(null)
        }
    }

    override fun onRatingResponse(data: NpsRatingResponseModel) { /* NO-OP */
    }

    /**
     * Converts component states into the fractional progress within the current page. With null
     * states, the fraction is 1 when complete and 0 otherwise.
     */
    override fun onStatesUpdated(states: MutableList<ComponentState>?, complete: Boolean) {
        var submitProgress = if (complete) 1F else 0F
        if (states != null) {
            var submitChecks = 0
            var mandatoryDone = false
            // mandatoryDone follows the last state checked. A satisfied state sets it true. An
            // unmet mandatory threshold sets it false and stops the loop, so later components are
            // left out of submitChecks.
            for (state in states) {
                if (state.madotary == -1
                        || (state.madotary == 0 && state.current > 0)
                        || (state.madotary > 0 && state.current >= state.madotary)) {
                    mandatoryDone = true
                } else if (state.madotary > 0 && state.current < state.madotary) {
                    // A mandatory component is still incomplete
                    mandatoryDone = false
                    break
                }
                if (state.total > 0) {
                    submitChecks += 1
                }
            }

            if (submitChecks == 0) {
                submitProgress = if (!complete) 0F else 1F
            } else {
                // Half for the mandatory components, the other half split across components with a total
                submitProgress = if (mandatoryDone) 0.5f else 0f
                val progs = (1F / 2F) / submitChecks
                for (state in states) {
                    if (state.total <= 0) continue
                    submitProgress += progs * (state.current.toFloat() / state.total)
                }
            }
        }
        // Nothing is reported until a page has loaded; a fraction of 0.8125 on page 2 reports
        // 1.8125.
        pageModel?.let {
            interaction.updateProgress(it.pageNumber - 1 + submitProgress, it.totalPages)
        }
    }

    override fun showError(messageId: Int) = interaction.showError(messageId)

    override fun showProgress() = interaction.showProgress()

    override fun hideProgress() = interaction.hideProgress()

    override fun showRetryState() = interaction.showRetryState()

    /**
     * Nothing here resets this flag when a new page loads; only setAnswered can clear it.
     */
    override fun markAnswered() { answered = true }
}
