/*
 * Hosts the food-at-work screen: it builds a view model from the fragment's arguments and reacts
 * to its events by swapping a single tagged child fragment, starting phone verification or
 * removing the linking intro. Event-bus subscriptions made in onStart refresh the content or
 * finish verification, and finishing verification reinitializes the view model and publishes an
 * event. onAttach must capture the host's visibility LiveData before onFragmentViewReady reaches
 * observeLoginState, which uses it to set the frame's bottom margin. All child fragments share one
 * tag, so only one is tracked at a time.
 */
package com.application.zomato.foodatwork.fawcontent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.app.ZomatoApp
import com.application.zomato.databinding.OverlayBaseBinding
import com.application.zomato.foodatwork.events.SdkIdentityProvider
import com.application.zomato.foodatwork.events.SdkNameProvider
import com.application.zomato.foodatwork.home.FoodAtWorkLinkingIntroFragment
import com.application.zomato.foodatwork.home.IntroContentInteractorImpl
import com.application.zomato.foodatwork.home.IntroContentRepository
import com.application.zomato.foodatwork.home.IntroContentService
import com.application.zomato.foodatwork.home.LoadingListener
import com.application.zomato.foodatwork.utils.FoodAtWorkManager
import com.application.zomato.phoneverification.view.PhoneVerificationActivity
import com.application.zomato.startup.AppSettings
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.events.RefreshOrderStatusEvent
import com.library.tonguestun.faworderingsdk.home.FWHomeFragment
import com.library.tonguestun.faworderingsdk.home.HomeScreen
import com.library.tonguestun.faworderingsdk.pendingInfo.FwVerificationInfoFragment
import com.library.zomato.ordering.home.HomeListViewModel
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.loginless.ContextAccessor
import com.library.zomato.ordering.searchv14.AutoSuggestionHost
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity.Companion.TrackingInitModel
import com.library.zomato.ordering.searchv14.tracking.AutoSuggestionTracker
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.ui.android.aerobar.AerobarVisibilityProvider
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.TextSizeData
import com.zomato.zdatakit.accessibility.LoginHelper
import kotlinx.android.synthetic.main.fragment_food_at_work_content.*
import java.util.HashMap

class FawContentFragment : LazyStubFragment(), FawContentListener, HomeScreen, HomeListViewModel.HomeViewHost,
    AutoSuggestionHost {

    companion object Factory {

        /**
         * Stores the query params, the linking flag and the source under keys that the lazy
         * viewModel and showChildFragment read back, then sets up food-at-work globally before the
         * fragment is returned.
         */
        fun newInstance(
            isLinkingPending: Boolean,
            queryParams: HashMap<String, String?>?,
            source: String?
        ): FawContentFragment {
            val fragment = FawContentFragment()
            val bundle = Bundle()
            bundle.putSerializable("KEY_EXTRA_QUERY_PARAMS", queryParams)
            bundle.putBoolean("FawContentFragment", isLinkingPending)
            bundle.putString("fw_source", source)
            fragment.arguments = bundle
            setupApp()
            return fragment
        }

        private fun setupApp() {
            FoodAtWorkManager.setLinkingPending(true)
            ZomatoApp.getInstance().initFoodAtWork()
        }
    }

    /**
     * Built on first access, which is onFragmentViewReady. With no arguments, queryParams is null
     * and isLinkingPending is false. ViewModelProvider returns an existing instance for this
     * fragment, so the factory and repository chain are used only the first time.
     */
    private val viewModel: FawContentViewModel by lazy {
        val queryParams = arguments?.getSerializable("KEY_EXTRA_QUERY_PARAMS") as? HashMap<String, String>
        val isLinkingPending = arguments?.getBoolean("FawContentFragment", false) ?: false
        val service = RetrofitServiceFactory.createRetrofitService(IntroContentService::class.java)
        val repository = IntroContentRepository(IntroContentInteractorImpl(service))
        ViewModelProvider(this, FawContentViewModel.FawContentViewModelFactory(queryParams, this, isLinkingPending, repository))
            .get(FawContentViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_food_at_work_content
    }

    /**
     * Stays null until onFragmentViewReady binds the layout.
     */
    private var binding: OverlayBaseBinding? = null
    /**
     * Set only when the host activity is an AerobarVisibilityProvider; a null value leads
     * observeLoginState to the base margin.
     */
    private var loginLiveData: LiveData<Boolean>? = null

    /**
     * Acts only when the fragment becomes hidden and is still added, passing false to every child
     * that is a LoadingListener; becoming visible changes nothing here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            if (isAdded) {
                val fragments = childFragmentManager.fragments
                for (fragment in fragments) {
                    if (fragment is LoadingListener) {
                        fragment.onLoadingChanged(isVisibleToUser)
                    }
                }
            }
        }
    }

    /**
     * The binding is fetched first so observeViewModel can attach the overlay data, and the
     * observers are registered before refreshContent so events it emits are received.
     */
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding = super.getBinding<OverlayBaseBinding>()
        binding?.lifecycleOwner = this
        viewModel.dismissOverlay(viewModel.queryParams)
        observeViewModel()
        viewModel.refreshContent()
        if (!FoodAtWorkSDK.isFoodAtWorkSDKInitialized()) {
            ZomatoApp.getInstance().initFoodAtWork()
        }
        FoodAtWorkSDK.loadFawCartItemIfAny()
    }

    private fun observeViewModel() {
        binding?.setOverlayLiveData(viewModel.overlayData)
        // Missing preferences are passed as empty strings rather than null.
        FoodAtWorkSDK.saveUserContact(
            AppPreferences.getString("username", ""),
            AppSettings.getString("phone", "")
        )
        viewModel.loginEvent.observe(this, {
            // A null state fragment makes showChildFragment fall back to the linking intro.
            showChildFragment(FoodAtWorkSDK.getCurrentStateFragment())
        })

        // Every no-network event retries loading through LoginObserver.
        viewModel.noNetworkEvent.observe(this, LoginObserver())
        viewModel.successEvent.observe(this, {
            openPhoneVerificationActivity()
        })
        viewModel.refreshEvent.observe(this, {
            removeLinkingFragment()
        })
        observeLoginState()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AerobarVisibilityProvider) {
            loginLiveData = context.visibilityState
        }
    }

    override fun onStart() {
        super.onStart()
        DefaultEventBus.getInstance().subscribe(RefreshOrderStatusEvent, refreshObserver)
        DefaultEventBus.getInstance().subscribe(SdkNameProvider, verificationObserver)
    }

    /**
     * The event payload is ignored; any publish marks the user logged in and reloads the content.
     */
    private val refreshObserver = Observer<Event> { event ->
        viewModel.setLoggedIn(true)
        viewModel.refreshContent()
    }

    private val verificationObserver = Observer<Event> { event ->
        onVerificationComplete()
    }

    /**
     * Manages the single child slot tagged "FawContentFragment". For example, if an FWHomeFragment
     * is showing and another FWHomeFragment arrives, nothing happens, but a new
     * FwVerificationInfoFragment always replaces the current one. A null fragment installs the
     * linking intro with the stored source.
     */
    private fun showChildFragment(fragment: Fragment?) {
        val currentFragment = childFragmentManager.findFragmentByTag("FawContentFragment")
        // Skip when the same kind of fragment is already shown, unless it is the verification fragment
        if (currentFragment != null && fragment != null && currentFragment::class.java == fragment::class.java && fragment !is FwVerificationInfoFragment ) {
            return
        }
        if (fragment != null) {
            if (fragment is FWHomeFragment) {
                // Registers this fragment as the home fragment's listener before it is attached.
                fragment.setListener(this)
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.faw_content_frame_layout, fragment, "FawContentFragment")
                .commit()
        } else {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.faw_content_frame_layout,
                    FoodAtWorkLinkingIntroFragment.newInstance(arguments?.getString("fw_source")),
                    "FawContentFragment"
                )
                .commit()
        }
    }

    /**
     * Removes the child only if it is the linking intro; any other child stays.
     */
    private fun removeLinkingFragment() {
        val currentFragment = childFragmentManager.findFragmentByTag("FawContentFragment")
        if (currentFragment is FoodAtWorkLinkingIntroFragment) {
            childFragmentManager.beginTransaction().remove(currentFragment).commit()
        }
    }

    /**
     * Without LiveData, or when it emits null or false, the margin equals the navigation height;
     * true doubles it.
     */
    private fun observeLoginState() {
        loginLiveData?.let {
            it.observe(this, Observer<Boolean> { visibilityState ->
                if (null == visibilityState) {
                    resetBottomMarginView()
                    return@Observer
                }
                if (visibilityState) {
                    expandBottomMarginView()
                } else {
                    resetBottomMarginView()
                }
            })
        } ?: resetBottomMarginView()
    }

    private fun expandBottomMarginView() {
        // Double the bottom margin
        val layoutParams = faw_content_frame_layout.layoutParams as ViewGroup.MarginLayoutParams

        // For example, a navigation height offset of 150 px gives a 300 px bottom margin.
        layoutParams.bottomMargin = 2 * ResourceUtils.getDimensionPixelOffset(R.dimen.design_bottom_navigation_height)
        // The params are reassigned so the view picks up the changed margin.
        faw_content_frame_layout.layoutParams = layoutParams
    }

    private fun resetBottomMarginView() {
        val layoutParams = faw_content_frame_layout.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams.bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.design_bottom_navigation_height)
        faw_content_frame_layout.layoutParams = layoutParams
    }

    /**
     * Unsubscribes the same observer instances that onStart subscribed.
     */
    override fun onDestroy() {
        super.onDestroy()
        DefaultEventBus.getInstance().unsubscribe(RefreshOrderStatusEvent, refreshObserver)
        DefaultEventBus.getInstance().unsubscribe(SdkNameProvider, verificationObserver)
    }

    override fun getContext2(): Context {
        // Throws IllegalStateException if the fragment is not attached to a context.
        return requireContext()
    }

    /**
     * Does nothing when detached; the tracking model combines the view model's search id with the
     * page-type value from its filter params.
     */
    override fun openRedChat() {

        context?.let {
            val trackingInitModel = TrackingInitModel(
                viewModel.searchId,
                viewModel.filterParams?.get(AutoSuggestionTracker.getPageTypeKey())
            )
            AutoSuggestionV14Activity.start2(it, null, trackingInitModel, viewModel.getStrippedFilterInfo())
        }
    }

    override fun onDismiss() {
        // The network check may emit noNetworkEvent, which LoginObserver turns into a retry.
        viewModel.checkNetwork()
    }

    override fun onDeeplinkAction(deeplinkActionData: DeeplinkActionData) {
        // Does nothing when the action has no URL or the fragment has no context; the deeplink is
        // opened with source "landing".
        val login = {
            deeplinkActionData.url?.let {
                context?.let { ctx ->
                    val bundle = Bundle().apply {
                        putString("fw_source", "landing")
                    }
                    LoginHelper.handleDeeplink(ctx, it, bundle)
                }
            }
        }
        if (AppHelper.isLoggedIn()) {
            login.invoke()
        } else {
            (activity as? ContextAccessor)?.withContext {
                login.invoke()
            }
        }
    }

    private fun openPhoneVerificationActivity() {
        // Falls back to an empty phone number when none is stored.
        val phoneNumber = AppSettings.getString("phone", "")
        val intent = Intent(context, PhoneVerificationActivity::class.java)
        val bundle = Bundle()
        bundle.putString("PHONE_NUMBER_BUNDLE_KEY", phoneNumber)
        bundle.putString("fw_source", "landing")
        bundle.putSerializable(
            "PHONE_VERIFICATION_INFO_TEXTDATA",
            TextData(
                ResourceUtils.getString(R.string.faw_phone_verification_info),
                ColorData("grey", "700"),
                TextSizeData("regular", "100")
            )
        )
        bundle.putSerializable(
            "PHONE_VERIFICATION_INFO_ICON",
            IconData(
                "e805",
                ResourceUtils.getDimensionPixelSize(R.dimen.fw_spacing_16),
                ColorData("grey", "700")
            )
        )
        intent.putExtras(bundle)
        // onActivityResult matches this request code to detect a successful verification.
        startActivityForResult(intent, 19779)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code or a non-OK result is ignored.
        if (requestCode == 19779 && resultCode == Activity.RESULT_OK) {
            onVerificationComplete()
        }
    }

    /**
     * Reached both from a successful activity result and from verificationObserver, so either path
     * reloads the content and publishes the same event.
     */
    private fun onVerificationComplete() {
        // Reload the content and broadcast the change
        viewModel.initialize()
        DefaultEventBus.getInstance().publish(Event(SdkIdentityProvider, null))
    }

    /**
     * Retries loading only through the host's withContext; if the activity is not a
     * ContextAccessor, the retry is skipped.
     */
    private inner class LoginObserver : Observer<Void?> {
        override fun onChanged(aVoid: Void?) {
            handleEvent(aVoid)
        }

        fun handleEvent(aVoid: Void?) {
            (activity as? ContextAccessor)?.withContext {
                viewModel.retryLoadContent()
            }
        }
    }

    override fun updatePaymentMethod() {
        // Opens the location search instead of a payment screen.
        launchLocationSearch()
    }

    private fun launchLocationSearch() {
        // Uses the default search type, the app's online-ordering flag and the food-at-work
        // source.
        val locationKitConfig = LocationSearchActivityStarterConfig(
            SearchType.DEFAULT,
            AppHelper.isOnlineOrderingEnabled(),
            source = LocationSearchSource.FOOD_AT_WORK
        )
        // Skipped when the fragment is not attached to an activity.
        activity?.let { LocationKit.instance.start(it, locationKitConfig) }
    }

    /**
     * Performs no action when the host calls it.
     */
    override fun onHostAction() {
    }

}
