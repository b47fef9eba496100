/*
 * Shows an order's snippet list from a CrystalOrderViewModel in a RecyclerView inside a bottom
 * sheet layout, with an announcement and order-status header above it. onViewCreated runs
 * initialize. It gets the view model through provide, builds the action handler and a
 * UniversalAdapter from the snippet renderers, then sets up the RecyclerView and subscribes to the
 * view model's streams. Those observers turn view-model output into adapter edits, header updates,
 * dialogs, child sheets, toasts and phone dials. Scrolling sends per-item visibility percentages
 * back to the view model and switches whether the header consumes touches. As an AlertView, the
 * fragment hands itself out through provide and forwards alert and instruction requests to the
 * view model.
 */
package com.library.zomato.ordering.crystalrevolution.view

import com.library.zomato.ordering.R
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.crystal.tips.TipsCartBottomSheet
import com.library.zomato.ordering.crystal.v4.response.NextPageDataSelectPaymentSource
import com.library.zomato.ordering.crystalrevolution.data.AddItemToAdapterData
import com.library.zomato.ordering.crystalrevolution.data.AnnouncementData
import com.library.zomato.ordering.crystalrevolution.data.InstructionsDataWrapper
import com.library.zomato.ordering.crystalrevolution.data.OrderStatusData
import com.library.zomato.ordering.crystalrevolution.data.RemoveItemFromAdapterData
import com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallAction
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.library.zomato.ordering.crystalrevolution.util.dialPhone
import com.library.zomato.ordering.crystalrevolution.util.openSupport
import com.library.zomato.ordering.crystalrevolution.util.CrystalSnippetActionHandler
import com.library.zomato.ordering.crystalrevolution.util.CrystalSnippetInteractionProvider
import com.library.zomato.ordering.crystalrevolution.util.SnippetRendererFactory
import com.library.zomato.ordering.crystalrevolution.util.SnippetSpacingDecorator
import com.library.zomato.ordering.crystalrevolution.view.viewholder.AlertViewHolder
import com.library.zomato.ordering.crystalrevolution.view.viewholder.AnnouncementViewHolder
import com.library.zomato.ordering.crystalrevolution.view.viewholder.GoldSnippetActionListener
import com.library.zomato.ordering.crystalrevolution.viewmodel.CrystalFragmentVMImpl
import com.library.zomato.ordering.crystalrevolution.viewmodel.CrystalOrderViewModel
import com.library.zomato.ordering.instructions.view.GenericInstructionsBottomSheet
import com.zomato.commons.common.EventObserver
import com.zomato.commons.helpers.Attachable
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.CrystalSeparatorType
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.data.VisibilityTrackable
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import kotlin.Pair

class CrystalBottomSheetFragment : BaseFragment(), AlertView {
    /**
     * Assigned in createViewModel and then cast to CrystalFragmentVMImpl in setupViewModel, so any
     * other implementation would throw a ClassCastException there.
     */
    private var viewModel :CrystalOrderViewModel? = null
    /**
     * Null until setupViewModel runs in onViewCreated; setupAdapter then attaches it to the
     * RecyclerView, and every observer edits the list through it.
     */
    private var adapter: UniversalAdapter? = null
    /**
     * Starts as false in onCreateView, is flipped by the keyboard listener registered in onStart,
     * and is exposed through loadingState.
     */
    private val keyboardVisible = MutableLiveData<Boolean>()
    /**
     * Shared by every snippet renderer, the popup alert buttons and the neutral button of the
     * alert-action dialog, so all of those clicks are resolved in one place.
     */
    private var actionHandler: CrystalSnippetInteractionProvider? = null
    /**
     * Holds the instruction list from the last instructions sheet that was opened; the items
     * property returns it, or an empty list before any sheet has opened.
     */
    private var dataList : List<UniversalRvData>? = null
    /**
     * Bound to the root layout; it receives announcement and order-status data in updateHeader and
     * scroll progress from the view model.
     */
    private var headerViewHolder: AnnouncementViewHolder? = null

    /**
     * Runs on every scroll step: it reports item visibility, then lets the header consume touches
     * only while the first item is not fully visible.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            reportVisibleItems()
            setHeaderTouchInterception(!isRecyclerViewAtTop())
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? BaseAppCompactActivity)?.setKeyboardVisibilityListener(object : Attachable {
            override fun attach() {
                keyboardVisible.value = true
            }

            override fun detach() {
                keyboardVisible.value = false
            }
        })
    }

    // Reports to the view model how much of each trackable visible item is on screen, in percent.
    private fun reportVisibleItems() {
        // Returns early when there is no view yet or the layout manager is some other type.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return
        val layoutManager = recyclerView.layoutManager as? SpanLayoutConfigGridLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        val visibleRect = Rect()
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.getGlobalVisibleRect(visibleRect)
        // Items that are not VisibilityTrackable, or whose view has no height yet, are skipped,
        // which also keeps the division below from dividing by zero.
        for (i in first..last) {
            val item = adapter?.getItemOrNull(i) as? VisibilityTrackable ?: continue
            val view = layoutManager.findViewByPosition(i)
            val viewHeight = view?.height ?: 0
            if (viewHeight <= 0) continue
            // getGlobalVisibleRect clips to the visible area, so both rects are in screen
            // coordinates and trimmed to what is actually shown.
            val viewRect = Rect().apply { layoutManager.findViewByPosition(i)?.getGlobalVisibleRect(this) }

            // Example with the list visible from 200 to 1000 and a 200 px item: if the item is
            // clipped to 900..1000 its bottom reaches the list bottom, giving 1000-900=100, which
            // is 50%. If it is clipped to 200..300 at the top, 300-200=100, also 50%.
            val visibleHeight = if (viewRect.bottom >= visibleRect.bottom) {
                visibleRect.bottom - viewRect.top
            } else {
                viewRect.bottom - visibleRect.top
            }
            // An item fully inside the list, say 400..600, gives 600-200=400 px, which is 200%.
            // That is why the value is capped at 100.
            val percentVisible = (visibleHeight * 100f / viewHeight).let { if (it > 100) 100f else it }
            viewModel?.updateSnippetProgress(item as? UniversalRvData, percentVisible)
        }
    }

    /**
     * Replaces the header's touch listener on every call, so only the latest intercept flag is in
     * effect.
     */
    private fun setHeaderTouchInterception(intercept: Boolean) {
        view?.findViewById<View>(R.id.crystal_header)?.setOnTouchListener(
            TouchInterceptListener(intercept)
        )
    }

    /**
     * With intercept true it consumes the event and asks the parent not to intercept. With false
     * it returns false and allows the parent to intercept, so the touch falls through to normal
     * handling.
     */
    class TouchInterceptListener(private val intercept: Boolean) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            v?.parent?.requestDisallowInterceptTouchEvent(intercept)
            return intercept
        }
    }

    /**
     * True only when item 0 is completely visible. A missing or other layout manager counts as not
     * at top, which makes the header intercept touches.
     */
    private fun isRecyclerViewAtTop(): Boolean {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager = recyclerView?.layoutManager as? SpanLayoutConfigGridLayoutManager
        return layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_crystal_bottom_sheet,
            container,
            false
        )
        // Gives loadingState a value before the activity's keyboard listener first fires.
        keyboardVisible.value = false
        return view
    }

    /**
     * The order matters: the handler needs the view model for its cast, and setupAdapter needs the
     * adapter built here.
     */
    private fun initialize() {
        createViewModel()
        setupViewModel()
        setupAdapter()
    }

    private fun createViewModel() {
        // Goes through the overridden provide below, which returns this fragment only for
        // AlertView or its supertypes and otherwise defers to BaseFragment.
        viewModel = provide(CrystalOrderViewModel::class.java)
    }

    private fun setupViewModel() {
        actionHandler = CrystalSnippetActionHandler(
            activity,
            viewModel as CrystalFragmentVMImpl,
            "key_interaction_source_crystal"
        )

        // All renderers get the same handler, so snippet interactions are routed to the view model
        // cast above.
        adapter = UniversalAdapter(
            SnippetRendererFactory
                .createRenderers(actionHandler as CrystalSnippetInteractionProvider) as List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun setupAdapter() {
        // Built on R.id.root; view is non-null at this point because this runs from onViewCreated.
        headerViewHolder = AnnouncementViewHolder(
            view?.findViewById<LinearLayout>(R.id.root)
        )

        // The first of two spacing decorations: it uses base spacing between snippets, worked out
        // from the adapter's items.
        adapter?.let {
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.addItemDecoration(
                SpacingDecoration(
                    SnippetSpacingDecorator(
                        betweenSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        adapter = it
                    )
                )
            )
        }
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.addOnScrollListener(scrollListener)
        // The grid layout manager asks the adapter for items by position so it can read each
        // item's span layout config.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = SpanLayoutConfigGridLayoutManager(
            context,
            itemLookup = object : SpanLayoutConfigGridLayoutManager.ItemLookup {
                override fun getItem(position: Int): Any? {
                    return adapter?.getItemOrNull(position) as? UniversalRvData
                }
            }
        ).apply {
            // Reuses computed span indices across layouts instead of recomputing them from
            // position 0 each time.
            spanSizeLookup.isSpanIndexCacheEnabled = true
        }

        // The second decoration applies per-item spacing. Items without a
        // SpacingConfigurationHolder yield null here.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.addItemDecoration(
            SpacingDecoration(object : SpacingDecoration.SpacingProvider {
                override fun getSpacingConfiguration(
                    position: Int,
                    view: View,
                    parent: RecyclerView
                ): SpacingConfiguration? {
                    (adapter?.getItemOrNull(position) as? SpacingConfigurationHolder)?.let {
                        return it.spacingConfiguration
                    }
                    return null
                }
            })
        )
        // The adapter is attached only after the layout manager and both decorations are in place.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
        // Observers start last, so the first emitted list lands in a fully configured
        // RecyclerView.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel?.observeAnnouncementStatus()?.observe(this, EventObserver {
            updateHeader(it)
        })

        viewModel?.observeRvItems()?.observe(this,  Observer {
            // A null list is replaced with an empty one, which clears the adapter.
            adapter?.setItems(it ?: arrayListOf())
        })

        viewModel?.observeBundleData()?.observe(this, EventObserver {
            openTipsCartSheet(it)
        })

        viewModel?.observeScrollProgress()?.observe(this, Observer {
            // Scroll progress from the view model drives the header's progress display.
            headerViewHolder?.setProgress(it)
        })

        viewModel?.observeInstructions()?.observe(this, EventObserver {
            openInstructionsSheet(it)
        })

        viewModel?.observeInstructionsUpdate()?.observe(this, EventObserver {
            openGenericInstructionsSheet(it)
        })

        viewModel?.observeAlert()?.observe(this, Observer { })

        viewModel?.observeAlertEvent()?.observe(this, EventObserver {
            showAlert(it)
        })

        viewModel?.observeLoaderVisibility()?.observe(this, EventObserver {
            showGenericError()
        })

        viewModel?.observeAddItem()?.observe(this, EventObserver {
            addItemToAdapter(it)
        })

        viewModel?.observeRemoveItem()?.observe(this, EventObserver {
            removeItemFromAdapter(it)
        })

        viewModel?.observeRvDataEvent()?.observe(this, EventObserver {
            scrollToItem(it)
        })

        viewModel?.observeCallMasking()?.observe(this, Observer { })
        viewModel?.observeToastMessage()?.observe(this, EventObserver {
            // The message comes straight from the event and is shown with the activity as context.
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        })

        viewModel?.observeMaskCall()?.observe(this, EventObserver {
            handleCallMasking(it)
        })

        viewModel?.observeRefreshEvent()?.observe(this, EventObserver {
            openSupport(activity)
        })

        viewModel?.observeAlertAction()?.observe(this, EventObserver {
            showAlertActionDialog(it)
        })


        // Re-runs the visibility report when the view model signals, so visibility is sent even
        // without a scroll.
        viewModel?.observeVoidEvent()?.observe(this, Observer {
            reportVisibleItems()
        })

    }

    /**
     * The first value of the pair is the announcement, which may be null, and the second is the
     * order status. The header is shown and bound only when the status is present and the holder
     * exists.
     */
    private fun updateHeader(data: Pair<AnnouncementData?, OrderStatusData?>) {
        val orderStatusData = data.second
        if (orderStatusData != null) {
            view?.findViewById<View>(R.id.crystal_header)?.visibility = View.VISIBLE
            val holder = headerViewHolder
            if (holder != null) {
                holder.bind(data.first, orderStatusData)
                return
            }
        }
        // Without order status or a header holder, the header is hidden.
        view?.findViewById<View>(R.id.crystal_header)?.visibility = View.GONE
    }

    /**
     * New items go directly after the origin item: an origin at index 3 puts them at 4 onward. If
     * the origin is absent, indexOf gives -1 and they are inserted at 0.
     */
    private fun addItemToAdapter(data: AddItemToAdapterData) {
        val adapterItems = adapter?.getItems()
        val currentIndex = adapterItems?.indexOf(data.originData)
        currentIndex?.let {
            adapter?.insertItems(data.dataList, it + 1)
        }
    }

    /**
     * Example: an item at 5 with separators at 4 and 6 and both flags set. currentIndex becomes 4
     * and the count becomes 3, so indices 4..6 are removed. The bottom check uses the original
     * index, so it is unaffected by the top adjustment.
     */
    private fun removeItemFromAdapter(data: RemoveItemFromAdapterData){
        val adapterItems = adapter?.getItems()
        val currentIndex = adapterItems?.indexOf(data.data)
        currentIndex?.let {
            var currentIndex = it
            var totalItemsToRemove = 1
            // Separators directly above or below the item are removed along with it.
            if (data.shouldRemoveTopSeparator) {
                val topSeperator = adapter?.getItemOrNull(currentIndex - 1)
                if (topSeperator is CrystalSeparatorType) {
                    totalItemsToRemove += 1
                    currentIndex -= 1
                }
            }
            if (data.shouldRemoveBottomSeparator) {
                val bottomSeperator = adapter?.getItemOrNull(it + 1)
                if (bottomSeperator is CrystalSeparatorType) {
                    totalItemsToRemove += 1
                }
            }
            adapter?.removeItemRange(currentIndex, totalItemsToRemove)
        }
    }

    /**
     * Sets the item again at its current index. This is posted to the RecyclerView so it runs
     * after any layout pass in progress.
     */
    private fun scrollToItem(item: UniversalRvData) {
        val adapterItems = adapter?.getItems()
        val currentIndex = adapterItems?.indexOf(item)
        currentIndex?.let {
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.post {
                adapter?.setItem(it, item)
            }
        }
    }

    private fun showAlert(data: AlertData?) {
        showPopupDialog(data)
    }

    private fun handleCallMasking(callMaskingAction : MaskCallAction) {
        // When offline, a retry dialog is shown and Try Again sends the action back to the view
        // model. When online, the number is dialed directly, and a null number does nothing.
        if (!NetworkUtils.isNetworkConnected(context)) {
            CustomDialog.Builder(activity)
                .setMessage(getString(R.string.otof_no_network_dialog_title))
                .setPositiveText(getString(R.string.data_kit_try_again))
                .setNegativeTextRes(R.string.cancel)
                .setListener(object : CustomDialog.DialogListener {
                    override fun onPositive(dialog: CustomDialog?) {
                        viewModel?.performMaskCallAction(callMaskingAction)
                        dialog?.dismiss()
                    }

                    override fun onNegative(dialog: CustomDialog?) {
                        dialog?.dismiss()
                    }
                }).show()
        } else {
            callMaskingAction.number?.let {
                dialPhone(activity, it)
            }
        }
    }

    private fun showGenericError() {
        Toast.makeText(activity, context?.getString(R.string.something_went_wrong_generic), Toast.LENGTH_SHORT).show()
    }

    private fun openTipsCartSheet(bundleData: Bundle) {
        // A placed order from the tips sheet triggers a view-model refresh. Arguments are set
        // before show so the sheet can read them when it is created.
        TipsCartBottomSheet().apply {
            setOrderPlacedListener(object : TipsCartBottomSheet.OrderPlacedListener {
                override fun onOrderPlaced() {
                    viewModel?.onRefresh()
                }
            })
        }.also { it.arguments = bundleData }
            .also { it.show(childFragmentManager, TipsCartBottomSheet::class.java.simpleName) }
    }


    private fun openInstructionsSheet(data : InstructionsDataWrapper) {
        // Stored before the sheet is shown, so the items property returns this list while the
        // sheet is open.
        dataList = data.dataList
        InstructionsBottomSheet.newInstance(
            InstructionsBottomSheet.InitModel(
                data.title ?: "",
                data.bottomSheetType.value,
                data.bottomText,
                false,
                false
            )
        ).also {
            // Both instruction sheets use the same tag on childFragmentManager.
            it.show(childFragmentManager, "instruction_bottom_sheet")
        }
    }

    private fun openGenericInstructionsSheet(data : InstructionsDataWrapper) {
        dataList = data.dataList
        GenericInstructionsBottomSheet.newInstance(
            GenericInstructionsBottomSheet.InitModel(
                data.title ?: getString(R.string.title_add_instructions),
                data.bottomSheetType.value,
                data.bottomText,
                false,
                false,
                viewModel?.getTabId(),
                data.isCashOrder,
                data.source?.value,
                data.resId
            )
        ).also {
            it.show(childFragmentManager, "instruction_bottom_sheet")
        }
    }

    private fun showAlertActionDialog(alertActionData: AlertActionData) {
        // The positive button only dismisses. The negative button carries the neutral action's
        // text and resolves that action's click before dismissing.
        CustomDialog.Builder(context)
            .setTitle(alertActionData.title)
            .setMessage(alertActionData.message)
            .setPositiveText(alertActionData.postivedialogActionItem?.text)
            .setNegativeText(alertActionData.neutralAction?.text)
            .setListener(object : CustomDialog.DialogListener {
                override fun onPositive(dialog: CustomDialog?) {
                    dialog?.dismiss()
                }
                override fun onNegative(dialog: CustomDialog?) {
                    actionHandler?.resolveActionItem(
                        alertActionData.neutralAction?.clickAction
                    )
                    dialog?.dismiss()
                }
            }).show()
    }



    private fun showPopupDialog(alertData: AlertData?) {
        // Nothing is shown when the fragment has no context, for example once it is detached.
        val mContext = context ?: return
        val inflater = LayoutInflater.from(mContext)
        val contentView = inflater.inflate(
            R.layout.layout_crystal_popup_dialog,
            null,
            false
        )
        val builder = AlertDialog.Builder(mContext)
        builder.setView(contentView)
        val dialog = builder.create()
        // A transparent window background lets the inflated layout supply its own shape.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val actionListener = AlertActionListener(dialog, this, alertData)
        val holder = AlertViewHolder(contentView, actionListener)
        // A blocking alert cannot be cancelled by back or an outside tap. Null data or a non-true
        // flag leaves the dialog cancelable.
        dialog?.setCancelable(alertData?.isBlocking != true)
        holder.bind(alertData)

        dialog.show()
        // Applied after show so the window exists. copyFrom keeps the other attributes, and the
        // width becomes 80% of the screen, for example 1080 px gives 864 px.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = (ViewUtils.getScreenWidth() * 0.8).toInt()
        dialog.window?.attributes = layoutParams
    }

    /**
     * Each of the three buttons resolves its action through the fragment's handler and then closes
     * the dialog.
     */
    class AlertActionListener(
        private val dialog: AlertDialog,
        private val fragment : CrystalBottomSheetFragment,
        private val data: AlertData?
        ): GoldSnippetActionListener {

        override fun onPrimaryAction(actionData: ActionItemData?) {
            fragment.actionHandler?.resolveActionItem(actionData)
            dialog.dismiss()
        }

        override fun onSecondaryAction(actionData: ActionItemData?) {
            fragment.actionHandler?.resolveActionItem(actionData)
            dialog.dismiss()
        }

        override fun onTertiaryAction(actionData: ActionItemData?) {
            fragment.actionHandler?.resolveActionItem(actionData)
            dialog.dismiss()
        }
    }

    /**
     * A null list is ignored. Otherwise the list is copied into a mutable list for the view model.
     */
    override fun showInstructions(bottomSheetType: String, list: List<InstructionData>?) {
        list?.let {
            viewModel?.showInstructions(bottomSheetType, it.toMutableList())
        }
    }

    override val items: List<UniversalRvData>
        get() = dataList ?: arrayListOf()

    /**
     * Backed by the keyboard flag, so observers see the value set by the activity's keyboard
     * listener.
     */
    override val loadingState: LiveData<Boolean>
        get() = keyboardVisible

    override fun showAlert(alertData: AlertData, isRetryEnabled: Boolean) {
        viewModel?.showAlert(alertData, isRetryEnabled)
    }

    override fun <T : Any?> provide(clazz: Class<T>): T? {
        // isAssignableFrom is true for AlertView and every supertype of it, Any included, so all
        // of those requests return this fragment.
        if (clazz.isAssignableFrom(AlertView::class.java)) {
            return this as T
        }
        return super.provide(clazz)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Child sheets shown through childFragmentManager get every result first, as long as they
        // are still added.
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment.isAdded) fragment.onActivityResult(requestCode, resultCode, data)
        }
        when(requestCode){
            // An alert carried in the result is shown as a popup and the order is refreshed.
            // Without alert data nothing happens.
            301 -> {
                val alertData = data?.getSerializableExtra("EXTRA_ALERT_DATA") as? AlertData
                alertData?.let {
                    showPopupDialog(it)
                    viewModel?.onRefresh()
                }
            }
            4444 -> {
                val source = data?.getStringExtra("source")
                // Refreshes only when the result is OK and the source matches the
                // delivery-instructions value.
                if (NextPageDataSelectPaymentSource.DELIVERY_INSTRUCTIONS.value == source) {
                    if (resultCode == Activity.RESULT_OK) viewModel?.onRefresh()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? BaseAppCompactActivity)?.setKeyboardVisibilityListener(null)
        view?.findViewById<View>(R.id.crystal_header)?.setOnTouchListener(null)
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.clearOnScrollListeners()
    }

}
