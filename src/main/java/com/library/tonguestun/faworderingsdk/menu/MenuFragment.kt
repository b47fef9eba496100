/*
 * Shows one food counter's menu as a scrolling list, with a sticky section header, a section-jump
 * fab and a cart button. The view model is built from the counter id in the arguments. The
 * fragment observes its screen items, fab sections, cart total and search event and pushes each
 * into the views. Quantity changes published by the host activity are passed back to the view
 * model. Content is loaded only after every observer and the fab listener are in place.
 */
package com.library.tonguestun.faworderingsdk.menu

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.baseclasses.FwPageName
import com.library.tonguestun.faworderingsdk.baseclasses.PageSourceTag
import com.library.tonguestun.faworderingsdk.baseclasses.roundDecimal
import com.library.tonguestun.faworderingsdk.cart.CartDialogLauncher
import com.library.tonguestun.faworderingsdk.cart.FWCartFragment
import com.library.tonguestun.faworderingsdk.databinding.MenuFragmentBinding
import com.library.tonguestun.faworderingsdk.location.rv.simpletext.SimpleTextData
import com.library.tonguestun.faworderingsdk.location.rv.simpletext.SimpleTextRenderer
import com.library.tonguestun.faworderingsdk.menu.api.CounterMenuViewModel
import com.library.tonguestun.faworderingsdk.menu.api.FoodCounterApi
import com.library.tonguestun.faworderingsdk.menu.api.counter.MenuFetcher
import com.library.tonguestun.faworderingsdk.menu.api.counter.MenuFetcherImpl
import com.library.tonguestun.faworderingsdk.menu.rv.counterfeature.SnippetCounterFeatureRenderer
import com.library.tonguestun.faworderingsdk.menu.rv.menuheader.MenuHeaderViewRenderer
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemViewRenderer
import com.library.tonguestun.faworderingsdk.menu.rv.zswitch.ZSwitchRenderer
import com.library.tonguestun.faworderingsdk.menu.search.MenuSearchFragment
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.viewrender.nitrooverlay.NitroOverlayRenderer
import com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetRenderer
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippetimagetext.SnippetImageTextRenderer
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyHeadDecoration
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup
import java.util.concurrent.Executors

class MenuFragment : LazyStubFragment() {

    /**
     * Assigned in onAttach from the host activity. Its quantity events are observed in
     * onFragmentViewReady, so the fragment only works inside a host implementing
     * FWCartFragment.CartCallbacks.
     */
    private lateinit var cartUpdateListener: FWCartFragment.CartCallbacks

    private var binding: MenuFragmentBinding? = null
    /**
     * Built on first access, so the arguments must already be set, as newInstance does. A missing
     * counter id becomes an empty string. The fetcher and a single-thread executor feed a
     * CounterMenuViewModel, which the factory wraps in a MenuViewModel scoped to this fragment.
     */
    private val viewModel: MenuViewModel by lazy {
        val counterId = arguments?.getString(COUNTER_ID_BUNDLE_KEY).orEmpty()

        val fetcher: MenuFetcher = MenuFetcherImpl(
            RetrofitClient.createService(FoodCounterApi::class.java)
        )

        val counterViewModel =
            CounterMenuViewModel.create(
                counterId,
                fetcher,
                Executors.newSingleThreadExecutor()
            )

        ViewModelProvider(
            this,
            MenuViewModel.MenuViewModelFactory(
                counterViewModel
            )
        ).get(MenuViewModel::class.java)
    }
    /**
     * Lazy because createAdapter passes viewModel to several renderers, so the first use of the
     * adapter also builds the view model.
     */
    val rvAdapter: UniversalAdapter by lazy { createAdapter() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host activity does not implement the cart callbacks, rather
        // than failing later when the lateinit field is first read.
        if (context is FWCartFragment.CartCallbacks) {
            cartUpdateListener = context
        } else {
            throw Exception("FwCartItemUpdateListener not attached or inherited.")
        }
    }

    override fun getLayoutResId() = R.layout.menu_fragment

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding = getBinding<MenuFragmentBinding>()?.apply {
            lifecycleOwner = viewLifecycleOwner
            setMenuItem(viewModel)

            leftIcon?.setOnClickListener {
                activity?.onBackPressed()
            }
        }

        // Sizes the placeholder view to the status bar height so the content starts below the
        // status bar.
        ViewUtils.setViewHeight(binding?.dummyStatusBar, ViewUtils.getStatusBarHeight(context))

        with(binding) {
            this?.recyclerView?.layoutManager = LinearLayoutManager(context)
            this?.recyclerView?.adapter = rvAdapter
            this?.stickyHeader?.setDataCallback(object : StickyHeadContainer.DataCallback {
                override fun onDataChange(position: Int) {
                    // Guards against a position past the end of the current list. With 5 items,
                    // position 4 passes (4 >= 4) and position 5 is ignored. Only SimpleTextData
                    // rows change the header; other row types leave it showing the last section
                    // title.
                    if (rvAdapter.getItems().size - 1 >= position) {
                        (rvAdapter.getItems()[position] as? SimpleTextData)?.let { textData ->
                            binding?.stickyHeader?.visibility = View.VISIBLE
                            binding?.stickyHeaderText?.visibility = View.VISIBLE
                            binding?.stickyHeaderText?.text = textData.text
                            // Highlights the fab entry whose title matches the section now stuck
                            // at the top. A null text is passed as an empty string.
                            binding?.menuFab?.setHighlighted(textData.text ?: "")
                        }
                    }
                }

                override fun onVisibilityChange(isStuck: Boolean) {
                }
            })
            // StickyAlwaysCallback makes every header the decoration finds eligible to stick.
            this?.recyclerView?.addItemDecoration(
                StickyHeadDecoration(
                    this?.stickyHeader, 43692, StickyAlwaysCallback
                )
            )
        }

        viewModel.also { viewModel ->

            viewModel.getScreenItems().observe(viewLifecycleOwner, Observer<List<UniversalRvData>> {
                // A null emission is ignored, so the list keeps its previous items.
                it?.let { items -> rvAdapter.replaceItems(items) }
            })

            viewModel.fabItems.observe(viewLifecycleOwner, Observer<List<MenuFab.FabListData>> {
                updateFab(it)
            })

            // The pair carries the item count first and the total price second. See
            // updatePriceLabel.
            viewModel.getCartTotal().observe(viewLifecycleOwner, Observer<Pair<Int, Double>> {
                updatePriceLabel(it)
            })

            binding?.menuButton?.setOnClickListener {
                // When the menu was opened from the cart, finishing the activity returns there
                // instead of opening a second cart dialog on top.
                if (arguments?.getBoolean(IS_FROM_CART_BUNDLE_KEY) == true) {
                    activity?.finish()
                } else {
                    CartDialogLauncher.showOrderDetails(
                        true,
                        fragmentManager,
                        PageSourceTag.MENU_CART_SOURCE_TAG.value
                    )

                    FawAnalytics.trackViewCartButtonClick(FwPageName.COUNTER_MENU.pageName)
                }
            }

            viewModel.getOpenSearchEvent().observe(viewLifecycleOwner, Observer<Void> {
                openMenuSearch()
            })
        }

        // Each event carries an item id and a new quantity. A null id is passed on as an empty
        // string.
        cartUpdateListener.getQuantityEvents()?.observe(viewLifecycleOwner, Observer<Pair<String?, Int>?> { data ->
            data?.let {
                viewModel.onSelectionChanged(it.first.orEmpty(), it.second)
            }
        })

        setupMenuFab()
        // Called last, after all observers and the fab listener are registered.
        viewModel.loadContent()
    }

    private fun openMenuSearch() {
        // Swaps the activity's root container for the search screen and adds the change to the
        // back stack, so pressing back returns to this menu.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.root, MenuSearchFragment(), "MenuSearchFragment")
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * The fab is hidden both for a null list and for an empty one. It is shown only after setList
     * has received the sections.
     */
    private fun updateFab(list: List<MenuFab.FabListData>?) {
        list?.let {
            if (ListUtils.isEmpty(it)) {
                binding?.menuFab?.let { fab -> fab.visibility = View.GONE }
            } else {
                binding?.menuFab?.setList(it)
                binding?.menuFab?.let { fab -> fab.visibility = View.VISIBLE }
            }
        } ?: binding?.menuFab?.let { fab -> fab.visibility = View.GONE }
    }

    private fun updatePriceLabel(data: Pair<Int, Double>?) {
        // With a count of zero or less, the count and price labels are left as they were and the
        // button is hidden. For (3, 249.567), the button shows 3 items and the price rounded to
        // 249.57, formatted through the rupee placeholder string.
        data?.run {
            if (first > 0) {
                binding?.menuButton?.setItemCount(first)
                val price = ResourceUtils.getString(
                    R.string.rupee_placeholder, roundDecimal(second, 2)
                )
                binding?.menuButton?.setPrice(price)
            }
            updateCartButton(first > 0)
        }
    }

    /**
     * Only acts on a change: it enables the button when it is disabled and hides it when it is
     * visible. This avoids redundant updates on every cart total.
     */
    private fun updateCartButton(showButton: Boolean) {
        val binding = getBinding<MenuFragmentBinding>()
        if (showButton) {
            binding?.menuButton?.run {
                if (!buttonEnabled) {
                    updateEnabled(true)
                }
                visibility = View.VISIBLE
            }
        } else {
            binding?.menuButton?.run {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun setupMenuFab() {
        // Tapping a section entry scrolls the list to that section. Tapping the fab itself only
        // reports analytics through the view model.
        binding?.menuFab?.setupView(object : MenuFab.FabClickListener {
            override fun onItemClick(item: MenuFab.FabListData, position: Int) {
                scrollToItem(item)
            }

            override fun onFabClicked() {
                viewModel.trackAnalytics()
            }
        })
        binding?.menuFab?.bindButton(ButtonData())
    }

    /**
     * Compares every SimpleTextData row with the tapped title and scrolls to each match, aligned
     * to the top. If two headers share a title, the later one wins, because it is scrolled to
     * last.
     */
    fun scrollToItem(item: MenuFab.FabListData) {
        rvAdapter.getItems().forEachIndexed { index, data ->
            if ((data as? SimpleTextData)?.text == item.title) {
                (binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    index, 0
                )
            }
        }
    }

    /**
     * Every row type the view model can emit needs a renderer in this list. The counter feature
     * renderer is wrapped in a RendererGroup.
     */
    private fun createAdapter() = UniversalAdapter(
        listOf(
            SelectedCafeSnippetRenderer(viewModel),
            createCounterRenderer(),
            ViewSeperatorViewRenderer(),
            MenuHeaderViewRenderer(),
            SimpleTextRenderer(viewModel),
            MenuItemViewRenderer(viewModel),
            ZSwitchRenderer(viewModel),
            SnippetImageTextRenderer(),
            NitroOverlayRenderer(),
        )
    )

    private fun createCounterRenderer() =
        RendererGroup(mutableListOf<ViewRenderer2<*, *>>(SnippetCounterFeatureRenderer()))


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val COUNTER_ID_BUNDLE_KEY = "COUNTER_ID_BUNDLE_KEY"
        private const val IS_FROM_CART_BUNDLE_KEY = "IS_FROM_CART_BUNDLE_KEY"

        /**
         * Use this instead of the constructor, so the lazy view model can read the counter id and
         * the menu button knows whether the menu came from the cart.
         */
        fun newInstance(counterId: String, isFromCart: Boolean) = MenuFragment().also {
            it.arguments = Bundle().apply {
                putString(COUNTER_ID_BUNDLE_KEY, counterId)
                putBoolean(IS_FROM_CART_BUNDLE_KEY, isFromCart)
            }
        }
    }

    /**
     * Always reports sticky, so the header stays pinned whatever section is on screen.
     */
    private object StickyAlwaysCallback : StickyHeadDecoration.StickyHeadListener {
        override fun isSticky(): Boolean {
            return true
        }
    }
}
