/*
 * Builds the view holders for the location search list. It picks a layout and a view model for
 * each row type code from LocationSearchRvData and routes taps to the LocationSearchListener. Each
 * holder gets one view model, made when the holder is created. Its click callbacks read the data
 * the holder is bound to at tap time, so one holder can serve many rows as the list scrolls. Rows
 * are swapped in through setItems, which sends no notify, so the caller must dispatch a diff such
 * as LocationDiffCallback afterwards.
 */
package com.library.zomato.ordering.location.search.recyclerview

import com.library.zomato.ordering.R
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import com.library.zomato.ordering.databinding.LocationItemAddAddressBinding
import com.library.zomato.ordering.databinding.LocationItemCurrentLocationBinding
import com.library.zomato.ordering.databinding.LocationItemErrorBinding
import com.library.zomato.ordering.databinding.LocationItemLocationBinding
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.AddAddressItemViewModel
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationItemViewModel
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.ErrorItemViewModel
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemViewModel
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.location.search.recyclerview.data.LocationSearchRvData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.binding.HeaderLayoutBinding
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.nitro.section.model.SectionItemData
import com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel
import com.zomato.ui.android.overlay.NitroOverlayHolder
import com.zomato.ui.lib.utils.getPrimaryTextColor
import com.zomato.zdatakit.accessibility.setTalkbackText

class LocationSearchAdapter(val interactionListener: LocationSearchListener) : ItemAdapter<RvItem>() {

    /**
     * Taps on the current-location, add-address and location rows end in one of these calls.
     * Header, error and loader rows report nothing.
     */
    interface LocationSearchListener : AdapterListener {
        /**
         * Called only for a row whose zomatoLocation and identifier are both non-null, with that
         * identifier passed as the second argument.
         */
        fun onLocationSelected(item: LocationItemData, identifier: String)
        fun onCurrentLocationClicked()
        fun onAddAddressClicked()
        fun onLocationEdit(item: LocationItemData)
        fun onLocationDelete(item: LocationItemData)
    }

    /**
     * The viewType is one of the codes in LocationSearchRvData. Any other value gets a bare empty
     * View with no view model, so that row renders blank.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *> {
        return when (viewType) {
            LocationSearchRvData.NO_RESULT_MSG -> createErrorViewHolder(parent)
            LocationSearchRvData.CURRENT_LOCATION -> createCurrentLocationViewHolder(parent)
            LocationSearchRvData.ADD_ADDRESS -> createAddAddressViewHolder(parent)
            LocationSearchRvData.SECTION_HEADER -> createSectionHeaderViewHolder(parent)
            LocationSearchRvData.LOCATION_ITEM -> createLocationItemViewHolder(parent)
            LocationSearchRvData.LOADER -> createLoaderViewHolder(parent)
            else -> BindingViewHolder<Any, ItemViewModel<Any>>(View(parent.context), null)
        }
    }

    /**
     * Puts in the new rows without a notify: the caller dispatches its own diff of old and new.
     */
    fun setItems(newItems: List<RvItem>) {
        // The items list is changed in place, not replaced. Until the caller dispatches its diff,
        // the adapter already holds the new rows while the RecyclerView still shows the old ones.
        items.clear()
        items.addAll(newItems)
    }

    /**
     * Binds the row at index again, so it shows the state its data now holds (a location being
     * fetched, a result picked).
     */
    fun selectItem(index: Int) {
        notifyItemChanged(index)
    }

    private fun createLoaderViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {
        return NitroOverlayHolder(parent.context, 1)
    }

    private fun createAddAddressViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.location_item_add_address, parent, false)
        // This listener takes no row data, so every add-address row triggers the same listener
        // call.
        val viewModel = AddAddressItemViewModel(View.OnClickListener {
            interactionListener.onAddAddressClicked()
        })
        val binding = LocationItemAddAddressBinding.bind(view)
        binding.viewmodel = viewModel
        return BindingViewHolder(binding, viewModel)
    }

    private fun createCurrentLocationViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.location_item_current_location, parent, false)
        // Like add-address, this tap does not depend on the bound data, so the subtitle and
        // loading state play no part in it.
        val viewModel = CurrentLocationItemViewModel(View.OnClickListener {
            interactionListener.onCurrentLocationClicked()
        })
        val binding = LocationItemCurrentLocationBinding.bind(view)
        binding.viewmodel = viewModel
        return BindingViewHolder(binding, viewModel)
    }

    private fun createSectionHeaderViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_header_layout, parent, false)
        // The header has side padding and top padding from nitro_padding_8, and no bottom padding.
        // The sidePadding getter reads the resource again on each call.
        view.setPadding(sidePadding, ResourceUtils.getDimensionPixelSize(R.dimen.nitro_padding_8), sidePadding, 0)
        val viewModel = SectionHeaderViewModel<SectionItemData>()
        val binding = HeaderLayoutBinding.bind(view)
        binding.subtitle.setTextViewType(25)
        // This styling is set once per holder, so every header later bound to this holder shares
        // the same subtitle text type and primary text colour.
        binding.subtitle.setTextColor(parent.context.getPrimaryTextColor())
        binding.item = viewModel
        return BindingViewHolder(binding, viewModel)
    }

    private fun createLocationItemViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {
        val binding = LocationItemLocationBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.location_item_location, parent, false)
        )
        // The closures below read viewModel.data when they run, not now. A tap therefore acts on
        // whichever row the holder currently shows.
        val viewModel = LocationItemViewModel()
        viewModel.setClickListener(View.OnClickListener {
            // If either field is null, the tap is dropped with no callback. The !! cannot fail
            // here, because takeIf has just checked that identifier is non-null on the same
            // object.
            viewModel.data
                .takeIf { it.zomatoLocation != null && it.identifier != null }
                ?.apply { interactionListener.onLocationSelected(this, identifier!!) }
        })
        binding.viewmodel = viewModel
        val viewHolder = BindingViewHolder(binding, viewModel)
        // This reads locationData each time it is called, so it reflects the item currently bound.
        // An address id of 0 marks a saved location rather than an address
        fun isAddress() = viewModel.data?.zomatoLocation?.addressId != 0

        // The talkback text and the delete prompt both depend on isAddress, which is recomputed
        // whenever the holder is rebound or the delete prompt is shown.
        binding.edit.setTalkbackText(ResourceUtils.getString(if(isAddress()) {R.string.accessibility_location_address_action } else {R.string.accessibility_location_saved_action }))
        // When the holder is created, data is not yet set, so addressId is null. Since null != 0,
        // isAddress returns true and the first label is the address one. Only this callback
        // switches a saved location, whose addressId is 0, to its own label once real data is
        // bound.
        binding.addOnRebindCallback(object : OnRebindCallback<LocationItemLocationBinding>() {
            override fun onBound(bound: LocationItemLocationBinding) {
                bound.edit.setTalkbackText(ResourceUtils.getString(if(isAddress()) {R.string.accessibility_location_address_action } else {R.string.accessibility_location_saved_action }))
            }
        })
        // A new PopupMenu is built on each tap, anchored to the edit icon at its end edge, and is
        // not kept after it closes.
        binding.edit.setOnClickListener { view ->
            val popup = PopupMenu(binding.root.context, view, Gravity.END)
            popup.inflate(R.menu.account_page_address_options)
            popup.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_edit -> {
                        // Edit goes straight to the listener with no confirmation. A holder with
                        // no data does nothing.
                        viewModel.data?.let {
                            interactionListener.onLocationEdit(it)
                        }
                    }
                    R.id.action_delete -> {
                        // Delete asks first. The prompt is chosen by isAddress at the moment of
                        // the tap: addressId 0 gives the location wording, and any other value,
                        // null included, gives the address wording.
                        CustomDialog.Builder(parent.context)
                                .setMessage(ResourceUtils.getString(when(isAddress()) {
                                    true -> {  R.string.address_delete_ask}
                                    false -> { R.string.location_delete_ask}
                                }))
                                .setPositiveText(ResourceUtils.getString(R.string.yes))
                                .setNegativeText(ResourceUtils.getString(R.string.no))
                                .setListener(object : CustomDialog.DialogListener {
                                    override fun onPositive(zCustomDialog: CustomDialog) {
                                        // The dialog is dismissed before the listener runs, and
                                        // the row's data is read only when the user confirms.
                                        zCustomDialog.dismiss()
                                        viewModel.data?.let {
                                            interactionListener.onLocationDelete(it)
                                        }
                                    }

                                    override fun onNegative(zCustomDialog: CustomDialog) {
                                        // Saying no only closes the dialog. The listener is not
                                        // called, so the row stays.
                                        zCustomDialog.cancel()
                                    }
                                }).show()
                                .setCancelable(true)
                    }
                }
                // Both actions have already run by this point. The listener reports false for
                // every menu item, edit and delete alike.
                false
            }
            popup.show()
        }
        return viewHolder
    }

    private fun createErrorViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.location_item_error, parent, false)
        // The error row has side padding and a small bottom inset, with no top padding.
        view.setPadding(sidePadding, 0, sidePadding, smallPadding)
        val viewModel = ErrorItemViewModel()
        val binding = LocationItemErrorBinding.bind(view)
        binding.data = viewModel
        return BindingViewHolder(binding, viewModel)
    }

    /**
     * These are getters, not stored values, so the pixel sizes are looked up from resources each
     * time a header or error holder is created.
     */
    private val sidePadding
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)

    private val smallPadding
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.padding_bit_small)
}
