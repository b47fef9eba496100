/*
 * Shows the FAQ list. It builds a repository from the init model in its arguments, wires it into a
 * GoldFaqViewModel, and feeds the view model's items into a UniversalAdapter that draws FAQ
 * sections and overlays. The loaded title is forwarded to the host activity, and the overlay's
 * retry fetches again. A section click toggles expansion in place by flipping isSelected and
 * notifying the changed rows.
 */
package com.application.zomato.red.screens.faq

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel
import com.application.zomato.red.screens.faq.data.ZomalandHomePageType
import com.application.zomato.red.screens.search.recyclerview.ItemFaqSectionData
import com.application.zomato.red.screens.search.recyclerview.plans.FaqSectionViewModel.FaqSectionListener
import com.application.zomato.zomaland.GoldFaqLoader
import com.library.zomato.ordering.menucart.rv.renderers.OverlayRenderer
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class GoldFaqFragment : Fragment(), FaqSectionListener, OverlayRenderer.OverlayListener {

    companion object {
        fun newInstance(model: GoldFaqInitModel?) = GoldFaqFragment().apply {
            val args = Bundle()
            args.putSerializable("init_model", model)
            arguments = args
        }
    }

    interface OnTitleChangeListener {
        fun onTitleChanged(title: String?)
    }

    /**
     * The adapter is held by the fragment rather than the view, so it and its items outlive a view
     * rebuild; this fragment is the listener for both renderers.
     */
    private val adapter: UniversalAdapter =
        UniversalAdapter(mutableListOf(FaqSectionRenderer(this), OverlayRenderer(this)))
    private var viewModel: GoldFaqViewModel? = null
    private var titleListener: OnTitleChangeListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gold_faq, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // The arguments survive recreation, so the model is always read from them.
        loadInitModel(arguments)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement the interface, and title updates are then
        // dropped.
        titleListener = context as? OnTitleChangeListener
    }

    private fun setupRecyclerView() {
        // Needs the view to exist already, so this must run from onViewCreated or later.
        val recyclerView = view?.findViewById<RecyclerView>(com.application.zomato.R.id.recycler_view) ?: return
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    private fun loadInitModel(bundle : Bundle?) {
        val model = (bundle?.getSerializable("init_model")) as? GoldFaqInitModel
        val repository = createRepository(model)
        val factory = GoldFaqViewModel.ViewModelFactory(repository)
        // ViewModelProvider scopes the view model to this fragment, so after a configuration
        // change the existing instance is returned and the factory is not used.
        viewModel = ViewModelProvider(this, factory).get(GoldFaqViewModel::class.java)
        viewModel?.items?.observe(this, Observer {
            submitItems(it)
        })
        viewModel?.title?.observe(this, Observer {
            notifyTitle(it)
        })
        // Each view creation triggers a fresh fetch.
        viewModel?.refresh()
    }

    private fun createRepository(model: GoldFaqInitModel?): FaqRepository {
        return when (model?.type) {
            // Only the Zomaland type uses GoldFaqLoader; any other type, or a null model, goes to
            // the Retrofit-backed repository.
            ZomalandHomePageType.TYPE_ZOMALAND -> GoldFaqLoader(model)
            else -> RemoteFaqRepository(model)
        }
    }

    private fun notifyTitle(title: String?) {
        titleListener?.onTitleChanged(title)
    }

    private fun submitItems(items: List<UniversalRvData>?) {
        // A null list clears the adapter instead of leaving stale rows.
        adapter.replaceItems(items ?: emptyList())
    }

    /*
     *******************************************************************************
     ********************************* FaqSectionListener **************************
     *******************************************************************************
     */
    override fun onFaqSectionClick(itemFaqSectionData: ItemFaqSectionData) {
        // Index of the clicked item in the adapter, or -1 if it is not found.
        var itemChange = -1
        adapter.getItems().forEachIndexed { index, data ->
            (data as? ItemFaqSectionData)?.let {
                // Another open section is closed only when the clicked one is about to open, so at
                // most one stays open. For example, with A open, clicking B closes A and opens B,
                // while clicking A again just closes A.
                if (!itemFaqSectionData.isSelected && it.isSelected) {
                    it.isSelected = false
                    adapter.notifyItemChanged(index)
                }
            }
            if (data == itemFaqSectionData) {
                itemChange = index
            }
        }
        // The toggle comes after the loop, so the check above still sees the old state.
        itemFaqSectionData.isSelected = !itemFaqSectionData.isSelected
        if (itemChange >= 0) {
            adapter.notifyItemChanged(itemChange)
        }
    }

    /*
     ***************************************************************************
     ***************************** OverlayListener *****************************
     ***************************************************************************
     */
    override fun onRetry() {
        viewModel?.refresh()
    }
}
