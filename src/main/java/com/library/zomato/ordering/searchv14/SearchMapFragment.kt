/*
 * Runs a map-based search screen: a child SupportMapFragment fills the background, a restaurant
 * card list slides over it, and a sticky list, search-here button and map options move with that
 * list. Data loading and map logic live in SearchMapViewModel, which gets this fragment as its
 * view and calls back through onMapState, highlightItem, setSearchHereVisibility and animateViews.
 * The restaurant list's translationY is the shared state: 0 means the list is fully shown, and any
 * other value means it is pushed down over the map. Location changes, login completion and new
 * arguments each lead to a refresh, and the toggle button hands control back to the list search
 * fragment.
 */
package com.library.zomato.ordering.searchv14

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.android.gms.maps.SupportMapFragment
import com.library.zomato.ordering.R
import com.library.zomato.ordering.databinding.FragmentSearchMapNewBinding
import com.library.zomato.ordering.home.repo.SnippetActionHandler
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.ZomatoLocationListener
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.searchv14.source.DefaultSearchResultsRepo
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.searchv14.tracking.AutoSuggestionTracker
import com.library.zomato.ordering.searchv14.viewmodels.MapState
import com.library.zomato.ordering.searchv14.viewmodels.SearchMapViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.BackPressAware
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.dialogs.PermissionDialogs
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.molecules.VSearchBar
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.utils.finishSafely
import com.zomato.zdatakit.callbacks.CompletionListener
import com.zomato.zdatakit.callbacks.UserLoginNotifier
import com.zomato.zdatakit.permission.PermissionHelper
import java.io.Serializable
import java.util.HashMap

class SearchMapFragment : LocationFragment(),
    ZomatoLocationListener, SearchMapViewModel.MapView2, BackPressAware, CompletionListener {

    override fun getLayoutResId(): Int = R.layout.fragment_search_map_new
    override fun getSearchSource(): LocationSearchSource {
        return LocationSearchSource.CONSUMER_SEARCH
    }

    /**
     * Returns null until the fragment's view exists, because it looks the container up in the
     * current view.
     */
    override fun getLocationContainer(): FrameLayout? {
        return view?.findViewById(R.id.location_container)
    }

    /**
     * Set in onFragmentViewReady, so it is null before the view is ready and every use goes
     * through a safe call.
     */
    private var binding: FragmentSearchMapNewBinding? = null

    /**
     * Created on first use and shared with the view model through snapHelper2, so both snap the
     * same list.
     */
    private val snapHelper by lazy { ZPagerSnapHelper() }
    private lateinit var viewModel: SearchMapViewModel
    /**
     * Set to true by showDrawView and set back to false by updateArguments, and isDrawVisible
     * reports it.
     */
    private var overlayShown: Boolean = false

    /**
     * The order matters: initViewModel must run first, because the map, sticky list, toggle and
     * results setup all read viewModel.
     */
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        super.onFragmentViewReady(view, savedInstanceState)
        binding = getBinding() as FragmentSearchMapNewBinding?
        LocationKit.instance.addZomatoLocationListener(this)
        UserLoginNotifier.getInstance().addCallback(this)
        initViewModel()
        setupMapFragment()
        setupStatusBar()
        setupSearchAction()
        setupStickyRecycler()
        setSnippetColors(ResourceUtils.getColor(R.color.sushi_black))
        setSnippetAction(R.string.icon_font_search, true)
        setupToggleButton()
        setupRestaurantList()
        initResultsList()
    }

    private fun setupRestaurantList() {
        binding?.restaurantList?.apply {
            // Any touch on the list tries to show it fully, and the listener returns animateViews'
            // result, so the touch is consumed only when an animation actually started.
            setOnTouchListener { _, _ -> animateViews(true) }
            // When the list's top edge moves, the map padding is animated again against the new
            // top, so the map keeps lining up with the list.
            addOnLayoutChangeListener { _, _, top, _, _, _, oldTop, _, _ ->
                if (oldTop != top) {
                    animateScrollTo(
                        true,
                        0f,
                        ViewUtils.getScreenHeight() + ResourceUtils.getDimensionPixelSize(R.dimen.size_32) - top
                    )
                }
            }
        }
    }

    /**
     * Returns the back icon-font glyph string from resources.
     */
    override fun openRedChat(): String = ResourceUtils.getString(R.string.icon_font_back)

    /**
     * The loading state is set before the branch, so the view model shows loading whether or not a
     * fetch starts here.
     */
    private fun initResultsList() {
        viewModel.setLoadingState()

        // With no arguments or no InitModel the check is false, so the else branch also runs for a
        // fragment built without create.
        if ((arguments?.getSerializable("KEY_SEARCH_MAP_INITMODEL") as? InitModel)?.fetchResultsInitially == true) {
            viewModel.refresh()
        } else {
            // Keep the list off screen until results are requested
            binding?.restaurantList?.translationY = ViewUtils.getScreenHeight().toFloat()
        }
    }

    /**
     * The tap is tracked first, then the list slides down, and only after that does the fragment
     * swap happen.
     */
    private fun setupToggleButton() {
        binding?.toggleButton?.setOnClickListener {
            AutoSuggestionTracker.trackToggleButtonTapped(
                viewModel.searchId,
                EnterSourceForTracking.MAP.name
            )
            // Both the end and cancel callbacks swap fragments. animateViews also calls
            // onAnimationEnd itself when the list is already pushed down, so the swap happens in
            // every case.
            animateViews(false, object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator?) {}
                override fun onAnimationCancel(animator: Animator?) {
                    replaceSearchFragment()
                }

                override fun onAnimationStart(animator: Animator?) {}
                override fun onAnimationEnd(animator: Animator?) {
                    replaceSearchFragment()
                }
            })
        }
    }

    /**
     * Removes the fragment tagged SearchV14Fragment, then reloads the fragment found under that
     * same tag with a new InitModel. The model carries the keyword, two nulls, the stripped filter
     * info, the search type (GENERIC when there is no init model) and the current map search
     * filter.
     */
    private fun replaceSearchFragment() {
        activity?.run {
            supportFragmentManager.findFragmentByTag("SearchV14Fragment")?.run {
                supportFragmentManager.beginTransaction().remove(this).commit()
            }
            (supportFragmentManager.findFragmentByTag("SearchV14Fragment") as? SearchV14Fragment)?.reloadWithArguments(
                Bundle().apply {
                    putSerializable(
                        "KEY_SEARCH_INITMODEL", SearchV14Fragment.InitModel(
                            viewModel.initModel?.searchKeyword,
                            null,
                            null,
                            viewModel.getStrippedFilterInfo(),
                            viewModel.initModel?.searchType ?: SearchResultType.GENERIC,
                            viewModel.mapSearchFilter
                        )
                    )
                }
            )
        }
    }

    private fun setupStickyRecycler() {
        binding?.let { viewModel.setStickyRecyclerView(it.stickyRecyclerView) }
    }

    private fun setSnippetColors(color: Int) {
        getSnippet()?.run {
            setFirstActionColor(color)
            setLeftActionColor(color)
            setTitleColor(color)
        }
    }

    private fun setSnippetAction(text: Int, show: Boolean) {
        getSnippet()?.run {
            val textVal = ResourceUtils.getString(text)
            setFirstActionText(textVal)
            setFirstActionVisibility(show)
        }
    }

    /**
     * The insets listener pads the top search container by the status bar height and passes the
     * insets on unchanged.
     */
    private fun setupStatusBar() {
        activity?.let {
            StatusBarHelper.setLightStatusBar(it)
        }
        view?.setOnApplyWindowInsetsListener { _, insets ->
            val container: LinearLayout = requireView().findViewById(R.id.top_location_search_container)
            container.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            insets
        }
    }

    /**
     * Hides the plain search bar, so the snippet's first action becomes the only search entry
     * point; it opens the auto-suggestion screen with the current search id, page type and
     * filters.
     */
    private fun setupSearchAction() {
        view?.findViewById<VSearchBar>(R.id.search_edit_text)?.visibility = View.GONE
        getSnippet()?.run {
            setFirstActionClickListener {
                it?.context?.run {
                    AutoSuggestionTracker.trackSearchBarTapped(label = EnterSourceForTracking.SEARCH.name)
                    val model = AutoSuggestionV14Activity.Companion.TrackingInitModel(
                        viewModel.searchId,
                        viewModel.filterParams?.get(AutoSuggestionTracker.getPageTypeKey()),
                        true
                    )
                    AutoSuggestionV14Activity.start2(this, null, model, viewModel.getStrippedFilterInfo())
                }
            }
        }
    }

    override fun getContext2(): Context = requireContext()

    /**
     * Throws if the fragment is not attached, because activity is forced non-null for the snippet
     * action handler.
     */
    fun initViewModel() {
        viewModel = SearchMapViewModel(
            SearchMapController(),
            arguments?.getSerializable("KEY_SEARCH_MAP_INITMODEL") as? InitModel,
            DefaultSearchResultsRepo(),
            SearchResultCurator(),
            this,
            object : SnippetActionHandler(activity!!, "key_interaction_source_search") {
                // animateViews(true) returns true only when it started showing the list, so a card
                // tap on a pushed-down list just shows the list and does not run the card action.
                override fun onResCardAction(resCardBaseData: ZResCardBaseData?, data: ActionItemData?) {
                    // A tap while the list is collapsed only expands it
                    if (animateViews(true)) { return }
                    super.onResCardAction(resCardBaseData, data)
                }
            }
        )
    }

    /**
     * Reuses a map fragment already registered under its class-name tag, so a recreated view does
     * not add a second map. A new one is committed and then run right away with
     * executePendingTransactions, so it is attached before the view model receives it.
     */
    fun setupMapFragment() {
        var mapFragment = childFragmentManager.findFragmentByTag(SupportMapFragment::class.java.name) as? SupportMapFragment
        if (mapFragment == null) {
            mapFragment = SupportMapFragment()
            childFragmentManager.beginTransaction().run {
                add(R.id.map_wrapper, mapFragment, SupportMapFragment::class.java.name)
                commit()
            }
            childFragmentManager.executePendingTransactions()
        }
        viewModel.searchMapHelper.attachMapFragment(mapFragment, viewModel.getCurrentLocation())
        binding?.viewModel = viewModel
        // Turns on map-focused mode in the view model, the same call setSearchOnMapMove makes.
        setSearchOnMapMove(true)
        binding?.mapWrapper?.setOnTouchChangeListener(viewModel)
    }

    override val snapHelper2: SnapHelper? get() = snapHelper

    /**
     * Frees the map helper when the view goes, because that helper holds the map fragment attached
     * in setupMapFragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.searchMapHelper.release()
    }

    /**
     * Called through UserLoginNotifier, which was registered in onFragmentViewReady, so a finished
     * login reloads the results.
     */
    override fun onComplete() {
        viewModel.refresh()
    }

    /**
     * Returns RecyclerView.NO_POSITION (-1) when there is no binding or the layout manager is not
     * a LinearLayoutManager.
     */
    override fun getCurrentCardIndex(): Int {
        return (binding?.restaurantList?.layoutManager as? LinearLayoutManager)
            ?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
    }

    override fun isBackPressHandled(): Boolean {
        return viewModel.handleBack()
    }

    /**
     * The map search filter and the drawn polyline are cleared before the refresh, so results for
     * the new location are not limited to an area drawn earlier.
     */
    override fun onZomatoLocationChanged(zomatoLocation: ZomatoLocation) {
        viewModel.mapSearchFilter = null
        viewModel.searchMapHelper.clearPolyline()
        viewModel.refresh()
    }

    override fun onZomatoLocationFailed() {}

    override fun setTitle(title: String) {
        getSnippet()?.setTitle(title)
    }

    /**
     * In DRAW only the draw overlay shows, and the list, sticky list, draw button, my-location and
     * toggle are hidden. In LOADING only the loader is added. The search-here button keeps
     * whatever visibility it had, except that DRAW and LOADING hide it, and the toggle also needs
     * isShowToggle.
     */
    override fun onMapState(state: MapState?) {
        binding?.mapLoader?.visibility = if (state == MapState.LOADING) View.VISIBLE else View.GONE
        binding?.drawOverlay?.visibility = if (state == MapState.DRAW) View.VISIBLE else View.GONE
        binding?.restaurantList?.visibility = if (state == MapState.DRAW) View.GONE else View.VISIBLE
        binding?.stickyRecyclerView?.visibility = if (state == MapState.DRAW) View.GONE else View.VISIBLE
        binding?.drawButton?.visibility = if (state == MapState.DRAW) View.GONE else View.VISIBLE
        binding?.myLocation?.visibility = if (state == MapState.DRAW) View.GONE else View.VISIBLE
        binding?.toggleButton?.visibility = if (viewModel.isShowToggle && state != MapState.DRAW) View.VISIBLE else View.GONE
        binding?.searchHereButton?.visibility = if (state != MapState.DRAW && state != MapState.LOADING) binding?.searchHereButton?.visibility ?: View.GONE else View.GONE
    }

    /**
     * Each call posts its own delayed change on the root handler, and an earlier post is not
     * cancelled, so posted changes land in order of their due times.
     */
    override fun setSearchHereVisibility(visibility: Int, delayInMillis: Long) {
        ViewUtils.getRootHandler(binding).postDelayed({
            // The argument is applied as a View visibility constant after the delay.
            binding?.searchHereButton?.visibility = visibility
        }, delayInMillis)
    }

    /**
     * Posted so it runs after the pending layout pass. The attachment check skips the scroll if
     * the view was detached in the meantime.
     */
    override fun moveMapToPosition(index: Int) {
        binding?.stickyRecyclerView?.post {
            if (binding?.stickyRecyclerView?.isAttachedToWindow == true) {
                binding?.stickyRecyclerView?.scrollToPosition(0)
            }
        }
    }

    /**
     * scroll=true jumps straight to the index, and otherwise the pager snap helper moves the list
     * to it.
     */
    override fun highlightItem(index: Int, scroll: Boolean) {
        if (scroll) {
            binding?.restaurantList?.scrollToPosition(index)
        } else {
            snapHelper.snapToPosition(binding?.restaurantList, index)
        }
    }

    override fun showZoomWarning() {
        CustomDialog.Builder(context)
            .setTitle(ResourceUtils.getString(R.string.too_far_out_map_title))
            .setMessage(ResourceUtils.getString(R.string.too_far_out_map_subtitle))
            .setPositiveText(ResourceUtils.getString(R.string.ok))
            .setListener(DismissDialogListener())
            .show()
    }

    fun setSearchOnMapMove(state: Boolean) {
        viewModel.setMapFocused(state)
    }

    /**
     * Each read returns a new lambda that finishes the host activity and returns true.
     */
    override val leftActionClickListener: () -> Boolean get() {
        return {
            activity?.finishSafely()
            true
        }
    }

    override fun isDrawVisible(): Boolean = overlayShown

    override fun showDrawButton() {
        binding?.drawButton?.visibility = View.VISIBLE
    }

    /**
     * Starts the overlay's animation from the screen centre, for example (540, 1170) on a
     * 1080×2340 screen, and records that the overlay is showing.
     */
    override fun showDrawView() {
        binding?.drawOverlay?.run {
            startAnimation(ViewUtils.getScreenWidth().toFloat() / 2, ViewUtils.getScreenHeight().toFloat() / 2)
        }
        overlayShown = true
    }

    /**
     * Passes the request to a parent that implements MapView2. overlayShown is left unchanged
     * here.
     */
    override fun hideMapOverlay() {
        findParentProvider(SearchMapViewModel.MapView2::class.java)?.hideMapOverlay()
    }

    class DismissDialogListener : CustomDialog.DialogListener {
        override fun onPositive(dialog: CustomDialog?) {
            dialog?.dismiss()
        }

        override fun onNegative(dialog: CustomDialog?) {}
    }

    /**
     * map=true moves the list to translationY 0 and map=false pushes it down. If the list is
     * already in the requested state, it reports the end to the listener right away and returns
     * false; otherwise it starts the animations and returns true.
     */
    override fun animateViews(map: Boolean, listener: Animator.AnimatorListener?): Boolean {
        val list = binding?.restaurantList ?: return false

        val performingSelectedAction = map && list.translationY == 0f
        val performingDeselectAction = !map && list.translationY != 0f

        if (performingSelectedAction || performingDeselectAction) {
            listener?.onAnimationEnd(null)
            return false
        }

        // The list is pushed down by its height minus size_54, leaving a size_54 strip visible.
        // For example, a 1500px list with size_54 at 162px moves by 1338px.
        val transterY = list.measuredHeight -
                ResourceUtils.getDimensionPixelSize(R.dimen.size_54).toFloat()

        // The map padding, the map options, the sticky list and the list all start animating
        // together, so the map and its controls move in step with the list.
        animateScrollTo(
            map,
            transterY,
            ViewUtils.getScreenHeight() + ResourceUtils.getDimensionPixelSize(R.dimen.size_32) - list.top
        )
        animateMapOptions(map, transterY)
        animateStickyTranslation(map)
        // The start value is set before animate(), so the list always moves between the two end
        // points even if an earlier animation stopped halfway.
        list.translationY = if (map) transterY else 0f
        list.animate().setListener(listener).translationY(if (map) 0f else transterY).start()
        return true
    }

    /**
     * The sticky list slides in from its own height above (-height to 0) when map is true and back
     * out when it is false. A translationZ of -1 keeps it below its siblings while it is hidden.
     */
    private fun animateStickyTranslation(map: Boolean) {
        binding?.stickyRecyclerView?.also { sticky ->
            val done = map && sticky.translationY == 0f || !map && sticky.translationY != 0f

            val transterY = -1f * sticky.measuredHeight

            if (!done) {
                sticky.translationY = if (map) transterY else 0f
                sticky.translationZ = if (map) -1f else 0f
                sticky.animate()
                    .translationY(if (map) 0f else transterY)
                    .translationZ(if (map) 0f else -1f)
                    .start()
                // The search-here button moves by the sticky list's offset, and only when the
                // sticky list itself animates.
                animateSearchHereButton(map, transterY)
            }
        }
    }

    private fun animateSearchHereButton(map: Boolean, transterY: Float) {
        binding?.searchHereButton?.also { zButton ->
            if (!(map && zButton.translationY == 0f || !map && zButton.translationY != 0f)) {
                zButton.translationY = if (map) transterY else 0f
                zButton.animate().translationY(if (map) 0f else transterY).start()
            }
        }
    }

    /**
     * Uses the same offset as the list, so the map options move with it. setListener(null) clears
     * any listener left on this view's animator before starting.
     */
    private fun animateMapOptions(map: Boolean, toY: Float) {
        binding?.mapOptionsLayout?.also { mapOptions ->
            if (!(map && mapOptions.translationY == 0f || !map && mapOptions.translationY != 0f)) {
                mapOptions.translationY = if (map) toY else 0f
                val optionsTranslateY = if (map) 0f else toY
                mapOptions.animate().setListener(null).translationY(optionsTranslateY).start()
            }
        }
    }

    // Animates the map padding from its current value so the map follows the list position
    private fun animateScrollTo(show: Boolean, toY: Float, invertCenter: Int) {
        val listPadding = if (show) invertCenter else invertCenter - toY.toInt()
        ValueAnimator.ofInt(viewModel.searchMapHelper.getMapPadding(), listPadding).apply {
            addUpdateListener { animation -> viewModel.moveMapToPosition(animation.animatedValue as Int) }
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /**
     * Replaces the arguments first, so later reads of KEY_SEARCH_MAP_INITMODEL see the new model.
     * It then reloads, refreshes, shows the list and marks the draw overlay as not shown.
     */
    fun updateArguments(args: Bundle) {
        arguments = args
        viewModel.reloadInitModel(args.getSerializable("KEY_SEARCH_MAP_INITMODEL") as? InitModel)
        viewModel.refresh()
        animateViews(true)
        overlayShown = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, outData: Intent?) {
        super.onActivityResult(requestCode, resultCode, outData)
        // Guarded because the result can arrive while the fragment is detached, and the handlers
        // need activity and viewModel.
        if (!isAdded) { return }
        when (requestCode) {
            // Request code 1: RESULT_OK starts tracking, and any other location result code tells
            // LocationKit the activity is gone.
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    startLocationTracking()
                } else if (LocationKit.isLocationResultCode(resultCode)) {
                    LocationKit.instance.onActivityDestroyed()
                }
            }
        }
    }

    /**
     * The map helper is registered as a location listener before LocationKit starts, so it
     * receives the updates that follow.
     */
    private fun startLocationTracking() {
        activity?.let {
            LocationKit.instance.addLocationListener(viewModel.searchMapHelper)
            LocationKit.instance.onActivityStarted(it)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (!isAdded) { return }
        when (requestCode) {
            // Request code 3: the first grant result decides. If it is denied, the first
            // permission is requested again through PermissionDialogs. Empty permission and grant
            // arrays do nothing.
            3 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationTracking()
                } else if (permissions.isNotEmpty()) {
                    activity?.let {
                        PermissionDialogs.requestPermission(
                            PermissionHelper.PermissionInfo(permissions[0], it),
                            this,
                            requestCode,
                            true,
                            null
                        )
                    }
                }
            }
        }
    }

    fun getPageTitle(): String = ""

    fun getPageSubtitle(): String = ""

    companion object Factory {
        /**
         * Stores the InitModel under KEY_SEARCH_MAP_INITMODEL, the key that initViewModel,
         * initResultsList and updateArguments read.
         */
        fun create(initModel: InitModel): SearchMapFragment {
            val fragment = SearchMapFragment()
            fragment.arguments = Bundle().apply { putSerializable("KEY_SEARCH_MAP_INITMODEL", initModel) }
            return fragment
        }
    }

    /**
     * Serializable so it can be stored in the arguments Bundle, which means every field type must
     * be serializable too. fetchResultsInitially decides whether initResultsList refreshes right
     * away or keeps the list off screen.
     */
    open class InitModel(
        val searchKeyword: String? = "",
        val queryParams: HashMap<String, String>? = null,
        val deeplinkQueryParams: HashMap<String, String>? = null,
        val filterInfo: SearchData.StrippedFilterInfo? = null,
        val searchType: SearchResultType = SearchResultType.GENERIC,
        val fetchResultsInitially: Boolean = true
    ) : Serializable
}
