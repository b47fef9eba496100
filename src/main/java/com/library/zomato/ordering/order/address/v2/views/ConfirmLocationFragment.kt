/*
 * Builds the confirm-location screen and relays events between its view model and the host
 * activity, which must implement Communicator. The view model is built from a serialized
 * InitModel, and its form items are rendered in a RecyclerView. Outputs such as search requests,
 * results, camera moves, messages and loading state go to the Communicator or its
 * ConfirmLocationCallbacks. The callbacks' LiveData (picked location, lat-lng, button clicks,
 * current-location flags) is fed back into the view model. onAttach must set communicator before
 * onCreateView, because createViewModel reads it; the leave dialog and isSearchEnabled share
 * ignoreBackPress.
 */
package com.library.zomato.ordering.order.address.v2.views

import com.library.zomato.ordering.R
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.library.zomato.ordering.databinding.LayoutConfirmLocationBinding
import com.library.zomato.ordering.location.fragment.BaseLocationFragment
import com.library.zomato.ordering.location.model.POIData
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSelectionListener
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.confirm.AddressScreenContract
import com.library.zomato.ordering.order.address.v2.confirm.ConfirmLocationPresenter
import com.library.zomato.ordering.order.address.v2.location.LocationRepository
import com.library.zomato.ordering.order.address.v2.location.LocationRepositoryImpl
import com.library.zomato.ordering.order.address.v2.mapping.AddressViewModelImpl
import com.library.zomato.ordering.order.address.v2.mapping.AddressViewModel
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.LocationMapFooter
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.library.zomato.ordering.order.address.v2.rv.LocationSpacingDecoration
import com.library.zomato.ordering.order.address.v2.rv.a.AddressFieldRenderer
import com.library.zomato.ordering.order.address.v2.rv.a.LocationHeaderRenderer
import com.library.zomato.ordering.order.address.v2.rv.a.TagListRenderer
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.android.separatorNew.NitroZSeparator
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zdatakit.callbacks.ClickListener
import java.io.Serializable

/**
 * Overrides the BaseLocationFragment hooks: isSearchEnabled, clearViews, setUp and handleAction;
 * clearViews and setUp do nothing here.
 */
open class ConfirmLocationFragment : BaseLocationFragment() {

    private lateinit var binding: LayoutConfirmLocationBinding
    private lateinit var viewModel: AddressViewModel
    private var adapter: UniversalAdapter? = null
    /**
     * Created once in onStart when an activity is present, then attached on every start and
     * detached on every stop.
     */
    private var locationHelper: KeyboardPadder? = null
    /**
     * Set only in onAttach when the host implements Communicator; otherwise this lateinit stays
     * unset and the first read, in createViewModel, throws.
     */
    private lateinit var communicator: Communicator
    /**
     * Set by the leave dialog's confirm button and cleared by the next isSearchEnabled call, so it
     * covers exactly one check.
     */
    private var ignoreBackPress: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating through a clone of the inflater wrapped in AppTheme makes the layout resolve
        // that theme's attributes rather than the host's.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.AppTheme)
        val clonedInflater = inflater.cloneInContext(contextThemeWrapper)
        binding = LayoutConfirmLocationBinding.bind(clonedInflater.inflate(R.layout.layout_confirm_location, container, false))
        // After recreation the saved bundle holds a copy of the arguments (see
        // onSaveInstanceState), so "init_model" is found on either path.
        viewModel = createViewModel(savedInstanceState ?: arguments)
        // Binding expressions that read view model LiveData follow the view lifecycle, not the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewmodel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the adapter exists; a fieldsEnabled emission at this point finds adapter
        // null and is skipped, and setupRecyclerView fills the items itself.
        observeViewModel()
        applyCornerRadii()
        setupRecyclerView()
        setupRefreshListener()
    }

    private fun applyCornerRadii() {
        // Taking corner radii and applying them.
        val huge = ResourceUtils.getDimension(R.dimen.corner_radius_huge)
        val small = ResourceUtils.getDimension(R.dimen.corner_radius)

        // Rounds the shimmer placeholder lines: the first three use the large radius and the last
        // uses the standard one.
        ViewBindings.setRoundedClip(binding.shimmerView.findViewById(R.id.itemLine6), huge)
        ViewBindings.setRoundedClip(binding.shimmerView.findViewById(R.id.itemLine7), huge)
        ViewBindings.setRoundedClip(binding.shimmerView.findViewById(R.id.itemLine8), huge)
        ViewBindings.setRoundedClip(binding.shimmerView.findViewById(R.id.itemLine9), small)
    }

    private fun setupRefreshListener() {
        // observing refresh click
        binding.noContentView.setOnRefreshClickListener(object : ClickListener {
            override fun onClick(view: View?) {
                viewModel.refresh()
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Communicator) {
            communicator = context
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Spacing uses the side padding horizontally and the 16-unit vertical padding.
        val itemDecoration = LocationSpacingDecoration(
            ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding),
            ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_16))
        recyclerView.addItemDecoration(itemDecoration)
        // Items are filled before the adapter is attached, so the first layout already shows the
        // view model's rows.
        adapter = UniversalAdapter(createAdapterItems())
        updateAdapterData()
        recyclerView.adapter = adapter
    }

    /**
     * These three renderers draw the items returned by viewModel.getRvItems(); two also get the
     * view lifecycle owner so they can observe LiveData themselves.
     */
    private fun createAdapterItems(): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        return listOf(
            LocationHeaderRenderer(viewModel, viewLifecycleOwner),
            AddressFieldRenderer(viewModel),
            TagListRenderer(viewModel, viewLifecycleOwner))
    }

    private fun observeViewModel() {
        // The shared header is shown without its close button; its title comes from updateHeader.
        binding.header?.visibility = View.VISIBLE
        binding.header?.findViewById<ZIconFontTextView>(R.id.closeButton)?.visibility = View.GONE

        // Two sources feed the header title, this one and the callbacks' footer() further down;
        // whichever emits last wins.
        viewModel.footer.observe(viewLifecycleOwner, object : Observer<FooterData> {
            override fun onChanged(footerData: FooterData) {
                updateHeader(footerData)
            }
        })

        viewModel.searchEvents.observe(viewLifecycleOwner, object : Observer<LocationSearchActivityStarterConfig?> {
            override fun onChanged(model: LocationSearchActivityStarterConfig?) {
                if (model != null) {
                    communicator.startLocationSearch(model)
                }
            }
        })

        viewModel.addressResultEvents.observe(viewLifecycleOwner, object : Observer<AddressResultModel?> {
            override fun onChanged(resultModel: AddressResultModel?) {
                if (resultModel != null) {
                    communicator.getConfirmCallbacks()?.onAddressSelected(resultModel)
                }
            }
        })

        // Any non-null value rebuilds the list items; true also reports location state 3 to the
        // host, while title changes below report 1 or 2.
        viewModel.fieldsEnabled.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(loadingComplete: Boolean?) {
                if (loadingComplete != null) {
                    updateAdapterData()
                    if (loadingComplete) {
                        communicator.setLocationState(3)
                    }
                }
            }
        })

        viewModel.locationEvents.observe(viewLifecycleOwner, object : Observer<ZomatoLocation?> {
            override fun onChanged(location: ZomatoLocation?) {
                if (location != null) {
                    communicator.getConfirmCallbacks()?.onLocationSelected(location)
                }
            }
        })

        viewModel.mapCenter.observe(viewLifecycleOwner, object : Observer<LatLng?> {
            override fun onChanged(latLng: LatLng?) {
                if (latLng != null) {
                    communicator.getConfirmCallbacks()?.moveCamera(latLng)
                }
            }
        })

        // Null lists and messages are passed on as-is, so the callback implementations receive
        // null and must handle it.
        viewModel.poiList.observe(viewLifecycleOwner, object : Observer<List<POIData>?> {
            override fun onChanged(poiDatas: List<POIData>?) {
                communicator.getConfirmCallbacks()?.showPoiList(poiDatas)
            }
        })

        viewModel.topMessage.observe(viewLifecycleOwner, object : Observer<MessageData?> {
            override fun onChanged(messageData: MessageData?) {
                communicator.getConfirmCallbacks()?.showMessage(messageData)
            }
        })

        viewModel.bottomMessage.observe(viewLifecycleOwner, object : Observer<MessageData?> {
            override fun onChanged(alternateMessageData: MessageData?) {
                communicator.getConfirmCallbacks()?.showAlternateMessage(alternateMessageData)
            }
        })

        // for showing toast whenever some event occurs
        viewModel.errorMessages.observe(viewLifecycleOwner, object : Observer<String?> {
            // Null is ignored. The observer also returns early when the fragment is no longer
            // added, because activity and context may then be gone. Otherwise it hides the
            // keyboard and shows a short toast.
            override fun onChanged(text: String?) {
                if (text != null) {
                    if (!isAdded) {
                        return
                    }
                    KeyboardPadder.hideKeyboard(activity)
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                }
            }
        })

        // for showing search view
        viewModel.addressSearchEvents.observe(viewLifecycleOwner, object : Observer<LocationSearchActivityStarterConfig> {
            override fun onChanged(searchConfig: LocationSearchActivityStarterConfig) {
                communicator.showLocationSearch(searchConfig)
            }
        })

        // The pair holds the dialog title first and the message second. The positive button is
        // labeled "no" and only dismisses. The negative button, labeled "yes", cancels the dialog
        // and arms ignoreBackPress. It then triggers a back press, so the next isSearchEnabled
        // check returns false.
        viewModel.alertEvents.observe(viewLifecycleOwner, object : Observer<Pair<String, String>?> {
            override fun onChanged(titleMessage: Pair<String, String>?) {
                if (titleMessage != null) {
                    val contextThemeWrapper = ContextThemeWrapper(activity, R.style.AppTheme)
                    CustomDialog.Builder(contextThemeWrapper)
                        .setTitle(titleMessage.first)
                        .setMessage(titleMessage.second)
                        .setPositiveTextRes(R.string.no)
                        .setNegativeTextRes(R.string.yes)
                        .setListener(object : CustomDialog.DialogListener {
                            override fun onPositive(zCustomDialog: CustomDialog) {
                                zCustomDialog.dismiss()
                            }

                            override fun onNegative(zCustomDialog: CustomDialog) {
                                zCustomDialog.cancel()
                                ignoreBackPress = true
                                activity?.onBackPressed()
                            }
                        })
                        .show()
                        .setCancelable(false)
                }
            }
        })

        // The payload carries nothing; each emission only asks the callbacks to refresh.
        viewModel.dismissEvents.observe(viewLifecycleOwner, object : Observer<Void?> {
            override fun onChanged(aVoid: Void?) {
                communicator.getConfirmCallbacks()?.refresh()
            }
        })

        viewModel.loading.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(isLoading: Boolean?) {
                // A null value counts as not loading.
                communicator.setLoading(isLoading == true)
            }
        })

        // region communicator view events

        communicator.getConfirmCallbacks()?.zomatoLocationData()?.observe(viewLifecycleOwner, object : Observer<ZomatoLocation?> {
            override fun onChanged(location: ZomatoLocation?) {
                if (location != null) {
                    viewModel.onLocationSelected(location)
                }
            }
        })

        communicator.getConfirmCallbacks()?.footer()?.observe(viewLifecycleOwner, object : Observer<FooterData> {
            override fun onChanged(footerData: FooterData) {
                updateHeader(footerData)
            }
        })

        communicator.getConfirmCallbacks()?.button()?.observe(viewLifecycleOwner, object : Observer<ButtonData?> {
            override fun onChanged(buttonData: ButtonData?) {
                viewModel.onButtonClicked(buttonData)
            }
        })

        communicator.getConfirmCallbacks()?.latLngData()?.observe(viewLifecycleOwner, object : Observer<LatLng?> {
            override fun onChanged(latLng: LatLng?) {
                if (latLng != null) {
                    viewModel.onLatLngChanged(latLng)
                }
            }
        })

        communicator.getConfirmCallbacks()?.locationFlagData()?.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(data: Boolean?) {
                // Only an explicit true starts the current-location flow; false and null are
                // ignored.
                if (data == true) {
                    viewModel.onUseCurrentLocation()
                }
            }
        })

        communicator.getConfirmCallbacks()?.cancelData()?.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(data: Boolean?) {
                // A null or false value turns loading off.
                viewModel.setLoading(data == true)
            }
        })

        communicator.getConfirmCallbacks()?.locationResultData()?.observe(viewLifecycleOwner, object : Observer<Pair<Location?, Boolean>?> {
            override fun onChanged(data: Pair<Location?, Boolean>?) {
                // The pair's location and flag are not read; any emission, even null, triggers
                // onCurrentLocationClicked.
                viewModel.onCurrentLocationClicked()
            }
        })

        communicator.getConfirmCallbacks()?.messageData()?.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(data: String?) {
                if (data != null) {
                    viewModel.logEvent(data)
                }
            }
        })

        // Together with the observer on addressLiveData below, this makes a round trip: the view
        // model pushes the map footer to the host, and footer clicks come back through
        // onFooterClicked.
        viewModel.mapFooter.observe(viewLifecycleOwner, object : Observer<LocationMapFooter?> {
            override fun onChanged(mapFooterModel: LocationMapFooter?) {
                communicator.updateAddress(mapFooterModel)
            }
        })

        viewModel.locationPrompt.observe(viewLifecycleOwner, object : Observer<UpdateLocationPromptFragment.LocationPromptInitModel?> {
            override fun onChanged(locationPromptInitModel: UpdateLocationPromptFragment.LocationPromptInitModel?) {
                if (locationPromptInitModel != null) {
                    communicator.showLocationPrompt(locationPromptInitModel)
                }
            }
        })

        viewModel.title.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(state: String?) {
                // A title of null or "" reports state 1 and any other text reports 2; for example,
                // "Home" gives 2.
                communicator.setLocationState(if (TextUtils.isEmpty(state)) 1 else 2)
            }
        })

        communicator.addressLiveData.observe(viewLifecycleOwner, object : Observer<LocationMapFooter>{
            override fun onChanged(t: LocationMapFooter) {
                viewModel.onFooterClicked(t)
            }
        })
    }

    /**
     * An empty title hides the separator but leaves the previous title text in place; a non-empty
     * title replaces the text and shows the separator.
     */
    private fun updateHeader(data: FooterData) {
        if (TextUtils.isEmpty(data.title)) {
            binding.header.findViewById<NitroZSeparator>(R.id.locationHeaderSeperator).visibility = View.GONE
        } else {
            binding.header.findViewById<ZTextView>(R.id.title).text = data.title
            binding.header.findViewById<NitroZSeparator>(R.id.locationHeaderSeperator).visibility = View.VISIBLE
        }
    }

    private fun updateAdapterData() {
        // Safe call: does nothing until setupRecyclerView has created the adapter.
        adapter?.setItems(viewModel.getRvItems())
    }

    override fun onStart() {
        super.onStart()
        val view = binding.root

        // The padder is bound to the first root view it sees and is not recreated on later starts.
        if (activity != null && locationHelper == null) {
            locationHelper = KeyboardPadder(activity!!, view)
        }
        locationHelper?.attach()
    }

    override fun onStop() {
        super.onStop()
        if (locationHelper != null) {
            locationHelper!!.detach()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the arguments, including "init_model", into the saved state so the
        // savedInstanceState ?: arguments lookup succeeds after recreation.
        outState.putAll(arguments)
    }

    /**
     * A new presenter and factory are built on every call. ViewModelProvider uses the factory only
     * when no AddressViewModelImpl is already stored for this fragment, so after recreation the
     * existing view model, with its first presenter, is returned.
     */
    protected fun createViewModel(savedInstanceState: Bundle?): AddressViewModel {
        val initModel = extractInitModel(savedInstanceState)
        val locationRepository: LocationRepository = LocationRepositoryImpl()

        val presenter: AddressScreenContract = ConfirmLocationPresenter(initModel, locationRepository,
                                                                            communicator.getLocationSelectionListener())
        val factory: ViewModelProvider.Factory = AddressViewModelImpl.Factory(presenter)
        return ViewModelProvider(this, factory).get(AddressViewModelImpl::class.java)
    }

    /**
     * The cast fails when the bundle is null or lacks "init_model", so the fragment must be
     * created through newInstance.
     */
    private fun extractInitModel(savedInstanceState: Bundle?): InitModel {
        val initModel = savedInstanceState?.getSerializable("init_model")
        return initModel as InitModel
    }

    /**
     * Returns false once right after the leave dialog is confirmed. Otherwise it returns whether
     * the view model holds an unsaved address.
     */
    override fun isSearchEnabled(): Boolean {
        val result: Boolean
        if (ignoreBackPress) {
            // a confirmed leave dialog lets the next back press through once
            ignoreBackPress = false
            result = false
        } else {
            result = viewModel.hasUnsavedAddress()
        }
        return result
    }

    override fun clearViews() {
        // no-op
    }

    override fun setUp() {
        // no-op
    }

    /**
     * Handles "goto_current_location" by refreshing the callbacks and "confirm_location" by
     * confirming in the view model, returning true for both. Null data or any other type returns
     * false.
     */
    override fun handleAction(data: ActionItemData?, isDeeplink: Boolean): Boolean {
        if ("goto_current_location" == data?.actionType) {
            communicator.getConfirmCallbacks()?.refresh()
            return true
        } else if ("confirm_location" == data?.actionType) {
            viewModel.onConfirmClicked()
            return true
        }
        return false
    }

    /**
     * Contract the host activity must implement; every outgoing screen event and the map-side
     * callbacks pass through it.
     */
    interface Communicator {
        fun startLocationSearch(starterConfig: LocationSearchActivityStarterConfig?)
        fun showLocationSearch(starterConfig: LocationSearchActivityStarterConfig?)
        fun setLoading(isLoading: Boolean)
        /**
         * Receives 1 for an empty title, 2 for a non-empty title, and 3 when fields become
         * enabled.
         */
        fun setLocationState(locationState: Int)
        /**
         * May return null, in which case calls made through it are skipped and callback streams
         * are not observed.
         */
        fun getConfirmCallbacks(): ConfirmLocationCallbacks?
        fun getLocationSelectionListener(): com.library.zomato.ordering.location.callback.LocationSelectionListener?
        fun updateAddress(mapFooterModel: LocationMapFooter?)
        fun showLocationPrompt(locationPromptInitModel: UpdateLocationPromptFragment.LocationPromptInitModel?)
        /**
         * Footer clicks from the host; each value is passed to viewModel.onFooterClicked.
         */
        val addressLiveData: LiveData<LocationMapFooter>
    }

    /**
     * Map-side counterpart: its LiveData methods are inputs observed by this fragment and fed into
     * the view model, while its plain methods receive view model output.
     */
    interface ConfirmLocationCallbacks : LocationSelectionListener {

        fun footer(): LiveData<FooterData>
        fun button(): LiveData<ButtonData>
        fun refresh()

        fun showPoiList(pois: List<POIData>?)
        fun showMessage(messageData: MessageData?)
        fun moveCamera(latLng: LatLng)
        fun showAlternateMessage(alternateMessageData: MessageData?)
        fun locationFlagData(): LiveData<Boolean>
        fun latLngData(): LiveData<LatLng>
        fun zomatoLocationData(): LiveData<ZomatoLocation?>
        fun locationResultData(): LiveData<Pair<Location?, Boolean>?>
        fun messageData(): LiveData<String>
        fun cancelData(): LiveData<Boolean>
    }

    /**
     * Serializable so it can be stored in the arguments bundle and restored from saved state;
     * locationType is the only mutable field.
     */
    class InitModel(val starterConfig: LocationSearchActivityStarterConfig,
                    val isAddressFlow: Boolean = false,
                    var locationType: String? = null
    ) : Serializable

    companion object {
        /**
         * Stores the model under "init_model", the same key extractInitModel reads back.
         */
        fun newInstance(initModel: InitModel): ConfirmLocationFragment {
            val fragment = ConfirmLocationFragment()
            val args = Bundle()
            args.putSerializable("init_model", initModel)
            fragment.arguments = args
            return fragment
        }
    }
}
