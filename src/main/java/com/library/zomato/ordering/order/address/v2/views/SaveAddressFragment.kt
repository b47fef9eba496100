/*
 * Shows an address form whose view model, built from the "config" bundle entry, supplies recycler
 * rows, the header title, toasts, alerts and location prompts. The fragment draws these and passes
 * search, prompt, close and chosen-address requests to its host through Communicator. The host
 * context is expected to implement Communicator, because createViewModel and the observers read it
 * from onCreateView onward. Setup runs in order: onAttach, then onCreateView builds the binding
 * and view model, then onViewCreated wires the observers, recycler, header and location listening.
 * One device location fix is handed to the view model, and the root height follows the host's
 * progress signal.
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
import com.library.zomato.ordering.databinding.LayoutSaveAddressBinding
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.LocationListener2
import com.library.zomato.ordering.location.fragment.BaseLocationFragment
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSelectionListener
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment.LocationPromptInitModel
import com.library.zomato.ordering.order.address.v2.confirm.AddressFormViewModel
import com.library.zomato.ordering.order.address.v2.mapping.AddressTagListViewModel
import com.library.zomato.ordering.order.address.v2.mapping.AddressTextViewModel
import com.library.zomato.ordering.order.address.v2.mapping.AddressViewContract
import com.library.zomato.ordering.order.address.v2.mapping.AddressViewModel2
import com.library.zomato.ordering.order.address.v2.mapping.LocationHeaderViewModel
import com.library.zomato.ordering.order.address.v2.rv.a.AddressFieldRenderer
import com.library.zomato.ordering.order.address.v2.rv.a.LocationHeaderRenderer
import com.library.zomato.ordering.order.address.v2.rv.a.TagListRenderer
import com.zomato.commons.common.EventObserver
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.separatorNew.NitroZSeparator
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

open class SaveAddressFragment : BaseLocationFragment(), LocationListener2 {

  /**
   * Host-side hooks; onAttach stores the context here only when it implements this interface.
   */
  interface Communicator {
    fun isOrderLocation(): Boolean
    fun showLocationPrompt(locationPromptInitModel: LocationPromptInitModel?)
    fun startLocationSearch(config: LocationSearchActivityStarterConfig?)
    fun setActionHandled(handled: Boolean)
    fun closeScreen()
    fun getSaveAddressCallbacks(): SaveAddressCallbacks?
    fun getLocationSelectionListener(): com.library.zomato.ordering.location.callback.LocationSelectionListener?
  }

  private lateinit var binding: LayoutSaveAddressBinding
  private lateinit var viewmodel: AddressViewContract
  private lateinit var communicator: Communicator
  private var adapter: UniversalAdapter? = null
  private var keyboardPadder: KeyboardPadder? = null
  /**
   * One-shot flag read by isSearchEnabled: a true value turns search off for a single call and is
   * then cleared.
   */
  private var skipSearchCheck = false
  /**
   * Last progress value applied, so the height changes only when progress flips between true and
   * false.
   */
  private var toggleState = false

  /**
   * Host selection listener that also exposes progress; true expands the root to maxHeight and
   * false shrinks it back to its content.
   */
  interface SaveAddressCallbacks : LocationSelectionListener {
    fun progress(): LiveData<Boolean>
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? { // Create themed context
    // The cloned inflater below inflates the layout under AppTheme rather than the activity's own
    // theme.
    val localeSpecificContext: Context = ContextThemeWrapper(activity, R.style.AppTheme)
    // Inflate view for our localeSpecificContext
    val localeSpecificInflater: LayoutInflater = inflater.cloneInContext(localeSpecificContext)
    binding =
        LayoutSaveAddressBinding.bind(localeSpecificInflater.inflate(R.layout.layout_save_address, container, false))
    // A restored state bundle is used when present; onSaveInstanceState copies the arguments into
    // it, so both carry the same "config" entry.
    viewmodel = createViewModel(if (savedInstanceState == null) arguments else savedInstanceState)
    binding.lifecycleOwner = this
    binding.viewmodel = viewmodel

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setUpViewModelObservers()
    setUpRecyclerView()
    setUpHeader()
    observeLocation()
  }

  /**
   * Listening starts only when permission is granted and location services are on; otherwise
   * onLocationChanged is never called and the view model gets no fix.
   */
  private fun observeLocation() {
    if (LocationKit.isLocationPermissionGranted() && LocationKit.isLocationEnabled()) {
      activity?.let {
        LocationKit.instance.addLocationListener(this)
        LocationKit.instance.onActivityStarted(it)
      }
    }
  }
  /**
   * Posted so it runs after layout, once measuredHeight values are set. The height is
   * relativeLayout plus buttonLayout, capped at maxHeight: with a 2000 px screen the cap is 1800,
   * so a sum of 1900 is clamped to 1800 while 1200 stays 1200.
   */
  private fun adjustHeight() {
    binding.root.post {
      var rvHeight = 0
      for (i in 0 until binding.recyclerView.childCount) {
        val child = binding.recyclerView.getChildAt(i) ?: continue
        rvHeight += child.measuredHeight
      }
      val h = binding.relativeLayout.measuredHeight + binding.buttonLayout.measuredHeight
      val max = maxHeight()
      if (h > max) {
        ViewUtils.setViewHeight(binding.root, max)
      } else {
        ViewUtils.setViewHeight(binding.root, h)
      }
    }
  }

  /**
   * Ninety percent of the screen height, truncated: 1999 px gives 1799.
   */
  private fun maxHeight(): Int {
    return (ViewUtils.getScreenHeight() * 0.9f).toInt()
  }

  private fun setUpHeader() {
    binding.header.findViewById<ZIconFontTextView>(R.id.closeButton).setOnClickListener { communicator.closeScreen() }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is Communicator) {
      communicator = context
    }
  }

  private fun setUpRecyclerView() {
    binding.recyclerView.layoutManager = LinearLayoutManager(context)
    adapter = UniversalAdapter(createRenderers())
    // Items are set before the adapter is attached, so the first layout already has rows.
    populateAdapter()
    binding.recyclerView.adapter = adapter
  }

  private fun populateAdapter() {
    adapter?.setItems(viewmodel.getRvItems())
  }

  /**
   * The view model is cast to each renderer's interface, so the AddressViewModel2 instance has to
   * implement all three; a mismatch throws ClassCastException here.
   */
  private fun createRenderers(): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
    val headerRenderer = LocationHeaderRenderer(viewmodel as LocationHeaderViewModel, this)
    val addressFieldRenderer =
        AddressFieldRenderer(viewmodel as AddressTextViewModel.Interaction)
    val tagListRenderer =
        TagListRenderer(viewmodel as AddressTagListViewModel.Interaction, this)
    return listOf(headerRenderer, addressFieldRenderer, tagListRenderer)
  }

  private fun setUpViewModelObservers() {
    val header: View? = binding.header
    header?.visibility = View.VISIBLE

    // Scrolls so the selected tag's adapter position sits at the top edge, offset 0.
    viewmodel.selectedTagData.observe(this) { integer ->
      if (integer != null) {
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
        layoutManager?.scrollToPositionWithOffset(integer, 0)
      }
    }
    // A non-empty title is shown along with the separator; a null or empty one only hides the
    // separator and leaves the earlier title text in place.
    viewmodel.toolbarTitleData.observe(this) { text ->
      if (!TextUtils.isEmpty(text)) {
        binding.header.findViewById<ZTextView>(R.id.title).text = text
        binding.header.findViewById<NitroZSeparator>(R.id.locationHeaderSeperator).visibility = View.VISIBLE
      } else {
        binding.header.findViewById<NitroZSeparator>(R.id.locationHeaderSeperator).visibility = View.GONE
      }
    }
    viewmodel.locationSearchEvents.observe(this) { config ->
      if (config != null) {
        communicator.startLocationSearch(config)
      }
    }
    viewmodel.locationText.observe(this) { text ->
      if (text != null) {
        if (!isAdded) return@observe
        KeyboardPadder.hideKeyboard(activity)
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
      }
    }

    viewmodel.addressResultEvents.observe(this) { addressResultModel ->
      if (addressResultModel != null) {
        communicator.getSaveAddressCallbacks()?.onAddressSelected(addressResultModel)
      }
    }

    // Only "alert" and "show_bottom_prompt" are acted on, and only when the data has the expected
    // type; any other action is still reported to the host as handled.
    viewmodel.actionEvents.observe(this, EventObserver {
      if (!isAdded) return@EventObserver
      when (it.actionType) {
        "alert" -> (it.actionData as? AlertActionData)?.let {
          handleAlert(it)
        }
        "show_bottom_prompt" -> (it.actionData as? ZomatoLocation.LocationPrompt)?.let {
          handleLocationPrompt(it)
        }
      }
      communicator.setActionHandled(true)
    })

    // Any emission closes the screen after hiding the keyboard, but only while the fragment is
    // still added.
    viewmodel.getDismissLiveData().observe(this) {
      if (!isAdded) return@observe
      KeyboardPadder.hideKeyboard(activity)
      communicator.closeScreen()
    }

    // Runs only if the host supplies callbacks. toggleState starts false, so an initial false
    // changes nothing; a true sets maxHeight, and the next false posts adjustHeight to shrink.
    communicator.getSaveAddressCallbacks()?.progress()?.observe(this, Observer {
      if (toggleState != it) {
        toggleState = it
        if (it == true) {
          ViewUtils.setViewHeight(binding.root, maxHeight())
        } else {
          adjustHeight()
        }
      }
    })
  }

  /**
   * Builds a dialog that cannot be cancelled. The positive text falls back to the OK string, and a
   * negative button is added only when a negative item exists. Each button sends its item's type
   * to onActionClicked, with true for positive and false for negative, then dismisses the dialog.
   */
  private fun handleAlert(
      alertData: AlertActionData) {
    if (context != null) {
      val builder =
          CustomDialog.Builder(ContextThemeWrapper(activity, R.style.AppTheme))
      builder.setMessage(alertData.message).setTitle(alertData.title)
          .setPositiveText(alertData.postivedialogActionItem?.text
                  ?: ResourceUtils.getString(R.string.small_ok))
      alertData.negativedialogActionItem?.let {
        builder.setNegativeText(alertData.negativedialogActionItem?.text
                ?: ResourceUtils.getString(R.string.cancel))
      }
      builder.setListener(object: CustomDialog.DialogListener {
            override fun onPositive(zCustomDialog: CustomDialog) {
              viewmodel
                      .onActionClicked(alertData.postivedialogActionItem?.type, true)
              zCustomDialog.dismiss()
            }

            override fun onNegative(zCustomDialog: CustomDialog) {
              viewmodel
                      .onActionClicked(alertData.negativedialogActionItem?.type, false)
              zCustomDialog.dismiss()
            }
          })
      builder.show().setCancelable(false)
    }
  }

  /**
   * A null data object passes a null action type to the view model.
   */
  override fun handleAction(data: ActionItemData?, isPrimary: Boolean): Boolean {
    return viewmodel.onActionClicked(data?.actionType, isPrimary)
  }

  /**
   * Copies the prompt into the init model, giving the title and subtitle their own text sizes and
   * color resources, and lets the host display it.
   */
  private fun handleLocationPrompt(it: ZomatoLocation.LocationPrompt) {
    var initModel = LocationPromptInitModel(
        it.url,
        it.primaryButton,
        it.secondaryButton,
        ZTextData.create(
            26,
            it.title,
            colorResId = R.color.sushi_grey_900
        ),
        ZTextData.create(
            23,
            it.subtitle,
            colorResId = R.color.sushi_grey_600
        ),
        it.type,
        it.orientation
    )
    communicator.showLocationPrompt(initModel)
  }

  /**
   * A new KeyboardPadder is created and attached on each start, and onStop detaches it, so each
   * visible period gets one attach and one detach.
   */
  override fun onStart() {
    super.onStart()
    val root = binding.root
    if (activity != null) {
      keyboardPadder = KeyboardPadder(activity!!, root)
    }
    keyboardPadder?.attach()
  }

  override fun onStop() {
    super.onStop()
    keyboardPadder?.detach()
  }


  /**
   * Copying the arguments keeps "config" available to createViewModel after the fragment is
   * recreated.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putAll(arguments)
  }

  /**
   * Needs a "config" entry of type LocationSearchActivityStarterConfig; the cast is non-null, so a
   * missing entry throws. The factory is used only when no AddressViewModel2 is already stored for
   * this fragment.
   */
  protected fun createViewModel(data: Bundle?): AddressViewContract {
    return ViewModelProvider(this, AddressViewModel2.AddressViewModelFactory(AddressFormViewModel(
            data?.getSerializable("config") as LocationSearchActivityStarterConfig,
            communicator.getLocationSelectionListener(),
            communicator.isOrderLocation()))).get(
        AddressViewModel2::class.java)
  }

  override fun setUp() {

  }

  companion object {
    /**
     * The extras should carry the "config" entry that createViewModel reads.
     */
    fun newInstance(extras: Bundle): SaveAddressFragment {
      val addressFormFragment = SaveAddressFragment()
      addressFormFragment.arguments = extras
      return addressFormFragment
    }
  }

  /**
   * Unless the one-shot flag is set, search is enabled only while the view model reports the
   * address as editable.
   */
  override fun isSearchEnabled(): Boolean {
    return if (skipSearchCheck) {
      skipSearchCheck = false
      false
    } else viewmodel.isAddressEditable
  }

  override fun clearViews() {
  }

  /**
   * The listener is removed before forwarding, so only the first fix reaches the view model.
   */
  override fun onLocationChanged(location: Location) {
    LocationKit.instance.removeLocationListener(this)
    viewmodel.onLocationReceived(location)
  }

  /**
   * An address update also ends listening, without passing anything on.
   */
  override fun onAddressUpdated(address: String?) {
    LocationKit.instance.removeLocationListener(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
