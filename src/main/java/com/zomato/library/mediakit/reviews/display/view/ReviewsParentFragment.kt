/*
 * Shows a restaurant's reviews as ViewPager tabs, one ReviewListFragment per section of the
 * ReviewListViewModel fetched by restaurant id. onCreateView reads the arguments, or the saved
 * state after recreation, and builds a ReviewsDisplayViewModel with a ViewContract whose onStart2
 * builds the pager. The pager adapter registers this fragment as the repository's refresh listener
 * and the repository as a NetworkObservable observer, so onRefreshRequired can rebuild the pager.
 * Tapping a review opens an options bottom sheet whose listener opens the host's edit flow or asks
 * for delete confirmation. onDestroy drops the view model, pager and adapter references and
 * removes the repository from NetworkObservable.
 */
package com.zomato.library.mediakit.reviews.display.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zomato.commons.common.RepositoryNeverInitializedException
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.library.mediakit.R
import com.zomato.library.mediakit.behaviour.GroupChangeListener
import com.zomato.library.mediakit.behaviour.NestedScrollPagerAdapter
import com.zomato.library.mediakit.binding.ReviewsActivityBinding
import com.zomato.library.mediakit.host.HostHolder
import com.zomato.library.mediakit.photos.photodetails.PhotoDetailsActivity
import com.zomato.library.mediakit.reviews.display.actions.ReviewActions
import com.zomato.library.mediakit.reviews.display.marker.ReviewListViewModel
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewsDisplayViewModel
import com.zomato.ui.android.dialogs.ZCustomAlertDialog
import com.zomato.ui.android.helpers.UrlOpener
import com.zomato.ui.android.mvvm.base.BasePresenter
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.mvvm.viewmodel.fragment.ViewModelFragment
import com.zomato.ui.android.snippets.network.observable.NetworkObservable
import com.zomato.ui.android.tabs.customtablayout.IconTabItem
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.Review

/**
 * Open so a subclass can override createReviewsViewModel, which returns null here.
 */
open class ReviewsParentFragment : ViewModelFragment<BaseViewModel>(), ReviewListViewModel.RefreshListener {

    private var pagerAdapter: ReviewsPagerAdapter? = null
    private var behaviourListener: GroupChangeListener? = null
    private var viewPager: ViewPager? = null
    private var binding: ReviewsActivityBinding? = null
    private var refreshCallback: BasePresenter.ViewContract? = null
    /**
     * Comes from the serialized restaurant when present, otherwise from "res_id". It stays 0 when
     * readArguments gets a null bundle, and it is the key for every ReviewListViewModel.get call.
     */
    private var restaurantId: Int = 0
    private var restaurant: RestaurantCompact? = null
    /**
     * Set in setupPager from the repository's section count. The adapter's getCount reads this
     * field, so a refresh that finds 0 sections empties an adapter that is already attached.
     */
    private var reviewCount: Int = 0
    /**
     * Handed to every page fragment, so all tabs route selections back here.
     */
    private var listener: ReviewListFragment.Callback = object : ReviewListFragment.Callback {

        override fun onReviewSelected(review: Review?) {
            showReviewOptions(review)
        }

        override fun onBundleLoaded(bundle: Bundle?) {
            // With a saved draft the bundle is ignored and PhotoDetailsActivity opens instead of
            // the host's review activity.
            if (HostHolder.getHost().isDraftSaved == true) {
                val intent = Intent(context, PhotoDetailsActivity::class.java)
                startActivity(intent)
            } else {
                HostHolder.getHost().startReviewActivity(context, bundle)
            }
        }

        override fun onTextSelected(url: String) {
            // Skips when the fragment is detached, the activity is finishing or the URL is empty.
            if (activity != null && !activity!!.isFinishing && !TextUtils.isEmpty(url)) {
                UrlOpener.openCustomTab(url, activity, null)
            }
        }
    }

    /**
     * Whatever this returns is replaced in readArguments by a ReviewsDisplayViewModel.
     */
    override fun createViewModel(bundle: BaseViewModel.SavedState?): BaseViewModel? {
        return createReviewsViewModel(bundle)
    }

    private fun showReviewOptions(review: Review?) {
        // Owner options are shown only when all of these hold: the review's user id equals the
        // stored uid, no draft is saved, and the user is logged in. For example, the current
        // user's own review while a draft exists gets the non-owner sheet.
        val isReviewerTheCurrentUser = (review != null && review.user != null
                && review.user.id == AppPreferences.getUid()) && !HostHolder.getHost().isDraftSaved && TextSpanUtils.isLoggedIn()
        ReviewOptionBottomSheet.show(childFragmentManager, isReviewerTheCurrentUser, createReviewActionListener(review))
    }

    private fun createReviewActionListener(review: Review?): ReviewActionListener {
        return object : ReviewActionListener {
            override fun onViewRestaurant() {
                launchRestaurantPage(review)
            }

            override fun onDeleteRequested() {
                // The dialog needs a live activity, so a detached fragment ignores the request.
                if (activity != null) {
                    val builder =
                        ZCustomAlertDialog.Builder(activity!!)
                    builder.setMessage(getString(R.string.delete_review_dialog_message))
                    builder.setPositiveRes(R.string.delete_text)
                        .setNegativeRes(R.string.discard)
                        .setListener(object : ZCustomAlertDialog.Listener {

                            // Dismisses first, then deletes by reviewId. With a null review the
                            // dialog only closes.
                            override fun onPositive(dialog: ZCustomAlertDialog?) {
                                if (dialog != null) {
                                    dialog.dismiss()
                                }
                                if (review != null) ReviewActions.deleteReview(review.reviewId)
                            }

                            override fun onNegative(dialog: ZCustomAlertDialog?) {
                                if (dialog != null) {
                                    dialog.dismiss()
                                }
                            }
                        })
                        .show()
                }
            }

            /**
             * Dismissing the sheet needs no action here.
             */
            override fun onDismiss() {
            }
        }
    }

    /**
     * Returns silently if the review, its restaurant or the activity is missing. Otherwise the
     * host gets the review's restaurant id and the review itself.
     */
    private fun launchRestaurantPage(review: Review?) {
        if (review == null || review.restaurant == null) {
            return
        }
        val host = HostHolder.host
        val activity = activity
        if (activity != null) {
            host.openEditReview(activity, review.restaurant.id, review)
        }
    }

    private fun readArguments(bundle: Bundle?) {
        if (bundle != null) {
            // The bundle is the arguments on first creation or the saved state later.
            // onSaveInstanceState copies the arguments into that state, so both forms carry the
            // same keys.
            restaurant = bundle.getSerializable("restaurant") as RestaurantCompact?
            restaurantId = if (null != restaurant) restaurant!!.id else bundle.getInt("res_id")
            // Built only for a non-null bundle. With no bundle the view model gets a null callback
            // and the pager is never built through it.
            refreshCallback = object : BasePresenter.ViewContract {

                override fun onStart2() {
                    try {
                        // A repository that was never initialized is logged and leaves the pager
                        // empty.
                        setupPager(restaurantId)
                    } catch (e: RepositoryNeverInitializedException) {
                        ZCrashLogger.logException(e)
                    }

                }

                override fun onStop() {

                }

                override fun onPreUnlock() {

                }

                override fun onResume2() {

                }
            }
        }
        // Overwrites any view model from createViewModel, and runs before the binding in
        // onCreateView uses it.
        viewModel = ReviewsDisplayViewModel(restaurantId, refreshCallback, bundle)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Makes the restored bundle hold "restaurant" and "res_id" exactly as the arguments did.
        outState.putAll(arguments)
    }

    override fun onResume() {
        // Assumes readArguments has already set a ReviewsDisplayViewModel; any other type fails
        // the cast.
        super.onResume()
        (viewModel as ReviewsDisplayViewModel).onResume()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host activity that implements GroupChangeListener is kept. It reaches the adapter
        // in setupPager and is cleared in onDetach.
        if (context is GroupChangeListener) {
            this.behaviourListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.behaviourListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.activity_reviews, container, false)
        // Must run before the binding is created so setViewModel gets the view model just built.
        readArguments(if (savedInstanceState == null) arguments else savedInstanceState)
        binding = ReviewsActivityBinding.bind(view)
        binding?.setViewModel((viewModel as ReviewsDisplayViewModel))
        return view
    }

    /**
     * For example, a section count of 3 yields three tabs. A count of 0, or no activity, only
     * refreshes the current adapter and returns, leaving pagerAdapter as it was.
     */
    private fun setupPager(restaurantId: Int) {
        val reviewsRepository = ReviewListViewModel.get(restaurantId)
        viewPager = binding?.pager
        reviewCount = reviewsRepository.sectionCount
        if (activity == null || reviewCount <= 0) {
            if (viewPager != null && viewPager!!.adapter != null) viewPager!!.adapter!!.notifyDataSetChanged()
            return
        }
        // A new adapter re-registers the refresh listener and the network observer in its init.
        pagerAdapter = ReviewsPagerAdapter(childFragmentManager, reviewsRepository, listener)
        pagerAdapter?.setGroupListener(behaviourListener)
        if (viewPager != null) viewPager!!.addOnPageChangeListener(
            ReviewsParentFragment.PageChangeListener(
                reviewsRepository
            )
        )
        if (null != viewPager) {
            viewPager!!.adapter = pagerAdapter
        }
        // Keeps up to five pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate them.
        viewPager?.offscreenPageLimit = 5
        // this will use the custom tab layout
        binding?.tabLayout?.setupWithViewPager(viewPager)

    }

    /**
     * Any exception during cleanup is logged so that super.onDestroy always runs. clearObservers
     * runs last but still sees restaurantId, which is never reset.
     */
    override fun onDestroy() {
        try {
            (viewModel as ReviewsDisplayViewModel).onDestroy()
            refreshCallback = null
            viewModel = null
            viewPager = null
            pagerAdapter = null
            clearObservers()
        } catch (ex: Exception) {
            ZCrashLogger.logException(ex)
        }

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class PageChangeListener(private val repository: ReviewListViewModel) :
        ViewPager.SimpleOnPageChangeListener() {

        /**
         * Tells the shared repository which section is visible.
         */
        override fun onPageSelected(position: Int) {
            repository.selectSection(position)
        }
    }

    /**
     * This class represents an adapter that provides fragments as pages for a [ViewPager]. This is kept as a non static class to provide access to the
     * restaurant id.
     */
    inner class ReviewsPagerAdapter(
        fm: androidx.fragment.app.FragmentManager,
        private val reviewsRepository: ReviewListViewModel,
        private val reviewListListener: ReviewListFragment.Callback
    ) : NestedScrollPagerAdapter(fm), IconTabItem.IconTabProvider {

        /**
         * Runs once for each adapter, so each setupPager that gets past its early return registers
         * the repository with NetworkObservable again.
         */
        init {
            reviewsRepository.setRefreshListener(this@ReviewsParentFragment)
            NetworkObservable.getInstance().addObserver(reviewsRepository)
        }

        /**
         * Always creates a fresh fragment for the position, built from the section's name and
         * empty-state message.
         */
        override fun getItem(position: Int): androidx.fragment.app.Fragment {
            return ReviewListFragment.newInstance(
                restaurantId,
                reviewsRepository.getSectionName(position),
                reviewsRepository.getEmptyStateMessage(position),
                reviewListListener
            )
        }

        override fun getCount(): Int {
            return reviewCount
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val title = reviewsRepository.getSectionName(position)
            // A null or empty section name becomes an empty title.
            return if (TextUtils.isEmpty(title)) "" else title
        }

        /**
         * Nothing is saved, so restoreState has nothing to apply.
         */
        override fun saveState(): Parcelable? {
            return null
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

        }

        /**
         * POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so rebuilt
         * sections show new data.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        /**
         * Tabs carry the section name with a null icon.
         */
        override fun getTabItem(position: Int): IconTabItem {
            val title = reviewsRepository.getSectionName(position)
            return IconTabItem(position, title, null)
        }
    }

    private fun clearObservers() {
        // This removes only this screen's repository from the shared NetworkObservable.
        NetworkObservable.getInstance().deleteObserver(ReviewListViewModel.get(restaurantId))
    }

    /**
     * Clears the adapter before rebuilding. If setupPager returns early, pagerAdapter stays null
     * and the notify call below is skipped.
     */
    override fun onRefreshRequired() {
        try {
            pagerAdapter = null
            setupPager(restaurantId)
            pagerAdapter?.notifyDataSetChanged()
        } catch (ex: RepositoryNeverInitializedException) {
            ZCrashLogger.logException(ex)
        }

    }

    /**
     * Hook for subclasses. Its result is later replaced in readArguments.
     */
    protected open fun createReviewsViewModel(savedState: BaseViewModel.SavedState?): ReviewsDisplayViewModel? {
        return null
    }

    companion object {

        /**
         * Only the serialized restaurant is stored, not "res_id". A null restaurant therefore
         * leaves restaurantId at 0 when the arguments are read.
         */
        fun newInstance(
            compactRestaurant: RestaurantCompact?,
            showPageTitle: Boolean = false,
            pageTitle: String = "",
            pageSubtitle: String = ""
        ): ReviewsParentFragment {
            val reviewsParentFragment =
                ReviewsParentFragment()
            val args = Bundle()
            args.putSerializable("restaurant", compactRestaurant)
            args.putString("title", pageTitle)
            args.putString("subtitle", pageSubtitle)
            args.putBoolean("show_page_title", showPageTitle)
            reviewsParentFragment.arguments = args
            return reviewsParentFragment
        }
    }
}
