/*
 * Shows a full-screen dialog where a cart item is customised across tabs, with a horizontal tab
 * strip, a non-swiping pager of customisation pages and a sliding review panel. onPreInit builds
 * the view model from the item id argument. onPostInit subscribes to the view model's LiveData,
 * which then drives the tab list, the selected page, the tooltip, the review button text, the
 * discard prompt, the review panel animation and closing. initViews builds the tabs, pager and
 * review child fragment. Observers and views are wired only if the view model was already set,
 * because every use of it is null-checked.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.Animator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.helpers.MenuItemRvBuilder
import com.library.zomato.ordering.menucart.repo.ItemCartRepository
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.rv.EdvTabItemCallback
import com.library.zomato.ordering.menucart.rv.renderers.EdvTabRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.EdvTabViewHolder
import com.library.zomato.ordering.menucart.tracking.DefaultCartTracker
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModel2
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewState
import com.library.zomato.ordering.menucart.viewmodels.MenuItemCartActions
import com.zomato.commons.common.EventObserver
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.nitro.nitroTooltip.NitroTooltip
import com.zomato.ui.android.utils.FragmentUtils
import com.zomato.ui.android.zViewPager.NoSwipeViewPager
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.utils.rv.ListSnapHelper
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Passes itself to the tab renderer as the click listener, so tab clicks come back through
 * onTabClick.
 */
class EDVFragment : BaseEDVFragment(), EdvTabViewHolder.TabClickListener {
    /**
     * Stays null until onPreInit runs, so each callback that uses it does nothing before then.
     */
    private var viewModel : MenuCartViewModel2? = null
    private var adapter : UniversalAdapter? = null
    private var tooltip : NitroTooltip? = null
    /**
     * Created once and reused, so removeCallbacks can cancel the hide that is already pending when
     * a new message arrives.
     */
    private var tooltipHideTask : Runnable? = null
    /**
     * Each tooltip stays up for 4 seconds, and the timer restarts on every new message.
     */
    private val tooltipDurationMs = 4000L

    override fun onPreInit() {
        // A missing argument falls back to an empty item id.
        val itemId = arguments?.getString(KEY_ITEM_ID_BUNDLE) ?: ""
        // The repository is null if no MenuCartRepository is provided, and the factory then
        // receives null.
        val repo = provide(MenuCartRepository::class.java)?.let {
            ItemCartRepository(itemId, it, DefaultCartTracker)
        }

        // Scoped to this fragment, so ViewModelProvider returns the existing instance for this
        // owner.
        viewModel = ViewModelProvider(this, MenuCartViewModel2.MenuCartViewModelFactory(
            repo,
            provide((MenuItemRvBuilder::class.java)),
            DefaultCartTracker
        )).get(MenuCartViewModel2::class.java)
    }

    override fun onPostInit() {
        viewModel?.let {
            it.tabList.observe(this, EventObserver { items ->
                updateTabItems(items)
            })
            it.tabIndex.observe(this, Observer { index ->
                selectTab(index)
            })
            it.noSelectMessage.observe(this, EventObserver { msg ->
                showTooltip(msg)
            })
            it.currentTabTitle.observe(this, Observer { buttonData ->
                setReviewButtonText(buttonData)
            })
            // Any emission opens the discard dialog, whatever its value.
            it.emptyCart.observe(this, Observer {
                showDiscardDialog()
            })
            it.booleanState.observe(this, EventObserver {state ->
                animateReviewVisibility(state)
            })
            it.completed.observe(this, Observer {
                // The guard keeps dismiss from running on a fragment that is no longer attached.
                if(isAdded) {
                    this.dismiss()
                }
            })
        }
    }

    /**
     * Slides the review container in from the right or out to the right, 200 ms after the call,
     * over 300 ms.
     */
    private fun animateReviewVisibility(state: Boolean) {
        val container = this.view?.findViewById<FrameLayout>(R.id.review_view_container)
        container?.let {
            val newVisibility = if (state) View.VISIBLE else View.GONE
            // If the container is already in the target state, nothing happens, so repeated equal
            // values do not restart the animation.
            if (it.visibility == newVisibility) {
                return
            }

            if (state) {
                // For a width of 360 the panel starts at translationX 360 with alpha 0, then
                // animates to 0 and alpha 1.
                it.translationX = it.width.toFloat()
                it.visibility = View.VISIBLE
                it.alpha = 0f
            }
            else {
                // When hiding, alpha animates from 1 to 1, so only the slide to the width offset
                // is visible.
                it.alpha = 1f
            }

            it.postDelayed({
                it.animate()
                    .translationX(if (state) 0f else it.width.toFloat())
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            // GONE is set only after the slide-out ends, so the panel stays drawn
                            // while it moves.
                            if (!state) {
                                it.visibility = View.GONE
                            }
                        }
                    })
            }, 200)
        }
    }

    private fun showDiscardDialog() {
        // The positive button uses the "no" label and only closes the prompt, while the negative
        // "yes" button also closes this whole fragment.
        CustomDialog.Builder(activity)
            .setTitle(getString(R.string.edv_cart_discard_title))
            .setMessage(getString(R.string.edv_cart_discard_msg))
            .setPositiveTextRes(R.string.no)
            .setNegativeTextRes(R.string.yes)
            .setListener(object : CustomDialog.DialogListener {
                override fun onPositive(dialog: CustomDialog) {
                    view?.post { dialog.dismiss() }
                }

                override fun onNegative(dialog: CustomDialog) {
                    view?.post { dialog.dismiss() }
                    if(isAdded) {
                        dismiss()
                    }
                }
            })
            .show()
    }

    private fun setReviewButtonText(buttonData: String?) {
        // The 200 ms delay means the fragment may have been detached by then, hence the isAdded
        // check.
        this.view?.postDelayed({
            if(!isAdded) {
                return@postDelayed
            }
            this.view?.findViewById<ZButton>(R.id.review_button)?.setText(buttonData)
            // A null or blank title hides the review button.
            this.view?.findViewById<ZButton>(R.id.review_button)?.visibility = if(buttonData.isNullOrBlank()) View.GONE else View.VISIBLE
        },200)
    }

    private fun updateTabItems(items : List<UniversalRvData>?) {
        // A null list clears the tab adapter.
        adapter?.replaceItems(items.orEmpty())
    }
    
    private fun setupTabs(cartItemCount: Int) {
        // The tab width depends on the item count, for example 2 uses the fixed size and 3 uses
        // the wrap size.
        val tabSize = if (cartItemCount <= 2) {
            R.dimen.edv_tab_count_size_fixed
        } else {
            R.dimen.edv_tab_count_size_wrap
        }
        
        view?.findViewById<RecyclerView>(R.id.tab_layout)?.let {
            // A new adapter is built on each call and replaces the one used by updateTabItems.
            adapter = UniversalAdapter(listOf(EdvTabRenderer(this, tabSize)))
            adapter?.setDiffCallback(EdvTabItemCallback())
            
            val snapHelper = ListSnapHelper()
            snapHelper.attachToRecyclerView(it)
            
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }
    }
    
    private fun setupViewPager(itemCount: Int) {
        val viewPager = view?.findViewById<NoSwipeViewPager>(R.id.view_pager)

        // Pages live in the child fragment manager, and the page count is fixed at the itemCount
        // given at setup.
        viewPager?.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return createPage(position)
            }
            
            private fun createPage(position: Int): EDVCustomisationFragment {
                return EDVCustomisationFragment.newInstance(position)
            }
            
            override fun getCount(): Int = itemCount
        }
    }
    
    /**
     * The view model decides what to do with the click and publishes the result through tabIndex.
     */
    override fun onTabClick(position: Int, clickable: Boolean) {
        viewModel?.selectTab(position, clickable)
    }
    
    /**
     * Runs 200 ms later and moves the pager and tab strip only when the position differs, but
     * hides the tooltip in every case.
     */
    private fun selectTab(position: Int) {
        this.view?.postDelayed({
            val viewPager = view?.findViewById<NoSwipeViewPager>(R.id.view_pager)
            if (viewPager?.currentItem != position) {
                view?.findViewById<NoSwipeViewPager>(R.id.view_pager)?.setCurrentItem(position, true)
                view?.findViewById<RecyclerView>(R.id.tab_layout)?.scrollToPosition(position)
            }
            hideTooltip()
        },200)
    }
    
    private fun showTooltip(msg: String?) {
        // Does nothing before initViews has created the tooltip.
        tooltip?.apply {
            if(tooltipHideTask == null) {
                tooltipHideTask = Runnable {
                    setVisible(false)
                }
            }
            setVisible(true)
            setMessage(msg, ResourceUtils.getString(R.string.ok))
            // Cancels the pending hide before scheduling a new one, so the latest message gets the
            // full duration.
            contentView?.removeCallbacks (tooltipHideTask)
            contentView?.postDelayed(tooltipHideTask, tooltipDurationMs)
        }
    }
    
    private fun hideTooltip() {
        tooltip?.setVisible(false)
    }

    override fun dismiss() {
        // The review child fragment is removed before the base dismiss runs.
        removeReviewFragment()
        super.dismiss()
    }

    private fun removeReviewFragment() {
        val fm = childFragmentManager
        // Uses the same tag that addReviewFragment uses when adding it.
        val fragment = fm.findFragmentByTag("EDVReviewFragment")
        if (fragment != null) {
            val ft = fm.beginTransaction()
            ft.remove(fragment)
            ft.commit()
        }
    }

    // The view model serves both the cart actions and the view state
    override fun <T> provide(type: Class<T>): T? {
        // A request for MenuItemCartActions, MenuCartViewState or any of their supertypes gets the
        // view model, which is null before onPreInit.
        return when {
            type.isAssignableFrom(MenuItemCartActions::class.java) -> viewModel as? T
            type.isAssignableFrom(MenuCartViewState::class.java) -> viewModel as? T
            else -> super.provide(type)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_edv, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the dialog the full-screen style without a title bar.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : AppCompatDialog(requireContext(), R.style.FullScreenDialog) {
            /**
             * Sends the system back button through the same handling as the toolbar arrow.
             */
            override fun onBackPressed() {
                handleBackPress()
            }
        }.apply {
            window?.attributes?.windowAnimations = R.style.DialogAnimation
        }
    }
    
    /**
     * Back closes the dialog only when the cart is not empty; with an empty cart or no view model
     * it does nothing.
     */
    private fun handleBackPress() {
        viewModel?.let {
            if (!it.isCartEmpty() && isAdded) {
                dismiss()
                return
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews() {
        super.initViews()
        
        // Inside apply, cartItemCount and tabList are read from the view model.
        viewModel?.apply {
            view?.findViewById<ZIconFontTextView>(R.id.toolbar_arrow_back)?.setOnClickListener {
                handleBackPress()
            }
            
            view?.findViewById<ZButton>(R.id.review_button)?.setOnClickListener {
                viewModel?.onResume()
            }

            tooltip = NitroTooltip(view?.findViewById(R.id.tooltip))
            
            val itemCount = cartItemCount
            
            setupTabs(itemCount)
            // Fills the tabs from the value already held, so they show even if the observer fired
            // before the adapter existed.
            updateTabItems(
                tabList.value?.peekContent()
            )
            setupViewPager(itemCount)
            addReviewFragment()
        }
    }

    private fun addReviewFragment() {
        val reviewFragment = EDVReviewFragment.newInstance()
        // Falls back to container id 0 if the view or container is missing.
        FragmentUtils.addFragment(
            reviewFragment, 
            view?.findViewById<FrameLayout>(R.id.review_view_container)?.id ?: 0, 
            childFragmentManager,
            "EDVReviewFragment"
        )
        
        // Initial hide of the container
        view?.findViewById<FrameLayout>(R.id.review_view_container)?.let {
            // Posted so the width is measured; it puts the container off-screen and hidden,
            // matching the hidden state that animateReviewVisibility expects before a slide-in.
            it.post {
                it.translationX = it.width.toFloat()
                it.visibility = View.GONE
                it.alpha = 0f
            }
        }
    }

    companion object {
        private const val KEY_ITEM_ID_BUNDLE = "item_id"

        /**
         * Stores the item id under the key that onPreInit reads.
         */
        fun createWithItemId(itemId: String): EDVFragment {
            return EDVFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ITEM_ID_BUNDLE, itemId)
                }
            }
        }
    }
}
