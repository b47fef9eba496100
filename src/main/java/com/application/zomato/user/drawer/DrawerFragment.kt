package com.application.zomato.user.drawer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.DrawerBinding
import com.application.zomato.tabbed.data.SideMenuData
import com.application.zomato.user.drawer.data.DrawerSectionBuilder
import com.library.zomato.ordering.searchv14.renderers.ResSeparatorRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getOrNull
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.TextListingRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextTagRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.setRoundedBackground
import androidx.recyclerview.widget.RecyclerView

class DrawerFragment : Fragment() {
    private var host: DrawerHost? = null
    private var eventSource: DrawerEventProvider? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement DrawerHost leave host null, and the drawer then binds no
        // data.
        this.host = context as? DrawerHost
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binding, view model and adapter are made here because bindObservers, run later in
        // onActivityCreated, needs all three.
        binding = DrawerBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(DrawerViewModel::class.java)
        // createRenderers reads viewModel, so the view model must be assigned first.
        adapter = UniversalAdapter(createRenderers())
        return binding.root
    }

    private lateinit var binding: DrawerBinding
    private var adapter: UniversalAdapter? = null
    private var viewModel: DrawerViewModel? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindObservers()
    }

    override fun onDetach() {
        this.host = null
        super.onDetach()
    }

    private fun bindObservers() {
        host?.getHeaderData()?.observe(this, Observer {
            // A new handler and signal observer are made on every header update; each closes the
            // drawer and scrolls to top.
            eventSource = AccountDrawerHandler(null, activity, viewModel).also { ph ->
                ph.getSignal()?.observe(this, Observer<Void> {
                    host?.onCloseRequested()
                    binding.recyclerView.scrollToPosition(0)
                })
            }
            // The whole list is rebuilt from the header data on each emission.
            adapter?.replaceItems(DrawerItemMapper().buildDrawerItems(it))
        })
        host?.getTabData()?.observe(this, Observer {
            if (it != null) {
                // Null tab data is ignored so existing drawer content stays.
                viewModel?.drawerContent?.value = it
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Spacing comes from items that implement SpacingConfiguration; others and out-of-range
        // positions get none.
        binding.recyclerView.addItemDecoration(SpacingDecoration(object : SpacingDecoration.SpacingProvider { override fun getSpacingConfiguration(itemPosition: Int, view: View, recyclerView: RecyclerView) = adapter?.getItems()?.getOrNull(itemPosition) as? SpacingConfiguration }))
        binding.setHeaderViewModel(viewModel)
        // Lifecycle owners let the header and footer bindings observe LiveData.
        binding.lifecycleOwner = this
        binding.headerBinding.lifecycleOwner = this
        binding.setFooterViewModel(viewModel)
        binding.footerBinding.lifecycleOwner = this

        val highlight = binding.footerBinding.mIconFrame
        val default = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base).toFloat()
        // The same radius is repeated eight times, one x and y pair for each corner.
        setRoundedBackground(highlight, ResourceUtils.getColor2(R.color.sushi_red_500), floatArrayOf(default, default, default, default, default, default, default, default), ResourceUtils.getColor2(R.color.sushi_white), ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_nano))
    }

    private fun createRenderers(): List<ViewRenderer2<*, out RecyclerView.ViewHolder>> {
        return arrayListOf<ViewRenderer2<*, out RecyclerView.ViewHolder>>(TextListingRenderer(viewModel), TextRenderer(), ResSeparatorRenderer(), TextTagRenderer(viewModel))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface DrawerHost {
        fun onCloseRequested()
        fun onDrawerReset()
        fun getTabData(): LiveData<SideMenuData>?
        fun getHeaderData(): LiveData<DrawerSectionBuilder>?
    }

    companion object
}
