/*
 * Drives a review list screen's header, progress and error state from a shared ReviewListViewModel
 * repository. Construction reads the page-title flag, builds a PagingView callback that maps
 * repository loading events to the progress and error flags, obtains the repository, subscribes to
 * it and starts a full refresh. A completion event only marks a refresh as pending, and the
 * refresh itself runs on the next onResume. onDestroy unsubscribes and drops the callback.
 */
package com.zomato.library.mediakit.reviews.display.viewmodel

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.BR
import com.zomato.library.mediakit.R
import com.zomato.library.mediakit.reviews.display.marker.ReviewListViewModel
import com.zomato.library.mediakit.reviews.display.marker.ReviewListViewModel.PagingView
import com.zomato.library.mediakit.reviews.display.marker.ReviewMarker
import com.zomato.ui.android.mvvm.base.BasePresenter.ViewContract
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.zdatakit.callbacks.CompletionListener
import com.zomato.zdatakit.callbacks.ListenerRegistry

class ReviewsDisplayViewModel(
    private val resId: Int,
    private val dataListener: ViewContract?,
    private val bundle: Bundle?
) : BaseViewModel(), ReviewMarker, CompletionListener {

    var pageHeader: PageHeaderViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.pageHeaderData)
        }

    var isProgressVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.progressVisible)
        }

    var isErrorVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.errorVisible)
        }

    private var showPageTitle = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.showPageTitle)
        }

    val background: Drawable = ViewUtils.createRoundedDrawable(
        ResourceUtils.getThemeColor(android.R.attr.colorBackground),
        ResourceUtils.getDimension(R.dimen.corner_radius_base)
    )

    private val repository: ReviewListViewModel
    private var repositoryCallback: PagingView? = null
    private var pendingRefresh = false

    /**
     * Each read returns a new listener that reruns a full repository refresh.
     */
    val retryClickListener: View.OnClickListener
        get() = View.OnClickListener { repository.refreshAll() }

    init {
        // Runs first so that showPageTitle is set before any repository callback can read it.
        readShowPageTitleArgument()
        repositoryCallback = object : PagingView {

            override fun onStart2() {
                applyState(isProgressVisible = false, isErrorVisible = false)
                refreshPageHeaderIfNeeded()
                dataListener?.onStart2()
            }

            override fun onPageReset() {}

            override fun onStop() {
                // Loading has finished, so the error view appears only when the repository holds
                // no comments at all.
                applyState(isProgressVisible = false, isErrorVisible = isRepositoryEmpty())
            }

            override fun onPreUnlock() {}

            override fun onResume2() {
                applyState(isProgressVisible = true, isErrorVisible = false)
            }
        }
        repository = ReviewListViewModel.getOrCreate(resId, "", repositoryCallback, bundle)
        repository.addObserver(this)
        setupLifecycleCallbacks()
        repository.refreshAll()
    }

    private fun readShowPageTitleArgument() {
        // Defaults to true when the bundle is null or lacks the key.
        showPageTitle = bundle?.getBoolean("show_page_title", true) ?: true
    }

    private fun setupLifecycleCallbacks() {
        // Completion events are subscribed only when the user is not logged in, yet onDestroy runs
        // the removal either way.
        if (!TextSpanUtils.isLoggedIn()) {
            ListenerRegistry.addListener(this)
        }
        super.onStart()
    }

    private fun applyState(isProgressVisible: Boolean, isErrorVisible: Boolean) {
        this.isProgressVisible = isProgressVisible
        this.isErrorVisible = isErrorVisible
    }

    private fun isRepositoryEmpty(): Boolean {
        return !repository.hasAnyComments()
    }

    private fun refreshPageHeaderIfNeeded() {
        if (showPageTitle) {
            pageHeader = repository.pageHeader
        }
    }

    override fun onResume() {
        super.onResume()
        // The callback and bundle are re-attached only when both are present; after onDestroy the
        // callback is null, so this step is skipped.
        repositoryCallback?.let { callback ->
            bundle?.let {
                repository.setPagingView(callback)
                repository.setArguments(it)
            }
        }
        if (pendingRefresh) {
            // Restores paging before the refresh, so a list that earlier reported no next page can
            // load further pages again.
            repository.setHasNextPage(true)
            repository.refreshAll()
            pendingRefresh = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        repository.removeObserver(this)
        ListenerRegistry.removeListener(this)
        repositoryCallback = null
    }

    override fun onComplete() {
        // Deferred: the next onResume consumes the flag, so several completions before then still
        // cause a single refresh.
        pendingRefresh = true
    }
}
