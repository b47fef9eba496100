/*
 * Shows the customisation list for one indexed slot, position, of a MenuItemCartActions view model
 * that it gets through provide. The view model sends events, and each carries an index; every
 * handler here acts only when that index equals this fragment's position. Item callbacks from the
 * list are sent back to the view model with this slot index, not the adapter position.
 * onActivityCreated sets things up in order: view model, then list, then observers, so the
 * observers find the adapter they update already built.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.helpers.MenuCartItemListener
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.rv.MenuSpacingItemDecoration
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.cart.EDVIndexedData
import com.library.zomato.ordering.menucart.viewmodels.MenuItemCartActions
import com.zomato.commons.common.EventObserver
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter

class EDVCustomisationFragment : BaseFragment(), MenuCartItemListener {

    /**
     * Null until onActivityCreated, and stays null if provide finds nothing; every use goes
     * through a safe call.
     */
    private var viewModel: MenuItemCartActions? = null
    private var adapter: UniversalAdapter? = null
    private var position: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(activity)
            .inflate(R.layout.fragment_edv_customization, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The position is read from the arguments, which survive recreation; if they do not hold
        // the key, the position is 0.
        position = arguments?.getInt(POSITION, 0) ?: 0
    }

    private fun initViewModel() {
        // Goes through this class's provide override, which answers only the repository branch
        // itself and leaves other types to the base class.
        viewModel = provide(MenuItemCartActions::class.java)
    }

    private fun setupRecycler() {
        // The adapter is created only when customisationsProgress exists; refreshList then fills
        // it with the items for this slot.
        viewModel?.customisationsProgress?.buildRenderers(this)?.let { adapter = UniversalAdapter(it) }
        refreshList(position)
        // The recycler is looked up on the view inflated in onCreateView; if that view is absent,
        // nothing is attached.
        view?.findViewById<ZTouchInterceptRecyclerView>(R.id.recycler_view)?.apply {
            adapter = this@EDVCustomisationFragment.adapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            addItemDecoration(MenuSpacingItemDecoration())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
        setupRecycler()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel?.apply {
            // Each payload carries an adapter item position and a flag, which updateItemState
            // applies only for this slot.
            indexedToggleState.observe(this@EDVCustomisationFragment, Observer { updateItemState(it) })
            messageEvent.observe(this@EDVCustomisationFragment, EventObserver { showToast(it) })
            observeIndexedStrings.observe(this@EDVCustomisationFragment, EventObserver {
                showCustomizationSheet(it)
            })
            // Each emitted value is treated as a slot index: an emitted 2 reloads only the
            // fragment whose position is 2.
            cartCount?.observe(this@EDVCustomisationFragment, Observer { refreshList(it) })
            popupEvent.observe(this@EDVCustomisationFragment, Observer { showPopup(it) })
        }
    }

    private fun showPopup(data: EDVIndexedData<Pair<String, PopupObject>>?) {
        val popupOData = data ?: return
        // Popups sent for other slots are ignored.
        if (position == popupOData.index) {
            val popupObject = popupOData.data.second
            CustomDialog.Builder(activity)
                .setMessage(popupObject.title)
                .setPositiveText(popupObject.btnLabel)
                .setNegativeText(popupObject.cancelBtnLabel)
                .setListener(object : CustomDialog.DialogListener {
                    override fun onPositive(zCustomDialog: CustomDialog) {
                        // On confirm, the string from the pair goes back to the view model
                        // together with the popup's slot index.
                        viewModel?.onCartItemClicked(popupOData.data.first, popupOData.index)
                        zCustomDialog.dismiss()
                    }

                    override fun onNegative(zCustomDialog: CustomDialog) {
                        zCustomDialog.dismiss()
                    }

                })
                .show()
        }
    }


    private fun updateItemState(data: EDVIndexedData<Pair<Int, Boolean>>?) {
        val updateData = data ?: return
        // data.first is the adapter item position and data.second is passed as the change payload;
        // for example, (3, true) rebinds item 3 with payload true.
        if (updateData.index == position)
            adapter?.notifyItemChanged(updateData.data.first, updateData.data.second)
    }

    private fun refreshList(index: Int) {
        if (index == position)
            // With no view model, the list is replaced with an empty one.
            adapter?.replaceItems(viewModel?.getCartItems(position) ?: emptyList())
    }

    private fun showCustomizationSheet(data: EDVIndexedData<String>) {
        // The nested sheet is a child of this fragment, and its requests for MenuCartRepository
        // can be answered by this fragment's provide with menuRepository.
        MenuCustomizationFragment.newInstance(data.data, data.index)
            .show(childFragmentManager, "MenuCustomizationFragment")
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onImageClick(item: MenuItemData, amount: Int, getMenuItemDetails: Boolean) {
        // Quantity changes carry this slot's index along with the item and amount.
        viewModel?.updateItemQuantity(position, item, amount, getMenuItemDetails)
    }

    override fun onIncrement(item: MenuItemData, position: Int) {
        // The position argument from the list is ignored; this.position, the slot index, is
        // passed, and an increment opens customisation rather than adding directly.
        viewModel?.onCustomisationClicked(item, this.position)
    }

    override fun onDecrement(item: MenuItemData, position: Int) {
        // Uses the slot index here too, not the adapter position.
        viewModel?.removeMenuItem(item, this.position)
    }

    override fun onCustomise(item: MenuItemData) {
        // Customise toggles the item within this slot.
        viewModel?.toggleMenuItem(item, position)
    }

    override fun onItemSelected(item: MenuItemData) {
    }

    override fun onItemKeyClicked(itemId: String) {
    }

    override fun onShowDetails(item: MenuItemData) {
        // Showing details adds the item and passes no slot index.
        viewModel?.addMenuItem(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Child fragments asking for the menu cart repository get the view model's repository
    override fun <T> provide(clazz: Class<T>): T? {
        // True for MenuCartRepository or any of its supertypes; the result is an unchecked cast of
        // menuRepository, or null when viewModel is unset.
        return if (clazz.isAssignableFrom(MenuCartRepository::class.java))
            viewModel?.menuRepository as T
        else
            super.provide(clazz)
    }

    companion object {
        private const val POSITION = "position"
        /**
         * The slot index given here is what every event filter in this fragment compares against.
         */
        fun newInstance(position: Int): EDVCustomisationFragment {
            val fragment = EDVCustomisationFragment()
            val bundle = Bundle()
            bundle.putInt(POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
