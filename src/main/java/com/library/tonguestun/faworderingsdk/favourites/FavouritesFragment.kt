/*
 * Shows a list of favourite menu items with a cart button that slides in while the cart holds
 * items. The lazily built view model is created through a factory from a remote favourites source,
 * a single-thread executor, the shared cart interactor and an int read from the arguments. Once
 * the view is ready, the fragment binds the adapter and observes four streams. The item list
 * replaces the rows, the (count, price) pair drives the cart button, and item-added events patch
 * one row's quantity. Cart quantity changes from the host go back to the view model through
 * addFavourite. The host must implement the cart callbacks before the view is built.
 */
package com.library.tonguestun.faworderingsdk.favourites

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.baseclasses.FwPageName
import com.library.tonguestun.faworderingsdk.baseclasses.PageSourceTag
import com.library.tonguestun.faworderingsdk.baseclasses.roundDecimal
import com.library.tonguestun.faworderingsdk.cart.CartDialogLauncher
import com.library.tonguestun.faworderingsdk.cart.FWCartFragment
import com.library.tonguestun.faworderingsdk.databinding.FavouritesBinding
import com.library.tonguestun.faworderingsdk.favourites.remote.FavouritesApi
import com.library.tonguestun.faworderingsdk.favourites.remote.FavouritesRemoteSourceImpl
import com.library.tonguestun.faworderingsdk.menu.interactor.CartInteractor
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemData
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemViewRenderer
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import java.util.concurrent.Executors

class FavouritesFragment : LazyStubFragment() {

    /**
     * Renderers take the view model, so first touching the adapter also forces the view model to
     * be created.
     */
    val adapter: UniversalAdapter by lazy { UniversalAdapter(listOf(MenuItemViewRenderer(viewModel))) }


    /**
     * ViewModelProvider reuses an existing instance for this fragment, so the factory arguments
     * matter only on first creation. The count argument is null only when the fragment has no
     * arguments; a missing key gives 0.
     */
    private val viewModel: FavouritesViewModel by lazy {
        ViewModelProvider(this, FavouritesViewModel.FavouritesViewModelFactory(
                QuickOrderViewModel(FavouritesRemoteSourceImpl(RetrofitClient.createService(FavouritesApi::class.java)),
                        Executors.newSingleThreadExecutor(), CartInteractor.getInstance())
                , arguments?.getInt(FwFavouritesItemActivity.Companion.countersOpenedKey)))[FavouritesViewModel::class.java]
    }

    /**
     * Filled in onAttach from the host activity; this class never clears it.
     */
    private var cartCommunicator: FWCartFragment.CartCallbacks? = null

    companion object {
        /**
         * Arguments must be set here, before attach, because the view model factory reads the
         * count key from them.
         */
        fun newInstance(arguments: Bundle?): FavouritesFragment {
            val fragment = FavouritesFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Runs on every resume, in addition to the refreshFavourites call made when the view is ready.
     */
    override fun onResume() {
        super.onResume()
        viewModel.retryFavourites()
    }

    override fun getLayoutResId(): Int = R.layout.favourites_fragment

    override fun onFragmentViewReady(v: View, savedInstanceState: Bundle?) {

        // getBinding may return null, and every use is null-safe, so an unbound view just skips
        // these steps. The lifecycle owner lets LiveData in the layout update the view.
        getBinding<FavouritesBinding>()?.lifecycleOwner = viewLifecycleOwner
        getBinding<FavouritesBinding>()?.setViewModel(viewModel)
        getBinding<FavouritesBinding>()?.recyclerView?.layoutManager = LinearLayoutManager(context)
        getBinding<FavouritesBinding>()?.recyclerView?.adapter = adapter

        viewModel.items.observe(viewLifecycleOwner, Observer {
            // Null emissions are ignored, so the previous rows stay on screen.
            fun updateItems(items: List<RecyclerViewItemTypes>?) {
                if (items != null) {
                    adapter.replaceItems(items)
                }
            }
            updateItems(it)
        })

        viewModel.subtitleText.observe(viewLifecycleOwner, Observer {
            // first is the item count and second the total price. For example, (3, 149.456) sets
            // the count to 3 and the price to the rupee string of roundDecimal(149.456, 2), then
            // shows the button. A count of 0 leaves the old text and slides the button out.
            fun updateCount(pair: Pair<Int, Double>?) {
                if (pair != null) {
                    if (pair.first > 0) {
                        getBinding<FavouritesBinding>()?.menuButton?.setItemCount(pair.first)
                        getBinding<FavouritesBinding>()?.menuButton?.setPrice(ResourceUtils.getString(R.string.rupee_placeholder, roundDecimal(pair.second, 2)))
                    }
                    animateMenuButton(pair.first > 0)
                }
            }
            updateCount(it)
        })

        // Opens the cart details sheet, then logs the click under the quick-order page name.
        getBinding<FavouritesBinding>()?.menuButton?.setOnClickListener {
            CartDialogLauncher.showOrderDetails(true, fragmentManager, PageSourceTag.CART_SOURCE_TAG.value)
            FawAnalytics.trackViewCartButtonClick(FwPageName.QUICK_ORDER.pageName)
        }

        viewModel.itemAddedEvent.observe(viewLifecycleOwner, Observer {
            fun updateAddedItem(data: Pair<String, Int>?) {
                if (data != null) {
                    // Only the first entry whose id matches, ignoring case, is changed and then
                    // redrawn, which the break after the update enforces.
                    for (position in 0 until adapter.itemCount) {
                        if (adapter.getItemOrNull(position) is MenuItemData) {
                            // A row whose itemId is null never matches, since comparing a non-null
                            // id to null gives false; "AB12" does match "ab12".
                            if (data.first.equals((adapter.getItemOrNull(position) as? MenuItemData)?.itemId, true)) {
                                (adapter.getItemOrNull(position) as? MenuItemData)?.quantity = data.second
                                // The entry stays in the list once added, so its quantity
                                // change is redrawn in place.
                                adapter.notifyItemChanged(position)
                                break
                            }
                        }
                    }
                }
            }
            updateAddedItem(it)
        })

        // Cart ids may be null and are passed on as empty strings. No observer is added if the
        // callbacks are absent, though onAttach already rejects such hosts.
        cartCommunicator?.getQuantityEvents()?.observe(viewLifecycleOwner, Observer {
            fun updateCartItem(data: Pair<String?, Int>?) {
                if (data != null) {
                    viewModel.addFavourite(data.first.orEmpty(), data.second)
                }
            }
            updateCartItem(it)
        })

        // Loads the list once the observers above are in place.
        viewModel.refreshFavourites()

    }

    /**
     * Enables the button on show when it is not already enabled. Slides only on a real state
     * change: in from GONE, out from VISIBLE. Repeated calls in the same direction therefore do
     * not restart the animation.
     */
    private fun animateMenuButton(show: Boolean) {
        val binding = getBinding<FavouritesBinding>()

        if (show) {
            if (binding != null && binding.menuButton?.buttonEnabled != true) {
                binding.menuButton?.updateEnabled(true)
            }

            if (binding != null && binding.menuButton != null && binding.menuButton?.visibility == View.GONE) {
                val slideAnimation = createSlideAnimation(ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_menu_button_height), 0)
                slideAnimation.setAnimationListener(ShowMenuButtonListener(binding))
                binding.menuButton?.startAnimation(slideAnimation)
            }
        } else {
            if (binding != null && binding.menuButton != null && binding.menuButton?.visibility == View.VISIBLE) {
                val slideAnimation = createSlideAnimation(0, ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_menu_button_height))
                slideAnimation.setAnimationListener(HideMenuButtonListener(binding))
                binding.menuButton?.startAnimation(slideAnimation)
            }
        }
    }

    /**
     * Moves only vertically, in pixels, for 200 ms; a positive y starts or ends the button one
     * button-height below its place.
     */
    private fun createSlideAnimation(fromPosition: Int, toPosition: Int): TranslateAnimation {
        val animation = TranslateAnimation(0f, 0f, fromPosition.toFloat(), toPosition.toFloat())
        animation.duration = 200
        return animation
    }

    /**
     * Makes the button visible at start so the sliding view is drawn, since it was GONE until
     * then.
     */
    private class ShowMenuButtonListener(private val binding: FavouritesBinding) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
            binding.menuButton?.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            binding.menuButton?.visibility = View.VISIBLE
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    }

    /**
     * Keeps the button visible while it slides down, then sets it GONE so it leaves the layout
     * when the slide ends.
     */
    private class HideMenuButtonListener(private val binding: FavouritesBinding) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
            binding.menuButton?.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            binding.menuButton?.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    }

    /**
     * Fails the attach with an exception unless the host context implements the cart callbacks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FWCartFragment.CartCallbacks) {
            cartCommunicator = context
        } else {
            throw Exception("FwCartCommunicator not attached or inherited.")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
