/*
 * Builds the menu page. onViewCreated finds the cart repository from a parent, makes the view
 * model over a menu repository built on it, fills one RecyclerView from the view model's rows and
 * forwards its events to the host activity as a Communicator. If no parent provides a cart
 * repository, the page stays empty with no view model. Collapsible headers are handled here by
 * splicing the adapter's list. provide then lets other screens and sheets reach the view model,
 * its repository and its row builder.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.home.repo.SnippetActionHandler
import com.library.zomato.ordering.menucart.helpers.MenuItemRvBuilder
import com.library.zomato.ordering.menucart.helpers.MenuRvDataBuilder
import com.library.zomato.ordering.menucart.network.MenuDataFetcherImpl
import com.library.zomato.ordering.menucart.repo.CartRepository2
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.search.DefaultItemSearch
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.viewmodels.MenuBottomSheetData
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModel4
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModelExtras
import com.zomato.commons.common.Event
import com.zomato.commons.common.EventObserver
import com.zomato.commons.network.Resource
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * The restaurant's menu page. MenuCartActivity keeps it in menu_container under the tag
 * "MenuFragment" and hears about menu events through Communicator. The page's view model
 * (MenuCartViewModel4) works on the menu repository, which shares the activity's cart.
 */
class MenuFragment : BaseFragment() {

    /**
     * What the menu page asks of the activity that hosts it.
     */
    interface Communicator {
        val refreshLiveData: LiveData<Event<Any>>?
        fun onAddressUpdated()
        fun onResourceStatusChanged(status: Resource.Status)
        fun onMenuLoaded()
        fun onMenuFailed()
        fun notifyItemSelected(itemId: String)
        fun openLink(itemId: String, categoryId: String?)
        fun openItemAt(itemId: String, position: Int)
        fun showBottomSheet(menuBottomSheetData: MenuBottomSheetData)
        /**
         * These two have empty default bodies, so a host may leave them out.
         */
        fun onBottomSheetSlide(fraction: Float, delta: Float, lastSheet: Boolean, lastType: Boolean, currSheet: Boolean) {}
        fun onBottomSheetVisibilityChanged(attached: Boolean) {}
        fun setCheckoutVisible(isVisible: Boolean)
        fun openPromoDetails(promoModel: PromoDetailsFragment.InitModel)
        fun scrollToPosition(position: Int)
        fun handleBundle(bundle: Bundle)
        fun playVideo(data: BaseVideoData, playbackInfo: PlaybackInfo)
        fun shareMenu(fromBack: Boolean, source: String)
        fun onActionItemClicked(actionItemData: ActionItemData?)
    }

    /**
     * Null until onViewCreated finds a cart repository. ViewModelProvider returns the same
     * instance on later view creations of this fragment.
     */
    var viewModel: MenuCartViewModel4? = null
        private set
    /**
     * Reading it before onViewCreated has built it throws, as with any unset lateinit.
     */
    lateinit var adapter: UniversalAdapter
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity's cart repository: the menu adds to the same cart that the cart page shows.
        val cart = findParentProvider(CartRepository2::class.java) ?: return
        // The factory and the repositories it wraps are used only when the fragment has no view
        // model yet; a kept view model keeps its first repositories.
        val model = ViewModelProvider(this, MenuCartViewModel4.Factory(
            MenuCartRepository2(cart, MenuDataFetcherImpl(lifecycleScope)),
            MenuRvDataBuilder(DefaultItemSearch),
            MenuTracker
        )).get(MenuCartViewModel4::class.java)
        viewModel = model

        // Null if the activity does not implement Communicator; every event forwarded below is
        // then dropped.
        val communicator = activity as? Communicator
        val actionHandler = SnippetActionHandler(requireActivity(), "key_interaction_source_menu")
        // The renderers are cast, unchecked, to the list type UniversalAdapter takes.
        @Suppress("UNCHECKED_CAST")
        val renderers = model.menuCartRvProvider.buildRenderersFor(model, actionHandler)
                as List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>
        val listAdapter = UniversalAdapter(renderers)
        adapter = listAdapter
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }

        // A null list leaves the rows as they are; any other list replaces them all.
        model.menuItemsLive.observe(viewLifecycleOwner, Observer { items ->
            items?.let { listAdapter.replaceItems(it) }
        })
        model.statusLiveData.observe(viewLifecycleOwner, EventObserver { communicator?.onResourceStatusChanged(it) })
        // A plain Observer, so the latest value reaches onMenuLoaded again each time a new view
        // starts observing.
        model.openSearchEvent.observe(viewLifecycleOwner, Observer { communicator?.onMenuLoaded() })
        model.itemDetailLive.observe(viewLifecycleOwner, EventObserver { communicator?.notifyItemSelected(it) })
        model.categoryLive.observe(viewLifecycleOwner, EventObserver { communicator?.openLink(it.first, it.second) })
        model.quantityLive.observe(viewLifecycleOwner, EventObserver { communicator?.openItemAt(it.first, it.second) })
        model.bottomSheetLive.observe(viewLifecycleOwner, EventObserver { communicator?.showBottomSheet(it) })
        model.promoDetailsLive.observe(viewLifecycleOwner, EventObserver { communicator?.openPromoDetails(it) })
        model.videoLive.observe(viewLifecycleOwner, EventObserver { communicator?.playVideo(it.first, it.second) })
        model.bundleLive.observe(viewLifecycleOwner, EventObserver { communicator?.handleBundle(it) })
        model.actionLive.observe(viewLifecycleOwner, EventObserver { communicator?.onActionItemClicked(it) })
        // The address row's change opens the address picker, as a failed menu does.
        model.sourceLive.observe(viewLifecycleOwner, EventObserver { communicator?.onMenuFailed() })
        model.toastLive.observe(viewLifecycleOwner, EventObserver { showToast(it) })
        // A null error message shows no toast.
        model.errorLive.observe(viewLifecycleOwner, EventObserver { it?.let { message -> showToast(message) } })
        model.objectLive.observe(viewLifecycleOwner, Observer { })
        // A menu or category header toggled: its rows give way to the rows of its new state, and
        // the view model then takes the list as shown.
        model.collapsibleItems.observe(viewLifecycleOwner, Observer { data ->
            data ?: return@Observer
            val items = listAdapter.getItems()
            // How many rows after the header belong to it in its old state, as the provider counts
            // them.
            val rows = model.menuCartRvProvider.indexOfCollapsibleItem(items, data)
            // Rows before data.position are kept. The old header row at data.position and its rows
            // are replaced by the new header, if there is one, then the new items; everything
            // after them follows. With 10 rows, position 3 and 2 rows: rows 0–2 stay, rows 3–5
            // give way to the header and items, and rows 6–9 follow.
            val shown = ArrayList<UniversalRvData>(items.subList(0, data.position))
            data.headerData?.let { shown.add(it) }
            shown.addAll(data.items)
            // minOf keeps the start inside the list when the count runs past its end, which gives
            // an empty tail.
            shown.addAll(items.subList(minOf(items.size, data.position + 1 + rows), items.size))
            listAdapter.replaceItems(shown)
            // Posted to the view, so CollapsibleItemRunnable runs on a later main-thread pass,
            // after replaceItems has returned.
            view.post(CollapsibleItemRunnable(data, this, data))
        })

        // The menu loads only when the repository has none yet, so a recreated view on a kept view
        // model reuses the loaded menu.
        if (model.repo.menuInfo == null) {
            model.repo.loadMenu()
        }
    }

    private fun showToast(message: String) {
        // Nothing is shown when the fragment has no context.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * The collapsing header is hidden while a bottom sheet slides over the page.
     */
    fun setCollapsingToolbarVisibility(visibility: Int) {
        // Does nothing before the view exists or if the layout has no such view.
        view?.findViewById<View>(R.id.collapsing_toolbar)?.visibility = visibility
    }

    /**
     * The host asks this page for the menu-side types (the menu repository, the view model's
     * search and the row builder, for the customisation and search sheets); anything else goes to
     * the parent as usual.
     */
    override fun <T> provide(clazz: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return when {
            // The checks use isAssignableFrom in this order, so a request for a supertype of
            // MenuCartRepository, such as Any, gets the repository. Before onViewCreated the first
            // three answer null instead of asking the parent.
            clazz.isAssignableFrom(MenuCartRepository::class.java) -> viewModel?.repo as T?
            clazz.isAssignableFrom(MenuCartViewModelExtras::class.java) -> viewModel as T?
            clazz.isAssignableFrom(MenuItemRvBuilder::class.java) -> viewModel?.menuCartRvProvider as T?
            else -> super.provide(clazz)
        }
    }

    companion object {
        /**
         * Takes no arguments; the page gets everything from its parent's providers and the
         * activity.
         */
        fun newInstance(): MenuFragment = MenuFragment()
    }
}
