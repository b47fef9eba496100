/*
 * Drives a location-search screen: a search bar, a result list and a header sized to 80% of the
 * screen, wired to a view model that the host activity builds. The host must implement
 * Communicator. onAttach has it create the LocationSearchView, then onActivityCreated sets up the
 * list, the observers, the search bar and the title, in that order. Typed text flows into the view
 * model, which answers through LiveData events that are forwarded to Communicator or
 * SearchCallbacks. Device location comes through LocationKit, with this fragment added as its
 * listener when a fix is requested.
 */
package com.library.zomato.ordering.location.search.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.databinding.FragmentLocationSearchBinding
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.LocationListener2
import com.library.zomato.ordering.location.fragment.BaseLocationFragment
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSelectionListener
import com.library.zomato.ordering.location.search.LocationSearchUiFactory
import com.library.zomato.ordering.location.search.ResultType
import com.library.zomato.ordering.location.search.recyclerview.LocationDiffCallback
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.LocationMapFooter
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.commons.common.CleverTapHelper
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.commons.network.LoadState
import com.zomato.ui.android.dialogs.PermissionDialogs
import com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.molecules.VSearchBar
import com.zomato.zdatakit.accessibility.setBackButtonTalkbackText
import com.zomato.zdatakit.permission.PermissionHelper

open class LocationSearchFragment : BaseLocationFragment(), LocationListener2 {

    /**
     * Set in onAttach from the host context; every observer reaches the host activity through it.
     */
    private lateinit var communicator: Communicator
    /**
     * Built by the host in onAttach, so it exists before onActivityCreated runs the setup methods
     * that read its LiveData.
     */
    private lateinit var viewModel: LocationSearchView
    /**
     * Assigned in onCreateView; the setup methods and every observer read views from it.
     */
    private lateinit var binding: FragmentLocationSearchBinding

    /**
     * Created in setupRecyclerView; until then the adapter?.run blocks in observers and
     * scrollToSelected do nothing.
     */
    private var adapter: LocationSearchAdapter? = null
    /**
     * Lets setUp move focus into the search bar at most once per fragment instance.
     */
    private var focusRequested: Boolean = false


    /**
     * Holds the restored state when there is one, otherwise the original arguments.
     */
    private var savedArguments: Bundle? = null

    /**
     * Host-side map and selection actions the fragment triggers from view-model events.
     * isAutoDetect decides whether a confirmation also moves the pin, and addressResultLiveData is
     * fed back into the view model.
     */
    interface SearchCallbacks : LocationSelectionListener, LocationSearchActivity.Callback {
        val isAutoDetect: Boolean
        val addressResultLiveData: LiveData<AddressResultModel>

        fun moveToLocation(location: Location?, confirmed: Boolean)
        fun selectLocation(location: ZomatoLocation)
        fun showMessage(message: MessageData?)
        fun showAlternateMessage(message: MessageData?)
        fun showFooter(footerData: FooterData)
        fun showButton(buttonData: ButtonData?)
        fun clearLocation()
    }

    /**
     * Contract the host activity must meet; as a LocationSearchUiFactory it also creates the view
     * model in onAttach.
     */
    interface Communicator : LocationSearchUiFactory {
        fun onConfirmLocation(confirmModel: ConfirmLocationFragment.InitModel)
        fun updateAddress(footer: LocationMapFooter?)
        val searchCallbacks: SearchCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the saved state first, so a recreated fragment reads the bundle that
        // onSaveInstanceState filled with the argument keys.
        savedArguments = savedInstanceState ?: arguments
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies every argument into the saved state, so after recreation savedInstanceState
        // carries the same keys as the original arguments.
        arguments?.let { outState.putAll(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement Communicator, communicator and viewModel stay unset and
        // the first later access throws, so the host must implement it.
        if (context is Communicator) {
            communicator = context
            viewModel = communicator.createUi(arguments, this)
            // Runs the same call as clearViews straight after the view model is created.
            viewModel.dismissSuggestions()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters in case a location fetch was still pending, so LocationKit stops calling
        // back into a destroyed fragment.
        LocationKit.instance.removeLocationListener(this)
    }

    override fun isSearchEnabled(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wraps the inflater in AppTheme so the layout's themed attributes resolve against that
        // theme, whatever the host activity's theme is.
        binding = DataBindingUtil.inflate<FragmentLocationSearchBinding>(
            inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme)),
            R.layout.fragment_location_search,
            container,
            false)
        // Must run after inflation because it writes to binding.root's layout params.
        adjustHeight()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter must exist before observeViewModel registers the searchResults observer,
        // which selects rows through it.
        setupRecyclerView()
        observeViewModel()
        setupSearchBar()
        updateTitle()
    }

    override fun clearViews() {
        viewModel.dismissSuggestions()
    }

    override fun setUp() {
        // Only the first setUp call may move focus, and only if the view model reports a pending
        // request; every call still retries.
        if (!focusRequested) {
            if (viewModel.hasPendingRequest()) binding.searchBar.setEditTextFocus(true)
            focusRequested = true
        }

        viewModel.retry()
    }

    private fun updateTitle() {
        binding.header.findViewById<ZTextView>(R.id.title).text = viewModel.title
    }

    private fun observeViewModel() {
        // Hides the keyboard, then starts a location fetch, which first asks for permission if it
        // is missing.
        viewModel.clearEvent.observe(this, Observer<Void?> {
            KeyboardPadder.hideKeyboard(activity)
            fetchCurrentLocation()
        })

        // Confirms the chosen location with the host, then may also move the map pin to the
        // device's last known location.
        viewModel.confirmLocationEvent.observe(this, Observer<ConfirmLocationFragment.InitModel?> {
            it ?: return@Observer

            // Confirming a location
            communicator.onConfirmLocation(it)

            // Move pin & fetch current location as well if available
            val location = LocationKit.instance.location
            // With auto-detect off and a known location, the pin moves after 200 ms with confirmed
            // true; with auto-detect on or no location, it does not move, but setMapState still
            // receives both flags.
            val autoDetectSelected = communicator.searchCallbacks.isAutoDetect
            if (location != null) {
                (if (autoDetectSelected) null else location)?.let { location ->
                    ViewUtils.getRootHandler(binding).postDelayed({
                        // The fragment may have been detached during the 200 ms delay.
                        if (!isAdded) return@postDelayed

                        communicator.searchCallbacks.moveToLocation(location, true)
                    }, 200)
                }
            }
            viewModel.setMapState(autoDetectSelected, location != null, location)
        })

        viewModel.locationResultEvent.observe(this, Observer<Pair<ZomatoLocation, ResultType?>?> {
            it ?: return@Observer

            if (!isAdded) return@Observer

            // INTERNAL results go to selectLocation and EXTERNAL ones to onLocationSelected; a
            // null type is ignored.
            when (it.second) {
                ResultType.INTERNAL -> communicator.searchCallbacks.selectLocation(it.first)
                ResultType.EXTERNAL -> communicator.searchCallbacks.onLocationSelected(it.first)
                else -> {}
            }
        })

        viewModel.footer.observe(this, Observer<FooterData> {
            communicator.searchCallbacks.showFooter(it)
        })

        viewModel.errorMessage.observe(this, Observer<MessageData?> {
            communicator.searchCallbacks.showAlternateMessage(it)
        })

        viewModel.button.observe(this, Observer<ButtonData?> {
            communicator.searchCallbacks.showButton(it)
        })

        viewModel.headerData.observe(this, Observer<LocationMapFooter?> {
            communicator.updateAddress(it)
        })

        viewModel.addressResultEvent.observe(this, Observer<Pair<AddressResultModel, ResultType?>?> {
            if (!isAdded) return@Observer

            it ?: return@Observer

            // Only EXTERNAL address results reach the host; every other type is dropped.
            when (it.second) {
                ResultType.EXTERNAL -> {
                    communicator.searchCallbacks.onAddressSelected(it.first)
                }
                else -> {}
            }
        })

        viewModel.locationChangedEvent.observe(this, Observer<Boolean?> {
            if (!isAdded) return@Observer


            it ?: return@Observer
            // While the location changes, a progress overlay shows and the keyboard hides; false
            // hides the overlay again.
            binding.progressView.visibility = if (it) View.VISIBLE else View.GONE
            if (it) {
                KeyboardPadder.hideKeyboard(activity)
            }
        })

        viewModel.dismissEvent.observe(this, Observer<Boolean?> {
            if (!isAdded) return@Observer
            it ?: return@Observer

            // The search bar and the separator are shown in turn: true shows the bar, false hides
            // it, shows the separator and closes the keyboard.
            binding.searchBar.visibility = if (it) View.VISIBLE else View.GONE
            binding.separator.visibility = if (it) View.GONE else View.VISIBLE
            if (!it) KeyboardPadder.hideKeyboard(activity)
        })

        viewModel.messageEvent.observe(this, Observer<String?> {
            it ?: return@Observer
            if (!isAdded) return@Observer
            KeyboardPadder.hideKeyboard(activity)
            // context can be null even while isAdded is true for a moment, so the toast is skipped
            // then.
            context?.run {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        })

        viewModel.initWithLocationEvent.observe(this, Observer<Pair<ConfirmLocationFragment.InitModel?, Location?>?> {
            it ?: return@Observer

            if (!isAdded) return@Observer

            // Confirming a location
            if (it.first != null) communicator.onConfirmLocation(it.first!!) else communicator.searchCallbacks.clearLocation()

            // Move pin
            ViewUtils.getRootHandler(binding).postDelayed({
                if (!isAdded) return@postDelayed

                communicator.searchCallbacks.moveToLocation(it.second, it.first != null)
            }, 200)
        })

        // Hands a non-null load state back to the view model together with the paired int; a null
        // state is ignored.
        viewModel.loadState.observe(this, Observer<Pair<Int, LoadState?>?> {
            it?.run {
                second?.run {
                    if (!isAdded) return@Observer
                    viewModel.updateLoadState(this, first)
                }
            }
        })

        viewModel.zomatoLocationEvent.observe(this, Observer<ZomatoLocation?> {
            it?.run {
                // Pushes the chosen location into LocationKit along with the current search query.
                LocationKit.instance.updateZomatoLocationFromSource(this, null, viewModel.query)
            }
        })

        viewModel.loadingEvent.observe(this, Observer<Boolean?> {
            it?.run {
                binding.searchBar.setLoading(this)
            }
        })

        viewModel.confirmLocationWithMapEvent.observe(this, Observer<ConfirmLocationFragment.InitModel?> {
            if (!isAdded) return@Observer

            // Confirming and searching location automatically
            it?.run {
                // Stops listening before confirming, so a late location fix cannot also start
                // searchByLocation.
                LocationKit.instance.removeLocationListener(this@LocationSearchFragment)
                communicator.onConfirmLocation(this)
            }
        })

        viewModel.searchResults.observe(this, Observer<RvItem?> {
            it?.run {
                if (!isAdded) return@Observer

                adapter?.run {
                    // Finds the item by equality in the adapter's current list; indexOf gives -1
                    // when it is absent, which fails the range check, so nothing is selected.
                    val index = (this as ItemListAdapter<RvItem, *>).getItems().indexOf(it)
                    if (index in 0 until itemCount) selectItem(index)
                }
            }
        })

        viewModel.emptyMessage.observe(this, Observer<MessageData?> {
            communicator.searchCallbacks.showMessage(it)
        })

        // Address results from the host are passed back to the view model while the fragment is
        // attached.
        communicator.searchCallbacks.addressResultLiveData.observe(this, Observer<AddressResultModel?> {
            if (!isAdded) return@Observer

            it?.run {
                viewModel.onAddressResult(this)
            }
        })

        binding.header.findViewById<ZIconFontTextView>(R.id.closeButton).setBackButtonTalkbackText()
        // Closing asks the view model to go back and also clears the host's location.
        binding.header.findViewById<ZIconFontTextView>(R.id.closeButton).setOnClickListener {
            viewModel.goBack()
            communicator.searchCallbacks.clearLocation()
        }
    }

    private fun setupSearchBar() {
        binding.searchBar.setHint(viewModel.hintText)

        binding.searchBar.setOnTextChangeListener(object : VSearchBar.TextChangeListener {
            override fun onTextChangeStarted() {}
            // A cleared bar sends an empty query at once, while typed text arrives only after the
            // bar's debounce.
            override fun onTextCleared(clearedText: String) {
                viewModel.setSearchText("")
            }

            override fun onDebouncedTextChange(text: String) {
                viewModel.setSearchText(text)
            }
        })

        // A tap on the bar hands its current text to the view model's showMessage.
        binding.searchBar.setOnClickListener { viewModel.showMessage(binding.searchBar.getText()) }

        // Returning true consumes the Done action, so it only hides the keyboard and nothing else
        // handles it.
        binding.searchBar.setOnEditorActionListener { _, _, _ ->
            KeyboardPadder.hideKeyboard(activity)
            true
        }
        binding.searchBar.setImeOptions(EditorInfo.IME_ACTION_DONE)
    }

    private fun setupRecyclerView() {

        // The view model must also implement LocationSearchListener, or this cast throws.
        adapter = LocationSearchAdapter(viewModel as LocationSearchAdapter.LocationSearchListener)
        binding.recyclerView.layoutManager = DisabledAnimationsLinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Returning false lets the touch carry on to the list, so scrolling and row clicks still
        // work while the keyboard hides.
        binding.recyclerView.setOnTouchListener { _, _ ->
            KeyboardPadder.hideKeyboard(activity)
            false
        }

        viewModel.searchItems.observe(this, Observer {
            // The diff compares the adapter's current items with a copy of the new list, so later
            // changes to the view model's list do not alter what the adapter holds.
            val oldList: List<RvItem> = (adapter as ItemListAdapter<RvItem, *>?)?.getItems() ?: ArrayList()
            val newList: List<RvItem> = ArrayList(it)

            val diffResult = DiffUtil.calculateDiff(LocationDiffCallback(oldList, newList))
            adapter?.run {
                setItems(newList)
                diffResult.dispatchUpdatesTo(this)
            }

            // Posted so the scroll runs after the diff updates are laid out.
            binding.recyclerView.post { binding.recyclerView.scrollToPosition(0) }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!isAdded) return

        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // RESULT_OK retries the fetch. Other codes that LocationKit does not recognise end the
            // fetch: clear the selection, report no location and stop listening. Codes it does
            // recognise go to LocationKit.onActivityDestroyed.
            1 -> when (resultCode) {
                Activity.RESULT_OK -> fetchCurrentLocation()
                else -> {
                    if (!LocationKit.isLocationResultCode(resultCode)) {
                        scrollToSelected(false)
                        viewModel.onLocationResult(null)
                        LocationKit.instance.removeLocationListener(this)
                    } else {
                        LocationKit.instance.onActivityDestroyed()
                    }
                }
            }
            291 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // as? yields null when the extra is missing or of another type, and then the
                    // result is ignored.
                    val address = data?.getSerializableExtra("address") as? UserAddress
                    if (address != null)
                        viewModel.showUserAddress(address)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (!isAdded) return

        when (requestCode) {
            3 -> {
                // A grant logs an analytics event and retries the fetch. A denial reports no
                // location and shows the permission dialog for the first permission. Empty arrays
                // end the fetch and unregister the listener.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CleverTapHelper.pushEvent(OrderAnalyticsTracker.createCleverTapEvent("Location_Permission_Given"))
                    fetchCurrentLocation()
                } else if (permissions.isNotEmpty()) {
                    scrollToSelected(false)
                    viewModel.onLocationResult(null)
                    PermissionDialogs.requestPermission(
                        PermissionHelper.PermissionInfo(permissions[0], activity),
                        this,
                        requestCode,
                        true,
                        null)
                } else {
                    scrollToSelected(false)
                    viewModel.onLocationResult(null)
                    LocationKit.instance.removeLocationListener(this)
                }
            }
        }
    }

    /**
     * Without permission it only requests it, and the fetch starts again when a grant arrives.
     * With permission it selects the nearest row, registers this fragment and starts LocationKit
     * updates on the activity.
     */
    private fun fetchCurrentLocation() {
        if (!isAdded) return

        activity?.run {
            if (!LocationKit.isLocationPermissionGranted()) {
                PermissionHelper.requestLocationPermission(this)
            } else {
                if (LocationKit.isLocationPermissionGranted()) scrollToSelected(true)

                LocationKit.instance.addLocationListener(this@LocationSearchFragment)
                LocationKit.instance.onActivityStarted(this)
            }
        }
    }

    /**
     * Resolves the row now but selects it 300 ms later so the adapter has time to bind; a null
     * position selects nothing.
     */
    private fun scrollToSelected(findNearest: Boolean, locationId: String? = null) {
        val position: Int? = viewModel.resolveLocationId(findNearest, locationId)
        // let adapter bind a while & then select
        binding.recyclerView.postDelayed({
            position?.run {
                adapter?.selectItem(this)
            }
        }, 300)
    }

    override fun onLocationChanged(location: Location) {
        // Any fix ends listening and starts a search around it.
        searchByLocation(location)
    }

    private fun searchByLocation(location: Location) {
        LocationKit.instance.removeLocationListener(this@LocationSearchFragment)
        // Posted so the view model receives the result after the list's pending work.
        binding.recyclerView.post {
            viewModel.onLocationResult(location)
        }
    }

    override fun onAddressUpdated(error: String?) {
        // Treated as the end of a fetch: clear the selection, stop listening and report no
        // location with the flag set to true.
        scrollToSelected(false)
        LocationKit.instance.removeLocationListener(this)
        viewModel.onLocationResult(null, true)
    }

    /**
     * Disables predictive item animations for the search results list.
     */
    class DisabledAnimationsLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
        override fun supportsPredictiveItemAnimations() = false
    }

    companion object Factory {
        fun newInstance(args: Bundle?): LocationSearchFragment {
            val fragment = LocationSearchFragment()
            // args may be null; onCreate then falls back to null arguments.
            fragment.arguments = args
            return fragment
        }
    }

    private fun adjustHeight() {
        val height = getDialogHeight()
        binding.root.layoutParams.height = height
    }

    /**
     * For example, a 2000 px screen gives a height of 1600 px, truncated toward zero.
     */
    private fun getDialogHeight() : Int {
        return (ViewUtils.getScreenHeight() * 0.80f).toInt()
    }
}
