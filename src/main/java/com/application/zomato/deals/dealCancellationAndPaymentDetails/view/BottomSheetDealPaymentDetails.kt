/*
 * Shows the payment details of a deal booking in a bottom sheet and lets the user ask for an
 * invoice. create puts the deal, restaurant and booking ids into the arguments. createViewModel
 * reads them back into a DealPaymentDetailsRepository that backs a DealPaymentDetailsViewModel.
 * onViewCreated wires the button and list, then observeViewModel subscribes to the overlay,
 * sections, button, error and invoice streams before calling refreshPage, so the first load
 * reaches bound observers. The button only calls sendInvoice; progress and errors come back
 * through the button and error streams.
 */
package com.application.zomato.deals.dealCancellationAndPaymentDetails.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.deals.dealCancellationAndPaymentDetails.data.DealPaymentDetailsRepository
import com.application.zomato.deals.dealCancellationAndPaymentDetails.domain.DealPaymentDetailsViewModel
import com.application.zomato.infinity.misc.viewrenderers.KeyValueRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartPaddingRenderer
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer

class BottomSheetDealPaymentDetails: BaseBottomSheetProviderFragment() {

    // factory
    companion object {

        /**
         * Each id defaults to null and is stored even when null. createViewModel reads the ids
         * under the same deal_id, res_id and booking_id keys, which must stay in step.
         */
        fun create(dealId: String? = null, resId: String? = null, bookingId: String? = null): BottomSheetDealPaymentDetails {

            val paymentDetails = BottomSheetDealPaymentDetails()

            val args = Bundle()
            args.putString("deal_id", dealId)
            args.putString("res_id", resId)
            args.putString("booking_id", bookingId)
            paymentDetails.arguments = args

            return paymentDetails
        }
    }

    // view model
    private var viewModel: DealPaymentDetailsViewModel? = null

    // rv & adapter
    private val adapter = UniversalAdapter(
        listOf(
            KeyValueRenderer(),
            SeparatorRenderer2(),
            CartPaddingRenderer(),
            TextItemRenderer()
        )
    )

    // bind
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated unattached; the sheet's views are reached through requireView only after this
        // returns.
        return inflater.inflate(R.layout.bottom_sheet_deal_payment_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        // Observers are attached after setupViews so the first sections and button state land on
        // an existing list and button.
        observeViewModel()
    }

    private fun setupViews(view: View) {
        requireView().findViewById<ZButton>(R.id.button).setOnClickListener {
            // The tap only triggers the request; its progress and failure surface through
            // buttonLiveData and errorMessage.
            viewModel?.sendInvoice()
        }

        // rv
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(requireView().findViewById<RecyclerView>(R.id.rv).context)
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }

    private fun observeViewModel() {
        // The provider hands back the instance it already holds for this fragment, so the ids are
        // read only when the view model is first created.
        viewModel = createViewModel()

        viewModel?.let { model ->

            // overlay
            model.overlayLiveData.observe(this, object: Observer<NitroOverlayData>{
                override fun onChanged(overlayData: NitroOverlayData) {
                    bindOverlay(overlayData)
                }

                private fun bindOverlay(overlayData: NitroOverlayData) {
                    // Only the overlay itself changes; the list and button keep their visibility
                    // whatever the overlay type.
                    requireView().findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay)?.setItem(overlayData)
                }
            })

            // rv sections
            model.sectionsLiveData.observe(this, object: Observer<List<UniversalRvData>> {
                override fun onChanged(data: List<UniversalRvData>) {
                    bindSections(data)
                }

                private fun bindSections(data: List<UniversalRvData>) {
                    // Each emission replaces the whole list.
                    adapter.replaceItems(data)
                }
            })

            // button
            model.buttonLiveData.observe(this, object: Observer<Pair<ButtonData?, Boolean?>>{
                override fun onChanged(t: Pair<ButtonData?, Boolean?>?) {
                    bindButton(t)
                }

                private fun bindButton(data: Pair<ButtonData?, Boolean?>?) {
                    // The pair carries the button data and a loading flag. A null pair hides the
                    // button, while a non-null pair shows it even when its ButtonData is null. The
                    // progress bar shows only when the flag is true: for example, (data, true)
                    // shows both button and spinner, while (data, null) hides the spinner.
                    requireView().findViewById<ZButton>(R.id.button).bind(data?.first)
                    requireView().findViewById<ZButton>(R.id.button).visibility = if(data == null) View.GONE else View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = if(data?.second == true) View.VISIBLE else View.GONE
                }
            })

            // error message
            model.errorMessage.observe(this, object: Observer<String?>{
                override fun onChanged(message: String?) {
                    showMessage(message)
                }

                private fun showMessage(message: String?) {
                    // A null message shows no toast.
                    message?.let {
                        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                    }
                }
            })

            // invoice sent status
            model.invoiceSentStatus.observe(this, object: Observer<Boolean>{
                override fun onChanged(result: Boolean?) {
                    handleResult(result)
                }

                private fun handleResult(result: Boolean?) {
                    // no-op
                }
            })
        }

        // load details
        viewModel?.refreshPage()
    }

    // factory helpers
    private fun createViewModel(): DealPaymentDetailsViewModel {
        val viewModelFactory: ViewModelProvider.Factory = object: ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // An id argument that is missing or was stored as null falls back to the default
                // given to getString before it reaches the repository.
                @Suppress("UNCHECKED_CAST")
                return DealPaymentDetailsViewModel(DealPaymentDetailsRepository(
                    dealId = arguments?.getString("deal_id", ""),
                    resId = arguments?.getString("res_id", ""),
                    bookingId = arguments?.getString("booking_id", ""),
                )) as T
            }
        }
        return ViewModelProvider(this, viewModelFactory).get(DealPaymentDetailsViewModel::class.java)
    }

    // helper to bind view
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Caches each looked-up view by id. Ids that are not found stay null in the map and are
     * searched again. With no view present, it returns null without caching.
     */
    override fun getCachedView(viewId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view: View? = viewCache!![viewId]
        if (view == null) {
            val v = this.view ?: return null
            view = v.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after destroy keeps the cache from handing back views of a destroyed hierarchy
        // once the view is recreated.
        clearViewCache()
    }
}
