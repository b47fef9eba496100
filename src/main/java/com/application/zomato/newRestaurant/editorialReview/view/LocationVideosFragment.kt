/*
 * Shows a recycler of videos driven by EditorialReviewViewModel2 and LocationVideosPresenter. The
 * fragment acts as the view model's callback target and turns its events into navigation:
 * editorial reviews, full-screen video, web links, restaurant pages and sharing. Arguments written
 * by newInstance feed createViewModel, and the data binding is attached in onFragmentViewReady.
 * Player state follows the screen: players pause and resume on drawer broadcasts while the
 * fragment is started, and hear tab visibility changes. Playback position is restored from the
 * full-screen player's result by URL lookup.
 */
package com.application.zomato.newRestaurant.editorialReview.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.application.zomato.R
import com.application.zomato.databinding.LocationVideosBinding
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReview
import com.application.zomato.newRestaurant.editorialReview.model.presenter.LocationVideosPresenter
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewViewModel2
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.tabbed.PageTypeListener
import com.application.zomato.tabbed.data.PageTrigger
import com.application.zomato.tabbed.data.PageTypeEnum
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.library.zomato.ordering.searchv14.AutoSuggestionHost
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.baseClasses.TabBackPressHandler
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyViewModelStubFragment
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.utils.ExoToroPlayer

class LocationVideosFragment :
        LazyViewModelStubFragment<EditorialReviewViewModel2>(),
        EditorialReviewViewModel2.EditorialReviewCallbacks,
        AutoSuggestionHost,
        TabBackPressHandler {

    /**
     * Null until onFragmentViewReady runs, so every access uses safe calls and quietly does
     * nothing before then.
     */
    private var binding: LocationVideosBinding? = null

    /**
     * Handles local "DrawerFragment" broadcasts. A "DrawerOpened" state pauses all players, any
     * other state value resumes them, and a missing state extra or missing view does nothing.
     */
    private val drawerStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action != null && intent.action == "DrawerFragment") {
                intent.getStringExtra("DrawerState")?.let {
                    binding?.rvContainer?.let { container ->
                        if (it == "DrawerOpened") {
                            container.pausePlayers()
                        } else {
                            container.resumePlayers()
                        }
                    }
                }
            }
        }
    }

    /**
     * Back press first returns the list to its top. With the first visible position at 3, it
     * smooth-scrolls to 0 and consumes the press. At position 0, or with no linear layout manager,
     * it falls back to the interface's default handling.
     */
    override fun isTabBackPressHandled() : Boolean {
        val layoutManager =
                binding?.rvContainer?.layoutManager.let { it as? LinearLayoutManager }
        val _layoutManager =
                if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() > 0) layoutManager else null

        return if (_layoutManager != null) {
            binding?.rvContainer?.let {
                it.smoothScrollToPosition(0)
            }
            true
        } else {
            super<TabBackPressHandler>.isTabBackPressHandled()
        }
    }

    override fun openRedChat() {
        context?.let { AutoSuggestionV14Activity.start2(it, null) }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_video_recycler_view
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        super.onFragmentViewReady(view, savedInstanceState)
        binding = getBinding<LocationVideosBinding>()

        binding?.setViewModel(getViewModel())
    }

    /**
     * Reads the arguments written by newInstance. With no arguments the page identifier is null;
     * with arguments but no identifier key, Bundle.getInt yields 0. The tracking data is null when
     * no trigger was passed.
     */
    override fun createViewModel(
            savedInstanceState: BaseViewModel.SavedState?
    ): EditorialReviewViewModel2? {

        val pageIdentifier = arguments?.getInt("PAGE_IDENTIFIER_BUNDLE_KEY")

        return EditorialReviewViewModel2(
                LocationVideosPresenter(),
                this,
                arguments?.getParcelable("TRACKING_DATA_BUNDLE_KEY"),
                pageIdentifier)
    }

    /**
     * The secondary click counts as handled only while a network connection is present.
     */
    override fun onSecondaryClick(): Boolean {
        return NetworkUtils.isNetworkConnected(context)
    }

    /**
     * Scrolls only when the position is below the adapter's item count. With no adapter the count
     * is taken as 0, so nothing scrolls.
     */
    override fun onPositionChanged(position: Int) {
        binding?.rvContainer?.let {
            val adapter = it.adapter
            if (position < (adapter?.itemCount ?: 0)) {
                it.smoothScrollToPosition(position)
            }
        }
    }

    override fun onEditorialReviewAction(editorialReview: EditorialReview?, targetTab: Int) {
        EditorialReviewActivity.start(activity, editorialReview, targetTab, false)
    }

    /**
     * Started from this fragment so the player's result comes back through onActivityResult, which
     * restores the inline player.
     */
    override fun onVideoPlayback(videoData: BaseVideoData, currentPlaybackInfo: PlaybackInfo, position: Int) {
        FullScreenVideoPlayer0Activity.start(
                this,
                videoData,
                currentPlaybackInfo,
                1,
                position)
    }

    /**
     * Tab visibility is forwarded to the recycler as window visibility, GONE when hidden, so its
     * players can react to the tab being shown or left.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        binding?.rvContainer?.dispatchWindowVisibilityChanged(
                if (isVisibleToUser) View.VISIBLE else View.GONE)
    }

    override fun updatePaymentMethod() {
        activity?.let {
            startActivity(ZomatoActivity.createIntent(it, "LocationVideoBookmark"))
        }
    }

    override fun onShareText(shareText: String) {
        val activity = activity
        // A finishing activity would not show the chooser, so sharing is skipped; with no activity
        // at all it is skipped as well.
        if (activity == null || activity.isFinishing) {
            return
        }

        val shareIntent = Intent(android.content.Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText)
        startActivity(Intent.createChooser(
                shareIntent,
                ResourceUtils.getString(R.string.toast_share_longpress)))

    }

    override fun onLinkClick(url: String?) {
        if (url != null) {
            context?.let {
                startActivity(WebViewActivity.createIntent(
                        it,
                        url,
                        ResourceUtils.getString(R.string.app_advertising_policy)))
            }
        }
    }

    override fun onSneakPeek(resId: Int) {
        context?.let {
            val intent = Intent(it, TabbedRestaurantActivity::class.java)
            intent.putExtra("res_id", resId)
            startActivity(intent)
        }
    }

    override fun onDataLoaded() {
        findParentProvider(PageTypeListener::class.java)?.onPageTypeSelected(PageTypeEnum.PAGE_EDITORIAL_VIDEOS)
    }

    /**
     * Accepts only a successful full-screen player result that carries both "url" and
     * "playbackInfo". The view model maps the URL to a list position, with null or -1 meaning no
     * match. The player found there, if it is an ExoToroPlayer, continues from the returned
     * playback info.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FullScreenVideoPlayer0Activity.REQUEST_CODE && resultCode == Activity.RESULT_OK &&
                data != null && data.hasExtra("url") && data.hasExtra("playbackInfo")) {
            // get playback back info bundle and feed it to the current player
            val playbackInfo = data.getParcelableExtra<Parcelable>("playbackInfo") as? PlaybackInfo
            val position = getViewModel()?.findPositionByUrl(
                    data.getStringExtra("url"), playbackInfo)
            if (position != null && position != -1) {
                (binding?.rvContainer?.getPlayerAt(position) as? ExoToroPlayer)?.setPlaybackInfo(playbackInfo)
            }
        }

    }

    /**
     * Registered here and unregistered in onStop, so drawer events reach the players only while
     * the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(drawerStateReceiver,
                    IntentFilter("DrawerFragment"))
        }
    }

    override fun onStop() {
        super.onStop()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(drawerStateReceiver)
        }
    }

    override fun requiresVisibleState(): Boolean {
        return false
    }

    companion object {

        /**
         * Uses page identifier 1 when none is given.
         */
        fun newInstance(editorialReview: PageTrigger?): LocationVideosFragment {
            return newInstance(editorialReview, 1)
        }

        /**
         * The trigger is stored only when non-null. The keys must match the ones read in
         * createViewModel.
         */
        fun newInstance(pageTrigger: PageTrigger?, pageIdentifier: Int): LocationVideosFragment {
            val fragment = LocationVideosFragment()
            val bundle = Bundle()
            bundle.putInt("PAGE_IDENTIFIER_BUNDLE_KEY", pageIdentifier)
            if (pageTrigger != null) {
                bundle.putParcelable("TRACKING_DATA_BUNDLE_KEY", pageTrigger)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
