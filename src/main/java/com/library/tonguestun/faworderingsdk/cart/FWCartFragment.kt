/*
 * Shows the cart as a bottom sheet whose RecyclerView rows and cart button are driven by a view
 * model's LiveData streams. onAttach requires the host context to implement CartCallbacks.
 * Quantity changes from the view model are passed out through it, and special-instruction
 * submissions it emits are fed back into the view model. onViewCreated sizes the sheet, binds the
 * overlay and button, wires the adapter and subscribes every observer before asking for the first
 * cart load. A successful order opens the order status screen, clears the SDK's cart items,
 * returns RESULT_OK to the host activity and finishes it.
 */
package com.library.tonguestun.faworderingsdk.cart

import com.library.tonguestun.faworderingsdk.cart.CartViewModel2 as FWCartViewModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.aerobar.ToastHelper
import com.library.tonguestun.faworderingsdk.cart.api.CartService
import com.library.tonguestun.faworderingsdk.cart.api.CartServiceImpl
import com.library.tonguestun.faworderingsdk.cart.rv.items.carttotal.SnippetCartTotalData
import com.library.tonguestun.faworderingsdk.cart.rv.items.carttotal.SnippetCartTotalRenderer
import com.library.tonguestun.faworderingsdk.cart.rv.items.snippetcounterinfo.SnippetCounterInfoData
import com.library.tonguestun.faworderingsdk.cart.rv.items.snippetcounterinfo.SnippetCounterInfoRenderer
import com.library.tonguestun.faworderingsdk.cart.rv.items.specialinstruction.SpecialInstructionData
import com.library.tonguestun.faworderingsdk.cart.rv.items.specialinstruction.SpecialInstructionRenderer
import com.library.tonguestun.faworderingsdk.cart.ui.specialinstruction.SpecialInstructionsBottomSheet
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.databinding.CartFragmentBinding
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemData
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemViewRenderer
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.orderstatus.OrderStatusActivity
import com.library.tonguestun.faworderingsdk.payment.token.repository.PaymentTokenRepository
import com.library.tonguestun.faworderingsdk.payment.token.repository.PaymentTokenService
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetRenderer
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewRenderer
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FWCartFragment : BaseBottomSheetProviderFragment() {

    /**
     * Contract the host context must implement. onAttach throws otherwise. onQuantityChanged
     * receives the view model's counter events, and the special-instruction stream is observed so
     * its submissions reach the view model.
     */
    interface CartCallbacks {
        fun onQuantityChanged(itemId: String?, qty: Int)

        fun getQuantityEvents(): SingleLiveEvent<Pair<String?, Int>?>?

        fun getSpecialInstructionEvents(): MutableLiveData<Pair<String?, String?>?>
    }


    /**
     * Null until onCreateView runs, so every access goes through a safe call and becomes a no-op
     * while no view exists.
     */
    private var binding: CartFragmentBinding? = null

    /**
     * Assigned in onAttach, which runs before onViewCreated, so observeViewModel can read it
     * without a null check.
     */
    private lateinit var communicator: CartCallbacks

    /**
     * Lazy because createAdapter hands the view model to several renderers, so the first adapter
     * access also builds the view model.
     */
    private val adapter: UniversalAdapter by lazy { createAdapter() }

    /**
     * Builds a single-thread executor, the payment-token and cart repositories and the user
     * storage, wraps them in a CartViewModel, and passes that through a factory to a provider
     * scoped to this fragment.
     */
    private val viewModel: FWCartViewModel by lazy {
        val executor: Executor = Executors.newSingleThreadExecutor()
        val repo = PaymentTokenRepository(RetrofitClient.createService(PaymentTokenService::class.java))
        val cartRepo = CartServiceImpl(RetrofitClient.createService(CartService::class.java))
        ViewModelProvider(this, FWCartViewModel.CartViewModelFactory(CartViewModel(executor, repo, cartRepo, PreferencesUserStorage())))
            .get(FWCartViewModel::class.java)
    }

    /**
     * Lets onResume skip the first resume, because onViewCreated already requests the initial load
     * through reloadCart.
     */
    private var isFirstResume = true

    /**
     * On every resume after the first, the cart data is reloaded so the rows reflect changes made
     * while another screen covered this one.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstResume) {
            viewModel.reloadCartData()
        }
        isFirstResume = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CartFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSheetHeight(view)
        // The lifecycle owner is set before the overlay LiveData is bound, so the binding observes
        // it for the view's lifetime.
        binding?.lifecycleOwner = this.viewLifecycleOwner
        binding?.setOverlayLiveData(viewModel.overlayState)
        binding?.cartButton?.setClickListener(viewModel)
        setupRecyclerView()
        observeViewModel()
        viewModel.attachContext(context)
        viewModel.reloadCart()
    }

    private fun setupSheetHeight(view: View) {
        // Deferred with post so the view is attached and its parent, the sheet container, exists.
        // For example, a 2000 px screen gives a 1600 px peek height and view height.
        view.post {
            val peekHeight = getPeekHeight()
            setSheetState(view, peekHeight)
            ViewUtils.setViewHeight(view, peekHeight)
        }
    }

    private fun getPeekHeight() = (ViewUtils.getScreenHeight() * 0.8F).toInt()

    private fun setSheetState(view: View, peekHeight: Int) {
        // BottomSheetBehavior.from throws if the parent's layout params carry no
        // BottomSheetBehavior, so this fragment must be shown inside a bottom-sheet container.
        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        bottomSheetBehavior?.peekHeight = peekHeight
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
    }

    private fun observeViewModel() {
        // A non-null list replaces all rows and shows the cart button. A null value clears the
        // rows but leaves the button's visibility as it was.
        viewModel.cartItems.observe(viewLifecycleOwner, Observer {
            it?.let {
                adapter.setItems(it)
                binding?.cartButton?.visibility = View.VISIBLE
            } ?: adapter.clearItems()
        })
        viewModel.removedItemId.observe(viewLifecycleOwner, Observer {
            it?.let {
                removeMenuItem(it)
            }
        })
        // Updates in place the first SnippetCartTotalData row and refreshes only that position. If
        // no such row exists, nothing changes.
        viewModel.cartTotal.observe(viewLifecycleOwner, Observer {
            it?.let { data ->
                for (i in 0 until adapter.itemCount) {
                    if (adapter.getItemOrNull(i) is SnippetCartTotalData) {
                        (adapter.getItemOrNull(i) as SnippetCartTotalData).run {
                            subTotal = data.subTotal
                            taxes = data.taxes
                            grandTotal = data.grandTotal
                        }
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }
        })
        viewModel.resetEvent.observe(viewLifecycleOwner, Observer { dismiss() })
        // Any non-null amount starts the payment flow, whatever its value.
        viewModel.amountDue.observe(viewLifecycleOwner, Observer {
            it?.let {
                viewModel.openPaymentFlow(context)
            }
        })
        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            it?.let { loading ->
                binding?.cartButton?.setLoading(loading)
            }
        })
        // The emitted value is passed to OrderStatusActivity as the order id. The killParent extra
        // travels with RESULT_OK to whoever started the host activity.
        viewModel.successMessage.observe(viewLifecycleOwner, Observer {
            it?.let { id ->
                FoodAtWorkSDK.removeFawCartItemsIfAny()
                OrderStatusActivity.launch(activity, id)
                val resultIntent = Intent()
                resultIntent.putExtra("killParent", true)
                activity?.setResult(Activity.RESULT_OK, resultIntent)
                activity?.finish()

            }
        })
        // The value goes to the toast as is, without a null check.
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            ToastHelper.showToast(context, it, true)
        })
        viewModel.specialInstructionRequest.observe(viewLifecycleOwner, Observer {
            showSpecialInstructions(it)
        })
        // The pair holds an item id and the replacement row data, which is written into the
        // matching position.
        viewModel.specialInstructionUpdate.observe(viewLifecycleOwner, Observer {
            it?.let {
                for (vr in adapter.getItems()) {
                    if (vr is SpecialInstructionData) {
                        // Matched by exact id, so only the SpecialInstructionData for that item is
                        // replaced; a null key or id matches nothing.
                        if (it.first != null && it.first == vr.itemId) {
                            val position: Int = adapter.getItems().indexOf(vr)
                            adapter.setItem(position, it.second)
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        })
        // Only a true value opens checkout. False and null are ignored.
        viewModel.showCheckout.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (it) {
                    viewModel.openCheckout(context)
                }
            }
        })
        // The value must be non-null because !! throws otherwise. Only true starts order
        // placement.
        viewModel.cartVisible.observe(viewLifecycleOwner, Observer {
            if (it!!) {
                viewModel.startPlaceOrder(context)
            }
        })
        viewModel.cartButtonState.observe(viewLifecycleOwner, Observer {
            it?.let {
                binding?.cartButton?.setCartButtonData(it)
            }
        })
        // Forwards each item-id and quantity pair to the host's onQuantityChanged.
        viewModel.counterChangeEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                communicator.onQuantityChanged(it.first, it.second)
            }
        })
        // Feeds host-emitted id and instruction-text pairs back into the view model, closing the
        // loop opened by specialInstructionRequest.
        communicator.getSpecialInstructionEvents().observe(viewLifecycleOwner, Observer {
            it?.let {
                viewModel.submitSpecialInstructions(it.first, it.second)
            }
        })
        // The view model supplies the intent and request code, and its result returns through
        // onActivityResult below.
        viewModel.activityResult.observe(viewLifecycleOwner, Observer {
            startActivityForResult(it.first, it.second)
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host does not implement CartCallbacks, before any observer needs the
        // communicator.
        if (context is CartCallbacks) {
            communicator = context
        } else {
            throw Exception("FwCartCommunicator not attached or inherited.")
        }
    }

    /**
     * The pair's first element is the item id and the second is the current instruction text. The
     * sheet takes the text before the id.
     */
    private fun showSpecialInstructions(it: Pair<String?, String?>?) {
        it?.let {
            val title = ResourceUtils.getString(R.string.special_cooking_instructions)
            val placeHolder = ""
            val subText = ResourceUtils.getString(R.string.special_instructions_subtext)
            val sheet = SpecialInstructionsBottomSheet.newInstance(
                title,
                placeHolder,
                subText,
                it.second,
                it.first
            )
            // activity!! requires the fragment to be attached when the request arrives.
            sheet.show(activity!!.supportFragmentManager, "special_instruction_fragment")
        }
    }

    companion object {
        /**
         * Stores the menu flag and source string in the fragment arguments under fixed keys.
         */
        fun newInstance(isMenuFragment: Boolean, source: String?) = FWCartFragment().apply {
            arguments = Bundle().apply {
                putBoolean("IS_FROM_MENU_BUNDLE_KEY", isMenuFragment)
                putString("fw_source", source)
            }
        }
    }

    /**
     * Registers one renderer per row type the cart list can hold. The renderers built with the
     * view model receive it as their argument.
     */
    private fun createAdapter(): UniversalAdapter {
        return UniversalAdapter(
            listOf<ViewRenderer2<*, *>>(
                SnippetSimpleTextWithIconViewRenderer(viewModel),
                ViewSeperatorViewRenderer(),
                SnippetCounterInfoRenderer(),
                MenuItemViewRenderer(viewModel),
                SelectedCafeSnippetRenderer(null),
                SpecialInstructionRenderer(viewModel),
                SnippetCartTotalRenderer(),
            )
        )
    }

    /**
     * Passes every result, with the current context, to the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(context, requestCode, resultCode, data)
    }

    /**
     * Finds the first MenuItemData row with this itemId and removes it along with the rows grouped
     * with it. With a SnippetCounterInfoData header above it and a SpecialInstructionData row
     * below it, all three rows from i-1 go. With the header above and a promoted quantity-0 item
     * below it, the loop test reads row i-1, which is the header, so count ends at 1 and two rows
     * go: the header and the item. In all other cases only the item row is removed, and only if it
     * is not promoted.
     */
    private fun removeMenuItem(itemId: String) {
        for (i in 0 until adapter.itemCount) {
            val menuItem = adapter.getItemOrNull(i) as? MenuItemData
            if (menuItem?.itemId == itemId) {
                if ((i - 1) >= 0 && adapter.getItemOrNull(i - 1) is SnippetCounterInfoData) {
                    if (adapter.getItemOrNull(i + 1) is SpecialInstructionData) {
                        adapter.removeItemRange(i - 1, 3)
                    } else if (adapter.getItemOrNull(i + 1) is MenuItemData &&
                        (adapter.getItemOrNull(i + 1) as MenuItemData).isPromotedItem &&
                        (adapter.getItemOrNull(i + 1) as MenuItemData).quantity == 0
                    ) {
                        var count = 0
                        do {
                            count++
                        } while (adapter.getItemOrNull(i - 1) is MenuItemData)
                        adapter.removeItemRange(i - 1, count + 1)
                    } else {
                        if (!(adapter.getItemOrNull(i) as MenuItemData).isPromotedItem) {
                            adapter.removeItemAt(i)
                        }
                    }
                } else {
                    if (!(adapter.getItemOrNull(i) as MenuItemData).isPromotedItem) {
                        adapter.removeItemAt(i)
                    }
                }
                // Stops after the first match, since removals shift the positions the loop would
                // visit next.
                break
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
}
