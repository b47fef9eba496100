/*
 * Shows a bottom sheet where the user picks a reason and submits the cancellation of a deal. Its
 * content comes from a DealCancellationViewModel built from the serialized cancellation data in
 * the fragment arguments. create stores that data and the callback. onViewCreated wires the button
 * and list, then observeViewModel creates the view model, subscribes the views to its title,
 * button, list, overlay, error and result streams, and only then calls populate. Taps on list
 * options flow through itemEvents into the view model as a selected reason. When the result stream
 * fires, the sheet broadcasts DealCancelled, hands the result map to the listener and dismisses
 * itself.
 */
package com.application.zomato.deals.dealCancellationAndPaymentDetails.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.deals.DealEvent
import com.application.zomato.deals.dealCancellationAndPaymentDetails.domain.DealCancellationViewModel
import com.application.zomato.deals.dealsListing.data.DealCancellationBottomSheetData
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.viewmodels.OptionSelectKeyValueVM
import com.application.zomato.infinity.misc.viewrenderers.OptionSelectRenderer
import com.application.zomato.upload.UploadManager
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class BottomSheetDealCancellation : BaseBottomSheetProviderFragment() {

    /**
     * Receives the map from the view model's invoiceSentEvent just before the sheet dismisses; the
     * map may be null.
     */
    interface CancellationCallback {
        fun onResult(result: HashMap<String, String>?)
    }

    // factory
    companion object {

        /**
         * Serializes the data under the cancellation_data key, and createViewModel reads it back
         * under that same key, so the two strings must stay in step.
         */
        fun create(cancellationDetails: DealCancellationBottomSheetData, listener: CancellationCallback?): BottomSheetDealCancellation {

            val cancellation = BottomSheetDealCancellation()

            val args = Bundle()
            args.putSerializable("cancellation_data", cancellationDetails)
            cancellation.arguments = args

            // The listener is held only in a field, not in the arguments: a sheet recreated by the
            // system gets it again from the handler that showed it (its setActivity).
            cancellation.listener = listener

            return cancellation
        }
    }

    // callback
    var listener : CancellationCallback? = null

    // view model
    private var viewModel: DealCancellationViewModel? = null

    // rv & adapter
    private val itemEvents = MutableLiveData<InteractionModel>()
    /**
     * The renderer shares itemEvents, so an option tapped in the list is posted there and picked
     * up by ItemDataObserver; both belong to the fragment, not to its view.
     */
    private val adapter = UniversalAdapter(
        listOf(
            OptionSelectRenderer(itemEvents)
        )
    )

    // bind
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching to the container; the requireView lookups below only work
        // once this view exists, from onViewCreated on.
        return inflater.inflate(R.layout.bottom_sheet_deal_cancellation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        // Runs after setupViews so the list and button already exist when the view model's first
        // values arrive.
        observeViewModel()
    }

    private fun setupViews(view: View) {
        // Submitting only asks the view model; the outcome comes back through errorEvent or
        // invoiceSentEvent.
        requireView().findViewById<ZButton>(R.id.button).setOnClickListener {
            viewModel?.submitCancellation()
        }

        // rv
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(requireView().findViewById<RecyclerView>(R.id.rv).context)
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }

    private fun observeViewModel() {
        // Every onViewCreated asks the provider again, which returns the instance it already holds
        // for this fragment, so the arguments are read only when that instance is first made.
        viewModel = createViewModel()

        viewModel?.let { model ->

            // overlay
            model.overlayLiveData.observe(this, object: Observer<NitroOverlayData>{
                override fun onChanged(overlayData: NitroOverlayData) {
                    bindOverlay(overlayData)
                }

                private fun bindOverlay(overlayData: NitroOverlayData) {
                    // The overlay is updated first; the switch below handles only types 2 and 0,
                    // so any other type leaves the title, list and button as they were.
                    requireView().findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay)?.setItem(overlayData)
                    // overlay type 2 hides the content, 0 shows it
                    when (overlayData.overlayType) {
                        2 -> {
                            requireView().findViewById<ZTextView>(R.id.title).visibility = View.GONE
                            requireView().findViewById<RecyclerView>(R.id.rv).visibility = View.GONE
                            requireView().findViewById<ZButton>(R.id.button).visibility = View.GONE
                        }

                        0 -> {
                            requireView().findViewById<ZTextView>(R.id.title).visibility = View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.rv).visibility = View.VISIBLE
                            requireView().findViewById<ZButton>(R.id.button).visibility = View.VISIBLE
                        }
                    }
                }
            })

            // title
            model.titleLiveData.observe(this, object: Observer<ZTextData> {
                override fun onChanged(t: ZTextData?) {
                    bindTitle(t)
                }

                private fun bindTitle(data: ZTextData?) {
                    requireView().findViewById<ZTextView>(R.id.title).bindZTextData(data)
                }
            })

            // button
            model.buttonLiveData.observe(this, object: Observer<ButtonData?> {
                override fun onChanged(buttonData: ButtonData?) {
                    bindButton(buttonData)
                }

                private fun bindButton(buttonData: ButtonData?) {
                    requireView().findViewById<ZButton>(R.id.button).bind(buttonData)
                    // A null ButtonData hides the button, so the view model can withhold
                    // submission by posting null.
                    requireView().findViewById<ZButton>(R.id.button).visibility = if(buttonData == null) View.GONE else View.VISIBLE
                }
            })

            // rv sections
            model.itemsLiveData.observe(this, object: Observer<List<UniversalRvData>> {
                override fun onChanged(data: List<UniversalRvData>) {
                    bindSections(data)
                }

                private fun bindSections(data: List<UniversalRvData>) {
                    // Each emission replaces the whole list rather than merging into it.
                    adapter.replaceItems(data)
                }
            })

            // error message
            model.errorEvent.observe(this, object: Observer<String?>{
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

            // cancellation result
            model.invoiceSentEvent.observe(this, object: Observer<HashMap<String, String>>{
                override fun onChanged(result: HashMap<String, String>?) {
                    handleResult(result)
                }

                private fun handleResult(result: HashMap<String, String>?) {

                    // notify
                    notifyDealCancelled()

                    // The listener runs after both broadcasts and before dismiss; with no
                    // listener, only the broadcasts and the dismissal happen.
                    listener?.onResult(result)
                    dismiss()
                }
            })
        }

        // rv item events
        itemEvents.observe(this, ItemDataObserver<Any>(viewModel))

        // load details
        viewModel?.populate()
    }

    /**
     * Announces the cancellation on two channels. A local broadcast with action deal_event_action
     * carries DealCancelled under deal_event_data and is sent only while a context is attached.
     * UploadManager.broadcastUpdate is called whether or not a context exists.
     */
    private fun notifyDealCancelled() {
        // broadcast
        val intent = Intent("deal_event_action")
        intent.putExtra("deal_event_data", DealEvent.DealCancelled)
        context?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
        }
        UploadManager.broadcastUpdate(DealEvent.DealCancelled)
    }

    /**
     * Forwards list interactions to the view model, ignoring null events and any model that is not
     * an OptionSelectKeyValueVM item.
     */
    private class ItemDataObserver<T> (val viewModel: DealCancellationViewModel?): Observer<InteractionModel>{
        override fun onChanged(t: InteractionModel?) {
            dispatchItem(t)
        }

        private fun dispatchItem(data: InteractionModel?) {
            (data?.model as? OptionSelectKeyValueVM.Companion.ItemData)?.let { item ->
                viewModel?.onReasonSelected(item)
            }
        }

    }

    // factory helpers
    private fun createViewModel(): DealCancellationViewModel {
        // The factory passes the deserialized cancellation data to the view model's constructor,
        // or null when the key is missing or holds another type.
        val viewModelFactory: ViewModelProvider.Factory = object: ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return DealCancellationViewModel(arguments?.getSerializable("cancellation_data") as? DealCancellationBottomSheetData) as T
            }
        }
        return ViewModelProvider(this, viewModelFactory).get(DealCancellationViewModel::class.java)
    }

    // helper to bind view
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks up a view by id once and keeps it in viewCache. An id that is not found is stored as
     * null and searched again on the next call. With no view present, it returns null without
     * caching.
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

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed drops the old hierarchy's views, so a recreated
        // view is searched afresh instead of returning stale ones.
        clearViewCache()
    }
}
