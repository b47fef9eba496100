/*
 * Hosts a multi-page survey screen and relays between NpsPageViewModel, the page fragments and the
 * quit dialog. The view model drives the screen through callbacks that animate the progress bar,
 * swap in page fragments, show errors and close the activity. Footer taps and component state
 * changes from a fragment are passed on to the view model. Exit from the cross button or back
 * press goes through one path: a quit dialog appears while further pages remain, and otherwise the
 * screen closes at once. Analytics events use the survey id and current page number read from the
 * view model.
 */
package com.application.zomato.npsreview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.application.zomato.databinding.ActivityNpsReviewBinding
import com.application.zomato.npsreview.tracking.NpsAnalytics
import com.application.zomato.npsreview.viewmodel.ComponentState
import com.application.zomato.npsreview.viewmodel.NpsPageListener
import com.application.zomato.npsreview.viewmodel.NpsPageViewModel
import com.application.zomato.npsreview.view.NpsReviewPageItemsFragment
import com.application.zomato.npsreview.view.QuitDialog
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.ui.android.aerobar.AeroBarUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.lib.data.button.ButtonData

class NpsReviewActivity :
    ZToolBarActivity(),
    NpsPageViewModel.NpsPageInteraction,
    NpsPageListener,
    QuitDialog.QuitListener {
    private lateinit var binding: ActivityNpsReviewBinding
    private lateinit var viewModel: NpsPageViewModel
    /**
     * Posts the delayed loader runnable, so a pending reveal can be cancelled by hideProgress.
     */
    private val handler = Handler()

    /**
     * Shared by showProgress and hideProgress; only this exact instance can be removed from the
     * handler.
     */
    private val showLoaderRunnable = Runnable {
        binding.loader.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nps_review)
        val surveyId = intent.getStringExtra("survey_id")
        // A missing page extra means page 0; a present one must parse as an integer.
        val page = intent.getStringExtra("page")?.toInt() ?: 0
        viewModel = NpsPageViewModel(this, surveyId, page)
        binding.setViewModel(viewModel)
        binding.crossButton.setOnClickListener { handleExit() }
    }

    /**
     * The bar's scale is 100 units per page, so progress is measured in pages: with 4 pages and
     * progress 2.5, max is 400 and the bar animates to 250.
     */
    override fun updateProgress(progress: Float, totalPages: Int) {
        binding.pageIndicator.max = totalPages * 100
        val targetProgress = (progress * 100).toInt()
        val currentProgress = binding.pageIndicator.progress
        // Starts from the bar's current value, so each update continues from where the last one
        // left the bar.
        val progressAnimator = ObjectAnimator.ofInt(binding.pageIndicator, "progress", currentProgress, targetProgress)
        progressAnimator.duration = 500
        progressAnimator.start()
        progressAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            // Sets the final value explicitly so the bar ends exactly on the target once the
            // animation ends.
            override fun onAnimationEnd(animation: Animator) {
                binding.pageIndicator.progress = targetProgress
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }

    override fun showPage(
        dataList: List<ReviewSectionItem>,
        footerData: ButtonData?,
        surveyId: String,
        currentPage: Int,
        isAnswered: Boolean
    ) {
        val fragment = NpsReviewPageItemsFragment.FACTORY.create(
            dataList,
            footerData,
            surveyId,
            currentPage,
            isAnswered
        )
        // Each page replaces the previous fragment in the container and slides in from the right.
        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
            .replace(R.id.fragment_container, fragment).commit()
    }

    /**
     * The view model is updated before tracking, so the page number logged is the one the view
     * model holds after handling the tap.
     */
    override fun onFooterActionClicked(selectedTags: HashMap<String, ArrayList<ReviewTagItemData>>?) {
        viewModel.onFooterActionClicked(selectedTags)

        NpsAnalytics.trackNextButtonTap(viewModel.getSurveyId(), viewModel.currentPageNumber.toString())
    }

    override fun showFinish() {
        finish()
    }

    override fun showError(message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress() {
        // The loader only appears if loading takes longer than 400 ms
        handler.postDelayed(showLoaderRunnable, 400)
    }

    /**
     * Removing the pending runnable means a load that finishes within the delay never shows the
     * loader; GONE also hides a loader that was already shown.
     */
    override fun hideProgress() {
        handler.removeCallbacks(showLoaderRunnable)
        binding.loader.visibility = View.GONE
    }

    override fun markAnswered() {
        viewModel.setAnswered(true)
    }

    override fun onStatesUpdated(componentStates: MutableList<ComponentState>?, isAnswered: Boolean) {
        viewModel.onStatesUpdated(componentStates, isAnswered)
    }

    override fun showRetryState() {
    }

    private fun handleExit() {
        NpsAnalytics.trackCrossTapped(viewModel.getSurveyId(), viewModel.currentPageNumber.toString())

        // The quit dialog only appears while more pages remain; on the last page exit skips the
        // dialog.
        if (viewModel.hasNextPage()) {
            QuitDialog.show(this)
            NpsAnalytics.trackQuitAlertShown(viewModel.getSurveyId(), viewModel.currentPageNumber.toString())
        } else {
            // A null dialog closes the screen with only the page-closed event, without the dialog
            // events or the thanks message.
            onQuitCancelled(null)
        }
    }

    /**
     * Finishes the activity in every case; with a dialog present it also dismisses it, logs the
     * quit tap and shows the feedback thanks message.
     */
    override fun onQuitCancelled(quitDialog: QuitDialog?) {
        NpsAnalytics.trackPageClosed(viewModel.getSurveyId(), viewModel.currentPageNumber.toString())

        if (quitDialog != null) {
            quitDialog.dismiss()
            NpsAnalytics.trackQuitTapped(viewModel.getSurveyId(), viewModel.currentPageNumber.toString())
            AeroBarUtils.showFeedbackThanks("42378", R.drawable.ic_thumb_nps)
        }
        finish()
    }

    /**
     * Only dismisses the dialog and logs the tap, so the user stays on the current page.
     */
    override fun onQuitConfirmed(quitDialog: QuitDialog?) {
        quitDialog?.apply {
            dismiss()
            NpsAnalytics.trackFeedbackTapped(viewModel.getSurveyId(), viewModel.currentPageNumber.toString())
        }
    }

    override fun onBackPressed() {
        handleExit()
    }

    companion object Launcher {
        @JvmStatic
        fun createIntent(context: Context, queryParams: HashMap<String, String>?): Intent {
            val intent = Intent(context, NpsReviewActivity::class.java)
            // With a null map both extras are null, which onCreate reads as no survey id and page
            // 0.
            intent.putExtra("survey_id", queryParams?.get("survey_id"))
            intent.putExtra("page", queryParams?.get("page"))
            return intent
        }
    }
}
