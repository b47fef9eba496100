/*
 * Shows a list of restaurant items, passed in through arguments, below an optional header with
 * name, address and title. The list is a single-column RecyclerView backed by a UniversalAdapter
 * with five renderers. onFragmentViewReady first applies bottom sheet styling, then fills the
 * header, and then builds the adapter and loads the items. Event link clicks from the list come
 * back here and open as deeplinks, while the toolbar close action goes up to the host captured in
 * onAttach.
 */
package com.application.zomato.newRestaurant.seeallfeature

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.viewholders.EventItemViewHolder
import com.application.zomato.newRestaurant.viewrenderers.DailyMenuSectionViewRenderer
import com.application.zomato.newRestaurant.viewrenderers.ParagraphRenderer
import com.application.zomato.newRestaurant.viewrenderers.RestaurantEventItemRenderer
import com.application.zomato.newRestaurant.viewrenderers.RestaurantPostItemViewRenderer
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer
import com.zomato.ui.lib.utils.setCollapsibleRoundedCorners
import com.zomato.zdatakit.accessibility.LoginHelper

class SeeAllHelperFragment : LazyStubFragment(), EventItemViewHolder.EventClickListener {
    companion object {
        /**
         * The bundle becomes the arguments as-is. SeeAllHelperActivity passes its intent extras,
         * so the keys read below must be present in that intent.
         */
        fun newInstance(bundle: Bundle?): SeeAllHelperFragment {
            val seeAllHelperFragment = SeeAllHelperFragment()
            seeAllHelperFragment.setArguments(bundle)
            return seeAllHelperFragment
        }
    }

    private var adapter: UniversalAdapter? = null
    /**
     * This is null when the host does not implement CloseListener, and then the close button does
     * nothing.
     */
    private var listener: CloseListener? = null


    /**
     * RestaurantEventItemRenderer receives this fragment as its listener. A click that arrives
     * while the fragment is detached from a context is dropped.
     */
    override fun onLinkClicked(deeplink: String) {
        val context = context
        if (context != null) {
            LoginHelper.openDeeplink(
                context,
                deeplink
            )
        }
    }

    /**
     * Missing arguments fall back to defaults: the title to "Details", and the name and address to
     * empty strings, which hide those views.
     */
    override fun onFragmentViewReady(view: View, bundle: Bundle?) {
        setupBottomSheetMode()
        val pageType = arguments?.getString("PAGE_TYPE") ?: "RES_BUFFET"
        val pageTitle = arguments?.getString("PAGE_TITLE") ?: "Details"
        val resName = arguments?.getString("RESTAURANT_NAME") ?: ""
        val resAddress = arguments?.getString("RESTAURANT_ADDRESS") ?: ""
        // ITEMS must hold a serializable list. If the key is missing, null is cast to a non-null
        // List and the cast throws before anything is shown.
        val items = arguments?.getSerializable("ITEMS") as List<UniversalRvData>
        if (!resName.isEmpty()) {
            val restaurantName = requireView().findViewById<ZTextView>(R.id.restaurantName)
            restaurantName.text = resName
        } else {
            val restaurantName = requireView().findViewById<ZTextView>(R.id.restaurantName)
            restaurantName.setVisibility(View.GONE)
        }
        if (!resAddress.isEmpty()) {
            val restaurantAddress = requireView().findViewById<ZTextView>(R.id.restaurantAddress)
            restaurantAddress.text = resAddress
        } else {
            val restaurantAddress = requireView().findViewById<ZTextView>(R.id.restaurantAddress)
            restaurantAddress.setVisibility(View.GONE)
        }
        // The title is hidden only when PAGE_TITLE is explicitly set to an empty string, because a
        // missing key already becomes "Details".
        if (!pageTitle.isEmpty()) {
            val restaurantItemTitle = requireView().findViewById<ZTextView>(R.id.restaurantItemTitle)
            restaurantItemTitle.setText(pageTitle)
        } else {
            val restaurantItemTitle = requireView().findViewById<ZTextView>(R.id.restaurantItemTitle)
            restaurantItemTitle.setVisibility(View.GONE)
        }
        val seeAllRecyclerView = requireView().findViewById<RecyclerView>(R.id.seeAllRecyclerView)
        seeAllRecyclerView.setLayoutManager(
            LinearLayoutManager(
                getContext()
            )
        )
        // This must run before setAdapter below; otherwise the field is still null and the
        // RecyclerView gets no adapter.
        openRedChat()
        val seeAllRecyclerView2 = requireView().findViewById<RecyclerView>(R.id.seeAllRecyclerView)
        seeAllRecyclerView2.setAdapter(
            adapter
        )
        // Items are loaded only while an activity is attached.
        if (getActivity() != null) {
            adapter?.replaceItems(items)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.see_all_fragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? CloseListener
    }

    /**
     * This runs first in onFragmentViewReady and only when IS_BOTTOM_SHEET_MODE is true. It rounds
     * the container's corners, shows the collapsing toolbar, clears the container's margins when
     * they are margin layout params, and wires the close action.
     */
    private fun setupBottomSheetMode() {
        val args: Bundle? = getArguments()
        if (args != null && args.getBoolean("IS_BOTTOM_SHEET_MODE", false)) {
            val container = requireView().findViewById<LinearLayout>(R.id.containerLayout)
            container.setCollapsibleRoundedCorners(-1, -1)
            requireView().findViewById<View>(R.id.collapsingToolbarView).visibility =
                View.VISIBLE
            (container.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, 0)
            onSecondaryClick()
        }
    }

    /**
     * Hides the second toolbar action and makes the first one request a close from the host; in
     * SeeAllHelperActivity that finishes the activity.
     */
    private fun onSecondaryClick() {
        val toolbar = requireView().findViewById<View>(R.id.collapsingToolbarView)
        toolbar.findViewById<ZTextView>(R.id.toolbar_action2).visibility = View.GONE
        toolbar.findViewById<ZIconFontTextView>(R.id.toolbar_action1).setOnClickListener { listener?.onCloseRequested() }
    }

    /**
     * Each call replaces the adapter with a new one, so any items in the old adapter are dropped.
     * The event renderer gets this fragment as its click listener.
     */
    private fun openRedChat() {
        adapter = UniversalAdapter(
            listOf(
                RestaurantPostItemViewRenderer(),
                RestaurantEventItemRenderer(this),
                DailyMenuSectionViewRenderer(),
                TextItemRenderer(null),
                ParagraphRenderer()
            )
        )
    }

    /**
     * The host activity calls this from its scroll and toolbar callbacks. requireView throws if
     * the view has not been created yet.
     */
    fun setToolbarVisibility(visibility: Int) {
        requireView().findViewById<View>(R.id.collapsingToolbarView).visibility = visibility
    }

    interface CloseListener {
        fun onCloseRequested()
    }
}
