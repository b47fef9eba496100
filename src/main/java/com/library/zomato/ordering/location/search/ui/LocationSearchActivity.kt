/*
 * Runs a bottom-sheet flow for picking a location or saving an address, with five tagged
 * containers that each hold one fragment: select, change location, confirm with map, map and save
 * address. The activity moves between the select, change, confirm and save containers by swapping
 * their visibility under an animated transition, and which one is visible is the shared state that
 * back handling, event forwarding and the transition listener all read. LocationSearchViewModel
 * drives the flow through one-shot events observed in onCreate, and the fragments call back
 * through the Communicator and MapHost interfaces. A chosen location or address leaves through
 * setResult and finish. While the keyboard is up, container changes wait for it to close, and
 * touch input stays blocked from the start of each change until the fragments are set up again.
 */
package com.library.zomato.ordering.location.search.ui

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.AutoTransition
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager

import com.library.zomato.ordering.R
import com.library.zomato.ordering.databinding.ActivityLocationSearchBinding
import com.library.zomato.ordering.location.callback.LocationSearchListener
import com.library.zomato.ordering.location.callback.LocationSelectionListener
import com.library.zomato.ordering.location.fragment.BaseLocationFragment
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.datasource.LocationSearchDataSourceImpl
import com.library.zomato.ordering.location.search.fromBundle
import com.library.zomato.ordering.location.search.api.LocationSearchRepositoryImpl
import com.library.zomato.ordering.location.search.toBundle
import com.library.zomato.ordering.location.useraddress.AddressFetcherImpl
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.LocationMapFooter
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.order.address.v2.views.SaveAddressFragment
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.Attachable
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.ui.android.baseClasses.BackPressAware
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.utils.FragmentUtils
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.action.ActionItemData

import java.io.Serializable

/**
 * Serves as the host for every fragment in the flow, handing each one the same
 * LocationSearchViewModel as its callbacks; subclasses can supply a logger through
 * getLocationLogger.
 */
open class LocationSearchActivity :
    ZToolBarActivity(),
    LocationSearchFragment.Communicator,
    ConfirmLocationFragment.Communicator,
    LocationMapFragment.MapHost,
    SaveAddressFragment.Communicator,
    BackPressAware {

    companion object

    interface Callback {
        fun onDone()
    }

    private lateinit var binding: ActivityLocationSearchBinding
    private lateinit var model: LocationSearchViewModel

    /**
     * Remembered so the question mark can be shown again when a transition ends with the confirm
     * container visible.
     */
    private var questionMarkShown = false
    /**
     * Starts null so the first updateMapConstraints call always applies; later calls with the same
     * value return early.
     */
    private var mapExpanded: Boolean? = null
    /**
     * Tracks whether the keyboard is up, so attach and detach each act only once per change.
     */
    private var keyboardPending = false
    private var paused = false
    private var actionHandled = false

    /**
     * Given to the map fragment as its hide-pin signal; cleared every time the map slides in.
     */
    val refreshSignal: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Receives every footer update, null included, while selectedLocationLiveData only takes
     * non-null ones and so keeps the last real selection for the prompt.
     */
    override val addressLiveData: MutableLiveData<LocationMapFooter> = MutableLiveData()
    val selectedLocationLiveData: MutableLiveData<LocationMapFooter> = MutableLiveData()

    /**
     * While false, dispatchTouchEvent swallows all touches; runAfterDismissingKeyboard clears it
     * and refreshFragments or setLoading set it again.
     */
    private var touchEnabled: Boolean = true

    //UI transition listener
    private val transitionListener: Transition.TransitionListener = object : TransitionListenerAdapter() {
        // While a container swap runs, the confirm container is only made INVISIBLE; once the
        // change or save container is showing on top, it is switched to GONE here.
        override fun onTransitionEnd(transition: Transition) {
            when {
                binding.changeLocationContainer.visibility == View.VISIBLE -> {
                    binding.addAddressContainer.visibility = View.GONE
                }
                binding.saveAddressContainer.visibility == View.VISIBLE -> {
                    binding.addAddressContainer.visibility = View.GONE
                }
            }

            // The question mark and the light status bar belong to the confirm screen, so they are
            // restored only when that screen is the one left showing.
            if (binding.addAddressContainer.visibility == View.VISIBLE) {
                binding.questionMark.visibility = if (questionMarkShown) View.VISIBLE else View.GONE
                setStatusBarStyle(true)
            }

            // This also turns touch back on, so it must run on cancel as well, or input would stay
            // blocked.
            refreshFragments()
        }

        override fun onTransitionCancel(transition: Transition) {
            refreshFragments()
        }

        override fun onTransitionPause(transition: Transition) {}

        override fun onTransitionResume(transition: Transition) {}
    }

    private val keyboardListener: Attachable =
        object : Attachable {
            override fun attach() {
                // Guards against repeated keyboard-shown calls; the flag set below is what
                // runAfterDismissingKeyboard and isBackPressHandled read.
                if (keyboardPending) return

                keyboardPending = true
                model.setLocationFlag(true)
                // On the confirm screen the keyboard dims the background and pins the map at its
                // current height, unless the change container is over it; on the save screen it
                // only switches to the light status bar.
                if (binding.addAddressContainer.visibility == View.VISIBLE) {
                    setDimBackground(true)
                    if (binding.changeLocationContainer.visibility != View.VISIBLE) {
                        updateMapConstraints(true)
                    }
                } else if (binding.saveAddressContainer.visibility == View.VISIBLE) {
                    setStatusBarStyle(true)
                }
            }

            override fun detach() {
                if (!keyboardPending) return

                keyboardPending = false
                model.setLocationFlag(false)
                // The dim and map layout are undone only when the confirm screen is the one
                // showing, with neither change nor save on top.
                if (binding.addAddressContainer.visibility == View.VISIBLE &&
                    binding.changeLocationContainer.visibility != View.VISIBLE &&
                    binding.saveAddressContainer.visibility != View.VISIBLE) {
                    setDimBackground(false)
                    updateMapConstraints(false)
                    return
                }
                if (binding.saveAddressContainer.visibility == View.VISIBLE) {
                    setStatusBarStyle(false)
                }
            }
        }

    /**
     * Hook for subclasses; returning null turns off session logging, and
     * getLocationSelectionListener then also returns null.
     */
    open fun getLocationLogger(): LocationSearchListener? {
        return null
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true reports the event as handled, so while touch is disabled no child view
        // receives it.
        if (touchEnabled) return super.dispatchTouchEvent(ev)
        else return true
    }

    /**
     * Sets up the fragments of whichever container is visible now and re-enables touch; it runs at
     * the end of every container change.
     */
    private fun refreshFragments() {
        for (fragment in getActiveFragments()) {
            fragment?.setUp()
        }
        touchEnabled = true
    }

    /**
     * Collects the String tags of the given containers, set in tagContainers, and clears the views
     * of the BaseLocationFragment under each tag before the transition starts; views with no tag
     * or no matching fragment are skipped.
     */
    private fun refreshTaggedFragments(views: List<View>) {
        val tags = ArrayList<String>()
        for (view in views) {
            if (view.tag != null && view.tag is String) {
                tags.add(view.tag as String)
            }
        }
        for (fragment in tags.map { tag ->
            supportFragmentManager.findFragmentByTag(tag) as? BaseLocationFragment
        }.filterNotNull()) {
            fragment.clearViews()
        }
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        // The map and confirm fragments are added only once the window's enter animation is done.
        addMissingFragments()
        refreshFragments()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding and model must exist before the map setup, styling and observers read them;
        // openConfirmLocation runs last, after the observers are attached.
        setupBindingAndViewModel()
        setupMapIfNeeded()
        applyWindowStyling()
        observeViewModel()
        logLocationSearchSession()
        model.openConfirmLocation()
    }

    private fun logLocationSearchSession() {
        val logger = getLocationLogger()
        // With no logger nothing is logged; a null resId is sent as an empty string.
        logger?.onSearchSourceSelected(
            model.getStarterConfig().sessionId,
            model.getStarterConfig().resId?.toString().orEmpty(),
            model.getStarterConfig().source
        )
    }

    override fun onPause() {
        super.onPause()
        // The slide animation is set only when the activity is really closing, not on an ordinary
        // pause.
        if (isFinishing) {
            overridePendingTransition(R.anim.location_slide_in_bottom, R.anim.location_slide_out_bottom)
        }
    }

    /**
     * With no map, the map is anchored at a fixed offset, then moved one width off to the right
     * and hidden after layout, ready for animateMapContainer to slide it in.
     */
    private fun setupMapIfNeeded() {
        if (model.isNoMapConfig()) {
            updateMapConstraints(false)
            val mapContainer = binding.mapContainer
            // Posted so that the container's width is measured before it is used as the offset.
            mapContainer.post(MapResetRunnable(mapContainer))
        }
    }

    private fun setupBindingAndViewModel() {
        binding = DataBindingUtil.setContentView<ActivityLocationSearchBinding>(this, R.layout.activity_location_search)
        // The starter config is read from the intent extras and passed to the model through its
        // factory.
        val viewModelFactory = LocationSearchViewModel.ViewModelFactory(fromBundle(intent?.extras))
        model = ViewModelProvider(this, viewModelFactory).get(LocationSearchViewModel::class.java)

        // A tap outside the sheet, on the dim layer or the parent, acts as back.
        binding.dimBackground.setOnClickListener { onBackPressed() }
        binding.parentLayout.setOnClickListener { onBackPressed() }

        tagContainers()
    }

    /**
     * Each tag equals the fragment tag used when adding into that container, which lets
     * refreshTaggedFragments go from a container to its fragment.
     */
    private fun tagContainers() {
        binding.changeLocationContainer.tag = "ChangeLocationFragment"
        binding.selectLocationContainer.tag = "SelectLocationFragment"
        binding.addAddressContainer.tag = "ConfirmLocationFragmentV2"
        binding.mapContainer.tag = "LocationMapFragment"
        binding.saveAddressContainer.tag = "SaveAddressFragment"
    }

    private fun observeViewModel() {
        model.zomatoLocationEvent.observe(this, object : Observer<ZomatoLocation?> {
            override fun onChanged(location: ZomatoLocation?) {
                handleLocation(location)
            }

            private fun handleLocation(location: ZomatoLocation?) {
                KeyboardPadder.hideKeyboard(this@LocationSearchActivity)
                val data = Intent()
                // The caller reads the chosen location under this key; the address observer below
                // uses a different key.
                data.putExtra("extra_zomato_location", location as Serializable?)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        })

        model.addressResultEvent.observe(this, object : Observer<AddressResultModel?> {
            override fun onChanged(model: AddressResultModel?) {
                handleAddress(model)
            }

            private fun handleAddress(model: AddressResultModel?) {
                KeyboardPadder.hideKeyboard(this@LocationSearchActivity)
                val data = Intent()
                data.putExtra("extra_user_address", model as Serializable?)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        })

        model.clearEvent.observe(this, object : Observer<Void?> {
            override fun onChanged(ignored: Void?) {
                handleReset()
            }

            // Goes back one step, and once more if the save container is still visible after that
            // first back press.
            private fun handleReset() {
                runAfterDismissingKeyboard(Runnable {
                    onBackPressed()
                    if (binding.saveAddressContainer.visibility == View.VISIBLE) {
                        onBackPressed()
                    }
                })
            }
        })

        model.retryEvent.observe(this, object : Observer<Void?> {
            override fun onChanged(ignored: Void?) {
                handleClear()
            }

            // Backs out of each of the change, save and confirm containers that is visible when
            // its check runs, in that order.
            private fun handleClear() {
                runAfterDismissingKeyboard(Runnable {
                    if (binding.changeLocationContainer.visibility == View.VISIBLE) {
                        onBackPressed()
                    }
                    if (binding.saveAddressContainer.visibility == View.VISIBLE) {
                        onBackPressed()
                    }
                    if (binding.addAddressContainer.visibility == View.VISIBLE) {
                        onBackPressed()
                    }
                })
            }
        })

        model.initEvent.observe(this, object : Observer<ConfirmLocationFragment.InitModel?> {
            override fun onChanged(model: ConfirmLocationFragment.InitModel?) {
                handleInit(model)
            }

            private fun handleInit(model: ConfirmLocationFragment.InitModel?) {
                // A null model is ignored.
                model?:return

                // The map fragment must exist before the confirm screen is shown over it.
                addMissingFragments()
                onConfirmLocation(model)
            }
        })

        model.starterConfigEvent.observe(this, object : Observer<LocationSearchActivityStarterConfig?> {
            override fun onChanged(config: LocationSearchActivityStarterConfig?) {
                handleConfig(config)
            }

            private fun handleConfig(config: LocationSearchActivityStarterConfig?) {
                config?:return
                showSelectLocationFragment(config)
            }
        })
    }

    override fun setLocationState(pageCount: Int) {
        model.getPageCountLive().value = pageCount
    }

    /**
     * Adds only the fragments not yet present, so calls from both onEnterAnimationComplete and
     * initEvent do not duplicate them; the default confirm fragment is not in the address flow and
     * has no location type.
     */
    private fun addMissingFragments() {
        if (supportFragmentManager.findFragmentByTag("LocationMapFragment") == null) {
            val mapFragment = LocationMapFragment.newInstance()

            FragmentUtils.addFragment(mapFragment, binding.mapContainer.id, supportFragmentManager, "LocationMapFragment")
        }
        if (supportFragmentManager.findFragmentByTag("ConfirmLocationFragmentV2") == null) {
            val starterConfig = model.getStarterConfig()
            FragmentUtils.addFragment(
                    ConfirmLocationFragment.newInstance(
                            ConfirmLocationFragment.InitModel(starterConfig, false, null)
                    ),
                    binding.addAddressContainer.id,
                    supportFragmentManager,
                    "ConfirmLocationFragmentV2"
            )
        }
    }

    /**
     * The select container is shown at once, without a transition, and its fragment gets the
     * config as a bundle.
     */
    private fun showSelectLocationFragment(config: LocationSearchActivityStarterConfig) {
        binding.selectLocationContainer.visibility = View.VISIBLE
        FragmentUtils.addFragment(
                LocationSearchFragment.newInstance(toBundle(config)),
                binding.selectLocationContainer.id,
                supportFragmentManager,
                "SelectLocationFragment"
        )
    }

    /**
     * Opens the save screen over the confirm screen with the background dimmed; a null config does
     * nothing.
     */
    override fun showLocationSearch(starterConfig: LocationSearchActivityStarterConfig?) {
        val config = starterConfig ?: return
        FragmentUtils.addFragment(
                SaveAddressFragment.newInstance(toBundle(config)),
                binding.saveAddressContainer.id,
                supportFragmentManager,
                "SaveAddressFragment"
        )
        runContainerTransition(binding.saveAddressContainer, binding.addAddressContainer)
        setDimBackground(true)
        setStatusBarStyle(false)
    }

    private fun applyWindowStyling() {
        // Styling failures are logged and do not stop onCreate.
        try {
            ViewUtils.setFullScreenLayout(window)
            ViewUtils.setStatusBarColorRes(this, R.color.color_transparent)
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
    }

    /**
     * Builds a LocationSearchViewModel2 scoped to the given fragment, which must not be null, from
     * a config read out of the given bundle; the fetcher and the repository each get their own
     * AddressFetcherImpl.
     */
    override fun createUi(savedInstanceState: Bundle?, fragment: Fragment?): LocationSearchView {
        val config = fromBundle(savedInstanceState)
        val factory = LocationSearchViewModel2.ViewModelFactory(
                com.library.zomato.ordering.location.search.model.LocationSearchViewModel2(
                        AddressFetcherImpl(true),
                        LocationSearchRepositoryImpl(
                                AddressFetcherImpl(true),
                                LocationSearchDataSourceImpl(),
                                config
                        ),
                        config
                ),
                getLocationLogger()
        )
        return ViewModelProvider(fragment!!, factory).get(LocationSearchViewModel2::class.java)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded only to the fragments of the visible container, as chosen by
        // getActiveFragments.
        for (fragment in getActiveFragments()) {
            fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Like permission results, activity results reach only the fragments of the visible
        // container.
        for (fragment in getActiveFragments()) {
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Re-adds the confirm fragment with the address-flow flag and the location type from the map
     * config, hides the save container, swaps in from whichever of select or change applies, and
     * slides the map in.
     */
    override fun onConfirmLocation(model: ConfirmLocationFragment.InitModel) {
        runAfterDismissingKeyboard(Runnable {
            // Qualified because the parameter is also named model; clearing the chosen location
            // first stops an earlier value from reaching the new screen.
            this@LocationSearchActivity.model.zomatoLocationLive.value = null

            val starterConfig = model.starterConfig
            val locationType = model.starterConfig.mapConfig?.zomatoLocation?.locationType
            FragmentUtils.addFragment(
                    ConfirmLocationFragment.newInstance(
                            ConfirmLocationFragment.InitModel(
                                    starterConfig,
                                    model.isAddressFlow,
                                    locationType
                            )
                    ),
                    binding.addAddressContainer.id,
                    supportFragmentManager,
                    "ConfirmLocationFragmentV2"
                )

            if (binding.saveAddressContainer.visibility != View.GONE) {
                binding.saveAddressContainer.visibility = View.GONE
            }

            if (binding.selectLocationContainer.visibility == View.VISIBLE) {
                runContainerTransition(binding.addAddressContainer, binding.selectLocationContainer)
            } else {
                runContainerTransition(binding.addAddressContainer, binding.changeLocationContainer)
            }
            animateMapContainer(true)
        })
    }

    /**
     * Touch is set to the given value, blocked by default, and then the action runs at once when
     * the keyboard flag is not set; otherwise the keyboard is hidden and the action runs 200 ms
     * later, unless the activity is finishing by then.
     */
    private fun runAfterDismissingKeyboard(action: Runnable, enabled: Boolean = false) {
        touchEnabled = enabled
        if (model.locationFlagEvent.value == true) {
            KeyboardPadder.hideKeyboard(this)
            ViewUtils.getRootHandler(binding).postDelayed({
                if (!isFinishing) {
                    action.run()
                }
            }, 200L)
        } else {
            action.run()
        }
    }

    /**
     * Opens the change-location screen over save if save is visible, otherwise over confirm, with
     * the background dimmed; a null config does nothing.
     */
    override fun startLocationSearch(starterConfig: LocationSearchActivityStarterConfig?) {
        val config = starterConfig ?: return
        binding.questionMark.visibility = View.GONE
        FragmentUtils.addFragment(
            LocationSearchFragment.newInstance(toBundle(config)),
            binding.changeLocationContainer.id,
            supportFragmentManager,
            "ChangeLocationFragment"
        )
        if (binding.saveAddressContainer.visibility == View.VISIBLE) {
            runContainerTransition(binding.changeLocationContainer, binding.saveAddressContainer)
        } else {
            runContainerTransition(binding.changeLocationContainer, binding.addAddressContainer)
        }
        setDimBackground(true)
        setStatusBarStyle(false)
    }

    /**
     * Each prompt button offers its action to the active fragments in order until one reports it
     * handled; the rest are then skipped.
     */
    override fun showLocationPrompt(locationPromptInitModel: UpdateLocationPromptFragment.LocationPromptInitModel?) {
        val initModel = locationPromptInitModel ?: return
        val fragment = UpdateLocationPromptFragment.newInstance(initModel)
        fragment.show(supportFragmentManager, "UpdateLocationPromptFragment")
        fragment.setActionListener(object : UpdateLocationPromptFragment.ActionListener {
            override fun onPrimaryClick(data: ActionItemData?) {
                dispatch(data, true)
            }

            override fun onSecondaryClick(data: ActionItemData?) {
                dispatch(data, false)
            }

            private fun dispatch(data: ActionItemData?, isPrimary: Boolean) {
                for (fragment in getActiveFragments()) {
                    if (fragment != null && fragment.handleAction(data, isPrimary)) {
                        break
                    }
                }
            }
        })
    }

    /**
     * True gives a light status bar on grey for the confirm screen; false clears the light flag
     * and makes the bar transparent over the dim layer.
     */
    private fun setStatusBarStyle(flag: Boolean) {
        if (flag) {
            StatusBarHelper.setLightStatusBar(this)
            StatusBarHelper.setStatusBarColor(this@LocationSearchActivity, R.color.sushi_grey_100)
        } else {
            StatusBarHelper.clearLightStatusBar(this)
            StatusBarHelper.setStatusBarColor(this@LocationSearchActivity, R.color.color_transparent)
        }
    }

    private fun runContainerTransition(toShow: View, toHide: View) {
        runAfterDismissingKeyboard(Runnable {
            applyContainerTransition(toShow, toHide)
        })
    }

    /**
     * A null footer is passed on to addressLiveData but does not replace the last selection.
     */
    override fun updateAddress(model: LocationMapFooter?) {
        addressLiveData.value = model
        if (model != null) {
            selectedLocationLiveData.value = model
        }
    }

    private fun applyContainerTransition(toShow: View, toHide: View) {
        // The map is pinned whenever the container being shown is not the confirm one.
        updateMapConstraints(binding.addAddressContainer != toShow)

        val transition = AutoTransition()
        transition.setOrdering(0)
        transition.setDuration(300L)
        transition.addListener(transitionListener)

        // Views are cleared and the transition begins before any visibility changes, so those
        // changes are the ones the transition animates.
        refreshTaggedFragments(listOf(toShow, toHide))

        TransitionManager.beginDelayedTransition(binding.bottomsheetContainer as ViewGroup, transition)

        // When the hidden view is already GONE, the listener's end handler runs here at once,
        // before the new visibilities are set.
        if (toHide.visibility == View.GONE) {
            transitionListener.onTransitionEnd(transition)
        }
        toShow.visibility = View.VISIBLE
        // The confirm container is made INVISIBLE and so is save when change goes on top of it;
        // handleBackPress tells that case apart by save being INVISIBLE, and all other hidden
        // containers become GONE.
        toHide.visibility = when (toHide) {
            binding.addAddressContainer -> View.INVISIBLE
            else -> if (toShow == binding.changeLocationContainer && toHide == binding.saveAddressContainer) View.INVISIBLE else View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // The keyboard listener is set on every start.
        setKeyboardVisibilityListener(keyboardListener)
    }

    /**
     * Showing starts the map one width to the right and transparent, then slides it to 0 with full
     * alpha over 300 ms; hiding slides it one width right, and MapAnimationListener sets it GONE
     * at the end.
     */
    private fun animateMapContainer(visible: Boolean) {
        val map = binding.mapContainer

        if (visible) {
            refreshSignal.clear()
            map.translationX = map.width.toFloat()
            map.visibility = View.VISIBLE
            map.alpha = 0f
        } else {
            map.alpha = 1f
        }

        map.animate()
                .translationX(if (visible) 0f else map.width.toFloat())
                .alpha(1f)
                .setDuration(300)
                .setListener(MapAnimationListener(visible, map))
    }

    override fun isBackPressHandled(): Boolean {
        // When the keyboard is not up, a visible fragment with search enabled takes the back
        // press, otherwise handleBackPress decides; when it is up, back only hides the keyboard.
        if (model.locationFlagEvent.value != true)
            return if (getActiveFragments().any{it != null && it.isSearchEnabled()}) true else handleBackPress()

        KeyboardPadder.hideKeyboard(this)
        return true
    }

    /**
     * Takes the first visible container in the order save, change, confirm and picks the one to
     * return to. For example, change over an INVISIBLE save returns to save and keeps the dim.
     * Confirm steps back to select only with no map config; otherwise false is returned and
     * default back handling follows.
     */
    private fun handleBackPress(): Boolean {
        var expanding: View? = null
        var collapsing: View? = null
        when {
            binding.saveAddressContainer.visibility == View.VISIBLE -> {
                collapsing = binding.saveAddressContainer
                expanding = binding.addAddressContainer
                setDimBackground(false)
            }
            binding.changeLocationContainer.visibility == View.VISIBLE -> {
                val onTop = binding.saveAddressContainer.visibility == View.INVISIBLE
                collapsing = binding.changeLocationContainer
                expanding = if (onTop) binding.saveAddressContainer else binding.addAddressContainer
                setDimBackground(onTop)
            }
            binding.addAddressContainer.visibility == View.VISIBLE -> {
                if (model.isNoMapConfig()) {
                    collapsing = binding.addAddressContainer
                    expanding = binding.selectLocationContainer
                    animateMapContainer(false)
                    setQuestionMarkShown(false)
                    setStatusBarStyle(false)
                }
            }
        }
        return if (collapsing == null || expanding == null) {
            false
        } else {
            runContainerTransition(expanding, collapsing)
            true
        }
    }

    /**
     * Only the first matching container counts; the confirm container gives the map and then the
     * confirm fragment, and entries can be null when a tag has no BaseLocationFragment.
     */
    private fun getActiveFragments(): MutableList<BaseLocationFragment?> {
        val fragments = ArrayList<BaseLocationFragment?>()
        when {
            binding.changeLocationContainer.visibility == View.VISIBLE -> {
                fragments.add(findFragmentByTag("ChangeLocationFragment") as? BaseLocationFragment)
            }
            binding.addAddressContainer.visibility == View.VISIBLE -> {
                fragments.add(findFragmentByTag("LocationMapFragment") as? BaseLocationFragment)
                fragments.add(findFragmentByTag("ConfirmLocationFragmentV2") as? BaseLocationFragment)
            }
            binding.selectLocationContainer.visibility == View.VISIBLE -> {
                fragments.add(findFragmentByTag("SelectLocationFragment") as? BaseLocationFragment)
            }
            binding.saveAddressContainer.visibility == View.VISIBLE -> {
                fragments.add(findFragmentByTag("SaveAddressFragment") as? BaseLocationFragment)
            }
        }

        return fragments
    }

    private fun updateMapConstraints(expanding: Boolean) {
        // Repeated calls with the same state do nothing, so a pinned height is not measured again.
        if (mapExpanded == expanding) return
        mapExpanded = expanding

        val set = ConstraintSet()
        set.clone(binding.constraintLayout)
        if (expanding) {
            // The height is read before the constraint is cleared and then set explicitly, so the
            // map keeps its current pixel height.
            val mapHeight = binding.mapContainer.height
            set.clear(binding.mapContainer.id, 4)
            set.applyTo(binding.constraintLayout)
            ViewUtils.setViewHeight(binding.mapContainer, mapHeight)
        } else {
            set.clear(binding.mapContainer.id, 4)
            // Reattaches the map with a size_200 offset and drops the dim.
            set.connect(binding.mapContainer.id, 4, 0, 4, ResourceUtils.getDimensionPixelSize(R.dimen.size_200))
            set.applyTo(binding.constraintLayout)
            setDimBackground(false)
        }
    }

    private fun findFragmentByTag(tag: String): Fragment? {
        val fragmentTag = tag
        return supportFragmentManager.findFragmentByTag(fragmentTag)
    }

    private fun setDimBackground(enabled: Boolean){
        // Fades the dim layer in or out instead of switching it abruptly.
        TransitionManager.beginDelayedTransition(binding.dimBackgroundContainer, Fade(if(enabled) Fade.IN else Fade.OUT))
        binding.dimBackground.visibility = if(enabled) View.VISIBLE else View.GONE
    }

    /** Input waits while the confirm screen loads. */
    override fun setLoading(isLoading: Boolean) {
        touchEnabled = !isLoading
    }

    /** Whether the location being saved is one that orders are delivered to. */
    override fun isOrderLocation(): Boolean {
        return model.getStarterConfig().mapConfig?.zomatoLocation?.isOrderLocation == 1
    }

    /** The save-address screen reports that it consumed its last action. */
    override fun setActionHandled(handled: Boolean) {
        actionHandled = handled
    }

    fun setQuestionMarkShown(shown: Boolean) {
        questionMarkShown = shown
        binding.questionMark.visibility = if(questionMarkShown) View.VISIBLE else View.GONE

        // Showing the question mark also resets the page count to 0.
        if(questionMarkShown) {
            model.getPageCountLive().value = 0
        }
    }

    override fun closeScreen() {
        // Any step back inside the flow is taken first; only when none applies does the activity
        // finish.
        if (!isBackPressHandled()) {
            finish()
        }
    }

    /**
     * The map, confirm, save and search callbacks are all served by the one activity model.
     */
    override fun getMapViewModel(): LocationMapFragment.MapViewModel? {
        return model
    }

    override fun getConfirmCallbacks(): ConfirmLocationFragment.ConfirmLocationCallbacks? {
        return model
    }

    override fun getSaveAddressCallbacks(): SaveAddressFragment.SaveAddressCallbacks? {
        return model
    }

    override val searchCallbacks: LocationSearchFragment.SearchCallbacks
        get() = model

    override fun getHidePinSignal(): LiveData<Void>? = refreshSignal

    override fun getPromptData(): MutableLiveData<LocationMapFooter>? = selectedLocationLiveData

    override fun getLocationSelectionListener(): LocationSelectionListener? {
        return getLocationLogger() as LocationSelectionListener?
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun isPaused(): Boolean {
        return paused
    }

    /**
     * Sets the map GONE only after a slide-out; a slide-in leaves visibility as
     * animateMapContainer set it.
     */
    private class MapAnimationListener internal constructor(private val visible: Boolean, private val map: FrameLayout) : Animator.AnimatorListener {

        override fun onAnimationStart(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            if (!visible) {
                map.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}
    }

    /**
     * Puts the map one width off to the right, hidden and transparent, the starting state
     * animateMapContainer expects.
     */
    private class MapResetRunnable internal constructor(private val map: FrameLayout) : Runnable {

        override fun run() {
            map.translationX = map.width.toFloat()
            map.visibility = View.INVISIBLE
            map.alpha = 0f
        }
    }
}
