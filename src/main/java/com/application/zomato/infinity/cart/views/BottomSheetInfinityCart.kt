/*
 * Builds a booking cart from the fetched menus. Each menu item becomes a row of the shared adapter
 * and is registered with the selection model, which is handed this sheet as its CartView. Row taps
 * arrive through the interaction LiveData and change the row's quantity and the running total,
 * which setTotal shows on the cart button. Checkout, once the selections validate, posts the
 * chosen items and the total. A success with an order id opens the payment page for a result or,
 * without a checkout URL, goes straight to the confirmation.
 */
package com.application.zomato.infinity.cart.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.application.zomato.databinding.BottomSheetInfinityCartBinding
import com.application.zomato.infinity.analytics.BookingPageTracker
import com.application.zomato.infinity.cart.model.InfinityCartResponse
import com.application.zomato.infinity.cart.model.InfinityMenuItemModel
import com.application.zomato.infinity.cart.model.InfinityPlaceOrderResponse
import com.application.zomato.infinity.cart.renderers.InfinityCartRenderer
import com.application.zomato.infinity.cart.renderers.InfinityCartSingleSelectRenderer
import com.application.zomato.infinity.cart.repository.CartRepository
import com.application.zomato.infinity.cart.view.CartView
import com.application.zomato.infinity.cart.viewmodels.InfinityCartSelectionViewModel
import com.application.zomato.infinity.cart.viewmodels.InfinityCartViewModel
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.InfinityNavigator
import com.application.zomato.infinity.misc.viewmodels.InfinityCartSingleSelectVM
import com.application.zomato.infinity.misc.viewmodels.InfinityCartVM
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.zomato.library.payments.webview.PaymentWebviewActivity
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import okhttp3.FormBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The cart of a dining package: the menu of the chosen date, slot and party size, its selection
 * rules (InfinityCartSelectionViewModel), the total on the cart button and the booking, which goes
 * to the payment page when the server answers with a checkout URL and to the confirmation
 * otherwise.
 */
class BottomSheetInfinityCart : BaseBottomSheetProviderFragment(), CartView {

    var callback: CartCallback? = null

    private var binding: BottomSheetInfinityCartBinding? = null
    /**
     * Shared by both renderers, which post row taps here; onViewCreated observes it and passes
     * each tap to onItemInteraction.
     */
    private val interaction = MutableLiveData<InteractionModel>()
    private val cartAdapter = UniversalAdapter(listOf(InfinityCartRenderer(interaction), InfinityCartSingleSelectRenderer(interaction)))
    /**
     * Lazy so it is built with cartAdapter; the sheet sets its title, and the layout's binding
     * reads it.
     */
    private val viewModel by lazy { InfinityCartViewModel(cartAdapter) }
    private val selection by lazy { InfinityCartSelectionViewModel(this) }
    private val repository by lazy { CartRepository() }
    /**
     * The running total of the selected items, changed only through setTotal; it is shown on the
     * button and sent as the order amount.
     */
    private var total = 0.0
    private var currency = ""
    /**
     * Set only after a successful placeOrder, so onActivityResult can open the confirmation of
     * that order.
     */
    private var orderId: String? = null

    /**
     * Each of these reads "" when the sheet has no arguments.
     */
    private val resId get() = arguments?.getString(KEY_RES_ID) ?: ""
    private val date get() = arguments?.getString(KEY_DATE) ?: ""
    private val guests get() = arguments?.getString(KEY_GUESTS) ?: ""
    /**
     * getInt gives 0 for a missing key, so slotId is "0" when the key is absent but other
     * arguments exist.
     */
    private val slotId get() = arguments?.getInt(KEY_SLOT_ID)?.toString() ?: ""

    override fun getTheme() = R.style.RoundedBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomSheetInfinityCartBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the binding observe LiveData for the view's lifetime.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.itemsRecyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.setViewModel(viewModel)
        binding?.cartInfinity?.setClickListener(object : NewCartButton.CartButtonListener {
            override fun onCheckoutClicked(nextActionType: NextActionType, cartButtonData: NewCartButton.CartButtonData?) {
                // Booking starts only when validateSelections returns true; otherwise nothing is
                // sent.
                if (selection.validateSelections()) placeOrder()
            }

            override fun onPaymentClicked() = Unit
        })
        interaction.observe(viewLifecycleOwner) { onItemInteraction(it) }
        // Fetched again on each view creation; a null result shows the generic error toast.
        repository.fetchCart(resId, date, slotId, guests, false).observe(viewLifecycleOwner) { cart ->
            if (cart != null) showCart(cart.response) else showError(null)
        }
    }

    private fun showCart(response: InfinityCartResponse) {
        currency = response.userModel?.currency ?: ""
        viewModel.title = response.restaurantModel?.name ?: ""
        val rows = mutableListOf<UniversalRvData>()
        // putMenuItem runs for every menu, but a menu without a menu id contributes no categories.
        response.menuModel?.forEach { menu ->
            selection.putMenuItem(menu)
            val menuId = menu.menuID ?: return@forEach
            menu.menu?.forEach { category ->
                selection.putCategory(menuId, category)
                // Likewise, a category without a category id adds no rows.
                val categoryId = category.categoryID ?: return@forEach
                category.menuItemList?.forEach { item ->
                    selection.putCartItem(menuId, categoryId, rows.size, 0, item)
                    rows.add(
                        if (category.categoryType == "single_select") {
                            InfinityCartSingleSelectVM.Companion.ItemData(item, category, menu.menuType ?: "")
                        } else {
                            InfinityCartVM.Companion.ItemData(item, category, menu.menuType ?: "")
                        }
                    )
                }
            }
        }
        cartAdapter.setItems(rows)
        // A fresh cart starts at zero, which also clears the price on the button.
        setTotal(0.0)
    }

    private fun onItemInteraction(model: InteractionModel) {
        when (val item = model.model) {
            is InfinityCartSingleSelectVM.Companion.ItemData -> selection.applySingleSelect(item)
            is InfinityCartVM.Companion.ItemData -> {
                val itemId = item.model.menuItemID ?: return
                val price = item.model.menuItemPrice ?: 0.0
                // The category's own limit (the row reached it): its message, and nothing more added.
                val limit = selection.getItemMessage(item, model.state)
                if (limit.isNotEmpty()) return showValidityMessage(limit to "")
                // State 500 adds one; any other state removes one, but only while the quantity is
                // above zero. Example: with price 250.0 and total 500.0, an add sets the total to
                // 750.0.
                if (model.state == 500) {
                    item.quantity++
                    selection.updateItemQuantity(itemId, 100)
                    setTotal(total + price)
                    // Only adds reach addItemToCart, which here only records the tracking event.
                    addItemToCart(item.model, item.quantity, item.categoryModel.categoryID ?: "", item.menuType)
                } else if (item.quantity > 0) {
                    item.quantity--
                    selection.updateItemQuantity(itemId, 200)
                    setTotal(total - price)
                }
                // Row states and validation are refreshed after every change, so the limits see
                // the new quantity.
                selection.refreshItemStates(itemId)
                selection.validateSelections()
            }
        }
    }

    private fun placeOrder() {
        val items = JSONArray()
        // Only rows with a quantity above zero are sent, for example [{"id":"12","quantity":2}].
        selection.mapCartItems.values.filter { it.cartItemUI.quantity > 0 }.forEach {
            items.put(JSONObject().put("id", it.cartItemAPI.menuItemID).put("quantity", it.cartItemUI.quantity))
        }
        val body = FormBody.Builder()
            .add("res_id", resId)
            .add("date", date)
            .add("slot_id", slotId)
            .add("guest_count", guests)
            .add("event_id", arguments?.getInt(KEY_EVENT_ID)?.toString() ?: "")
            .add("variant_id", arguments?.getInt(KEY_VARIANT_ID)?.toString() ?: "")
            .add("items", items.toString())
            .add("amount", total.toString())
            .build()
        // The loader stays on until the order response arrives.
        binding?.cartInfinity?.showLoader(true)
        repository.placeOrder(body).observe(viewLifecycleOwner) { response ->
            binding?.cartInfinity?.showLoader(false)
            onOrderPlaced(response)
        }
    }

    private fun onOrderPlaced(response: InfinityPlaceOrderResponse?) {
        val id = response?.orderID
        // Any status but "success", or a missing or empty order id, ends here with the server's
        // message or the generic one.
        if (response?.status != "success" || id.isNullOrEmpty()) {
            showError(response?.message)
            return
        }
        orderId = id
        // Tracked before branching, so payment and direct confirmation are both counted.
        BookingPageTracker.trackPayButtonTapped(resId, id, total.toString(), "place_order_success")
        if (!response.checkoutURL.isNullOrEmpty()) {
            val intent = Intent(requireContext(), PaymentWebviewActivity::class.java).apply {
                putExtra("checkout_url", response.checkoutURL)
                putExtra("response_url", response.responseURL)
                putExtra("track_id", response.trackID)
                putExtra("order_id", id)
                putExtra("amount", total.toString())
                putExtra("source", "infinity")
            }
            // Started from the fragment, so the result returns to onActivityResult below.
            startActivityForResult(intent, REQUEST_PAYMENT)
        } else {
            openConfirmation(id)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val id = orderId
        // Opens the confirmation only when the payment page reports success and an order was
        // placed in this sheet; any other result leaves the sheet open.
        if (requestCode == REQUEST_PAYMENT && resultCode == PAYMENT_SUCCESS && id != null) openConfirmation(id)
    }

    private fun openConfirmation(id: String) {
        // Without an activity no confirmation opens, but the sheet is still dismissed;
        // dismissAllowingStateLoss does not throw if state has already been saved.
        activity?.let { InfinityNavigator.openConfirmation(it, id, true) }
        dismissAllowingStateLoss()
    }

    private fun showError(message: String?) {
        Toast.makeText(context, message ?: getString(R.string.error_try_again), Toast.LENGTH_SHORT).show()
    }

    private fun updateCartButton() {
        // Example: currency "Rs" and total 1200.0 give "Rs1200"; a total of zero or less shows no
        // price.
        val price = if (total > 0) "$currency${formatPrice(total)}" else ""
        val data = NewCartButton.CartButtonData(
            NewCartButton.CartButtonData.CartButtonCheckoutData(getString(R.string.infinity_book_now), price, ""),
            NextActionType.NONE
        )
        binding?.cartInfinity?.bind(data)
    }

    /**
     * Whole values drop the decimal part: 1200.0 gives "1200", while 99.5 stays "99.5".
     */
    private fun formatPrice(value: Double) = if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()

    override fun getAdapter(): UniversalAdapter = cartAdapter

    override fun setTotal(total: Double) {
        // Every change to the total goes through here, so the button always shows the current
        // amount.
        this.total = total
        updateCartButton()
    }

    override fun getTotal(): Double = total

    override fun showFooterMessage(itemPrice: Double, itemCategory: String?, adapterPosition: Int) {
        // The parameters are not used; the message area is just hidden.
        binding?.clMessageContainer?.visibility = View.GONE
    }

    override fun addItemToCart(item: InfinityMenuItemModel, position: Int, categoryID: String, menuID: String) {
        BookingPageTracker.trackCartItemAdded(resId, item.menuItemID ?: "", item.menuItemPrice?.toString() ?: "", categoryID)
    }

    override fun showValidityMessage(message: Pair<String, String>) {
        // From onItemInteraction the subtitle is always empty, since only the limit message is
        // passed.
        binding?.clMessageContainer?.visibility = View.VISIBLE
        binding?.tvCartMessageTitle?.text = message.first
        binding?.tvCartMessageSubtitle?.text = message.second
    }

    /**
     * The selection rules pass true once every category is satisfied: booking is possible.
     */
    override fun setLoading(loading: Boolean) {
        binding?.cartInfinity?.setButtonEnabled(loading)
    }

    companion object {
        private const val KEY_RES_ID = "res_id"
        private const val KEY_DATE = "date"
        private const val KEY_TIME = "time"
        private const val KEY_GUESTS = "guests"
        private const val KEY_EVENT_ID = "event_id"
        private const val KEY_VARIANT_ID = "variant_id"
        private const val KEY_SLOT_ID = "slot_id"
        private const val REQUEST_PAYMENT = 2301
        /** The payment page's result once the payment went through (998 cancelled, 997 failed). */
        private const val PAYMENT_SUCCESS = 999

        /**
         * What the booking page hears back from its cart.
         */
        interface CartCallback

        /**
         * Event, variant and slot ids are stored as ints and turned into strings only when read
         * back for the requests.
         */
        fun newInstance(resId: String, date: String, time: String, guests: String, eventId: Int, variantId: Int, slotId: Int) =
            BottomSheetInfinityCart().apply {
                arguments = Bundle().apply {
                    putString(KEY_RES_ID, resId)
                    putString(KEY_DATE, date)
                    putString(KEY_TIME, time)
                    putString(KEY_GUESTS, guests)
                    putInt(KEY_EVENT_ID, eventId)
                    putInt(KEY_VARIANT_ID, variantId)
                    putInt(KEY_SLOT_ID, slotId)
                }
            }
    }
}
