/*
 * Runs a bottom-sheet filter screen with a side list of filter containers and a right pane that
 * shows the chosen container's options. That pane is a checkbox list, a radio list or a vertical
 * range bar, with an optional search bar and action button. Once the host has supplied a
 * FilterHost through setFilterDialogProvider, onActivityCreated takes the host's filter dialog,
 * wraps it in a FilterStoreImpl, sets up both recycler adapters, fills the containers and wires
 * the buttons, in that order. User edits flow from the renderers, range-bar listeners and the
 * remove action into the store. The store's Callback toggles the Apply and Clear buttons,
 * refreshes container subtitles and hands applied and removed labels back to the host. Two-thumb
 * range positions are kept in fragment fields, so returning to such a container restores the
 * user's last thumb positions instead of re-reading them from the items.
 */
package com.library.zomato.ordering.searchv14.filterv14

import com.library.zomato.ordering.R
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.filterv14.callbacks.FilterItemListener
import com.library.zomato.ordering.searchv14.filterv14.callbacks.FilterStore
import com.library.zomato.ordering.searchv14.filterv14.callbacks.FilterStoreImpl
import com.library.zomato.ordering.searchv14.filterv14.callbacks.FilterRadioStore
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.filterv14.renderers.FilterCheckBoxItemRenderer
import com.library.zomato.ordering.searchv14.filterv14.renderers.FilterContainerItemRenderer
import com.library.zomato.ordering.searchv14.filterv14.renderers.FilterRadioButtonItemRenderer
import com.library.zomato.ordering.searchv14.filterv14.viewholder.ContainerViewHolder
import com.library.zomato.ordering.searchv14.tracking.FilterV14Tracker
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getOrNull
import com.zomato.sushilib.utils.theme.ZThemeThreadBuilder
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.mvvm.adapter.SpacingItemDecoration
import com.zomato.ui.android.rangebar.ZVerticalRangeBar
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.zbutton.ZButtonItemData
import com.zomato.ui.lib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.lib.molecules.VSearchBar
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.percentOf
import com.zomato.ui.lib.utils.rv.ActionListener
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.ZButtonRenderer
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.accessibility.setBackButtonTalkbackText

class FilterV14Fragment : BaseBottomSheetProviderFragment(), ContainerViewHolder.OnContainerClickListener, ActionListener {

    companion object {
        private const val KEY_SELECTED_MODEL_ID = "KEY_SELECTED_MODEL_ID"
        /**
         * Stores the id in the arguments so onCreate can read it back; a null id means no
         * container matches, and populateContainers falls back to the first one.
         */
        fun newInstance(selectedModelId: String?): FilterV14Fragment {
            val f = FilterV14Fragment()

            val args = Bundle()
            args.putString(KEY_SELECTED_MODEL_ID, selectedModelId)
            f.arguments = args

            return f
        }
    }

    /**
     * Compared case-insensitively with each container's modelID to decide which container opens
     * first.
     */
    private var modelId: String? = null
    /**
     * Loaded in onCreateView and handed to every range bar through setTypeFace.
     */
    private var typeface: Typeface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        modelId = arguments?.getString(KEY_SELECTED_MODEL_ID)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // activity!! throws if the fragment is not attached; the theme wrapper makes views
        // inflated here resolve AppTheme attributes.
        val themedContext = ContextThemeWrapper(activity!!, R.style.AppTheme)
        typeface = ResourcesCompat.getFont(themedContext, R.font.okra_regular)

        val fragmentView = View.inflate(themedContext, R.layout.fragment_filter_v14, container)
        // Sizing is deferred to a posted runnable in applyPeekHeight, because the sheet parent is
        // only reachable once the view is attached.
        applyPeekHeight(fragmentView)

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialogProvider must already be set at this point; if it is null, the header is bound
        // with null text.
        requireView().findViewById<ZTextView>(R.id.headerTitle).bindZTextData(
                ZTextData.create(
                        26,
                        text = dialogProvider?.getFilterDialogObject()?.title?.text,
                        textColorAttr = android.R.attr.textColorPrimary
                ))
    }

    // Peek height is 80% of the screen height
    private fun computePeekHeight(): Int = ViewUtils.getScreenHeight().percentOf(80)

    /**
     * Gives the sheet's peek height and the view's own height the same value, so the sheet opens
     * at that height and the content fills exactly that much; view.post delays this until the view
     * has a parent.
     */
    private fun applyPeekHeight(view: View) {
        view.post {
            val peekHeight = computePeekHeight()
            setSheetState(view, peekHeight)
            ViewUtils.setViewHeight(view, peekHeight)
        }
    }

    /**
     * The parent must carry BottomSheetBehavior layout params, because BottomSheetBehavior.from
     * throws IllegalArgumentException otherwise; the cast to View also fails if there is no parent
     * yet.
     */
    private fun setSheetState(view: View, height: Int) {
        (view.parent as View).let {
            BottomSheetBehavior.from(it)?.apply {
                setPeekHeight(height)
            }
        }
    }

    /**
     * Both adapters are created in setupContainerRecycler and setupParamRecycler; touching either
     * before onActivityCreated reaches those calls throws UninitializedPropertyAccessException.
     */
    private lateinit var containerAdapter: UniversalAdapter
    private lateinit var paramDataAdapter: UniversalAdapter

    /**
     * The container whose options fill the right pane; its isSelectedByUser flag is kept true
     * while the other containers' flags are false.
     */
    private var selectedContainer: FilterObject.FilterContainer? = null
    /**
     * Holds all filter edit state; it is null until createPresenter runs, which is why every call
     * on it goes through ?.
     */
    private var presenter: FilterStore? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Order matters here: the presenter must exist before setupParamRecycler hands it to the
        // renderers, and both adapters must exist before populateContainers fills them.
        withFilterDialog { dialog ->
            createPresenter(dialog)
            setupContainerRecycler()
            setupParamRecycler()
            populateContainers(dialog)
            setupApplyClearButtons()
            setupCrossButton()
            FilterV14Tracker.trackFilterModalLoaded(getTrackingId(), modelId)
        }
    }


    /**
     * Runs action only when the host has a dialog whose container list is non-empty; otherwise the
     * sheet dismisses itself. The action receives whatever deepCopy returns, and a null result
     * from deepCopy also leads to dismiss.
     */
    private fun withFilterDialog(action: (SearchData.FilterDialogObject) -> Unit) {
        deepCopy(dialogProvider?.getFilterDialogObject()?.let { dialog ->
            if (ListUtils.isEmpty(dialog.filterContainerList)) {
                null
            } else dialog
        })?.let { deepCopiedDialog ->
            action(deepCopiedDialog)
        } ?: dismiss()
    }

    private fun setupCrossButton() {
         //TalkBack based text setting for back button of Filter page
        requireView().findViewById<View>(R.id.crossButton).setBackButtonTalkbackText()
        requireView().findViewById<ZIconFontTextView>(R.id.crossButton).setOnClickListener {
            // presenter.commit is not called on this path, so the host receives no filter changes
            // from a close.
            trackFilterAction(FilterV14Tracker.FilterAction.Closed)
            dismiss()
        }
    }

    /**
     * Apply starts disabled and only the store's onHasChangesChanged callback enables it; Clear
     * starts enabled and is toggled by onDirtyChanged.
     */
    private fun setupApplyClearButtons() {
        requireView().findViewById<ZButton>(R.id.filterDialogApplyButton).isEnabled = false
        requireView().findViewById<ZButton>(R.id.filterDialogClearButton).isEnabled = true
        requireView().findViewById<ZButton>(R.id.filterDialogApplyButton).setOnClickListener {
            trackFilterAction(FilterV14Tracker.FilterAction.Apply)
            // The store answers through its Callback; onApplyFilters is where labels reach the
            // host and the sheet closes.
            presenter?.commit()
        }
        requireView().findViewById<ZButton>(R.id.filterDialogClearButton).setOnClickListener {
            trackFilterAction(FilterV14Tracker.FilterAction.ClearAll)
            // ClearAll closes the host's dialog through dialogProvider, then closes this sheet.
            dialogProvider?.dismiss()
            dismiss()
        }
    }

    /**
     * Wraps the dialog in FilterStoreImpl; the anonymous Callback below is the route from the
     * store back to this fragment's views, and each callback uses requireView, so it throws if
     * fired after the view is gone.
     */
    private fun createPresenter(dialog: SearchData.FilterDialogObject) {

        presenter = FilterStoreImpl(dialog, object : FilterStoreImpl.Callback {
            override fun onHasChangesChanged(isEnabled: Boolean) {
                requireView().findViewById<ZButton>(R.id.filterDialogApplyButton).apply {
                    this.isEnabled = isEnabled
                }
            }

            override fun onDirtyChanged(isEnabled: Boolean) {
                requireView().findViewById<ZButton>(R.id.filterDialogClearButton).apply {
                    this.isEnabled = isEnabled
                }
            }

            override fun onApplyFilters(appliedLabels: Set<String>, removedLabels: Set<String>) {
                dialogProvider?.applyFilters(appliedLabels, removedLabels)
                dismiss()
            }

            // Finds the side-list row marked isSelectedByUser. For radio containers it re-marks
            // every radio row so only the row equal to filterItem is applied, then recomputes that
            // container's subtitle. If the side list was never filled because there is a single
            // container, index is -1 and nothing is refreshed.
            override fun onItemSelected(filterItem: FilterObject.FilterItem) {
                val index = containerAdapter.getItems().indexOfFirst { (it as? FilterContainerItemRenderer.Data)?.container?.isSelectedByUser == true }
                if (index != -1) {
                    val container = (containerAdapter.getItemOrNull(index) as? FilterContainerItemRenderer.Data)?.container
                    when (container?.filterType) {
                        "radio" -> {
                            paramDataAdapter.getItems().forEach { u ->
                                if (u is FilterRadioButtonItemRenderer.Data) {
                                    u.paramData?.isApplied = u.paramData == filterItem
                                }
                            }
                            // Every row is rebound because any number of radio rows may have
                            // flipped between applied and not applied.
                            paramDataAdapter.notifyDataSetChanged()
                        }
                    }
                    container?.let { refreshContainer(it, index) }
                }
            }
        })
    }

    /**
     * The subtitle is recomputed first because updateActionButton derives the button state from
     * it; the container row at index is then rebound so the new subtitle shows.
     */
    private fun refreshContainer(container: FilterObject.FilterContainer, index: Int) {
        container.subTitle = buildSubTitle(container)
        if (container.actionButton != null) {
            updateActionButton(container.subTitle)
        }
        containerAdapter.notifyItemChanged(index)
    }

    /**
     * Enables the action button when the subtitle is non-blank, so "2 selected" enables it and ""
     * disables it; the row is rebound only when the state actually flips. With no button row,
     * buttonIndex is -1, getOrNull gives null and nothing happens.
     */
    private fun updateActionButton(subTitle: String?) {
        val buttonIndex = paramDataAdapter.getItems().indexOfFirst { it is ZButtonItemRendererData }
        (paramDataAdapter.getItems().getOrNull(buttonIndex) as? ZButtonItemRendererData)?.let {
            val wasEnabled = it.zButtonItemData.isEnabled
            val isEnabled = subTitle.isNullOrBlank().not()
            if (wasEnabled != isEnabled) {
                it.zButtonItemData.isEnabled = isEnabled
                paramDataAdapter.notifyItemChanged(buttonIndex)
            }
        }
    }

    /**
     * Chooses which container opens first, builds one side-list row per container and computes
     * each container's subtitle up front from its applied items.
     */
    private fun populateContainers(dialog: SearchData.FilterDialogObject?) {
        if (dialog == null) {
            dismiss()
            return
        }
        val items = ArrayList<UniversalRvData>()
        val modelId = this.modelId
        dialog.filterContainerList?.forEach { container ->
            val isSelected = modelId?.equals(container.modelID, ignoreCase = true) ?: false
            if (isSelected) {
                selectedContainer = container
                container.isSelectedByUser = true
            } else {
                container.isSelectedByUser = false
            }
            container.subTitle = buildSubTitle(container)
            items.add(FilterContainerItemRenderer.Data(container))
        }

        // With no match, or a null modelId, the first container is flagged and shown;
        // withFilterDialog has already rejected an empty list, so get(0) finds an element.
        if (selectedContainer == null) {
            selectedContainer = dialog.filterContainerList?.get(0)?.apply {
                isSelectedByUser = true
            }
        }

        // The side list and its separator appear only with two or more containers; with one
        // container, containerAdapter is never filled, so later index lookups in it return -1.
        if (items.size > 1) {
            containerAdapter.replaceItems(items)
            requireView().findViewById<RecyclerView>(R.id.containerRV)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.filter_vertical_separator).visibility=View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.containerRV)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.filter_vertical_separator).visibility=View.GONE
        }

        selectedContainer?.apply { showParams(this) }
    }

    /**
     * Checkbox containers get label_selected formatted with the applied count, so 3 applied items
     * format it with 3, and "" when none are applied. Radio containers get the first applied
     * item's text. Every other type, sliders included, gets "".
     */
    private fun buildSubTitle(container: FilterObject.FilterContainer): String {
        return when (container.filterType) {
            "checkbox" -> {
                val selectedCount = container.filterItemList?.count { it.isApplied } ?: 0
                if (selectedCount > 0) {
                    ResourceUtils.getString(R.string.label_selected, selectedCount)
                } else {
                    ""
                }
            }
            "radio" -> {
                container.filterItemList?.firstOrNull { it.isApplied }?.textData?.text ?: ""
            }
            else -> ""
        }
    }

    /**
     * Hides both the list and the range bar, then shows only what this container's filterType
     * needs; an unrecognised type leaves both hidden.
     */
    private fun showParams(selectedContainer: FilterObject.FilterContainer) {
        requireView().findViewById<RecyclerView>(R.id.paramDataRV)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.rangeBarLayout)?.visibility = View.GONE

        val items = ArrayList<UniversalRvData>()
        when (selectedContainer.filterType) {
            "checkbox" -> {
                selectedContainer.filterItemList?.forEach { filterItem ->
                    items.add(FilterCheckBoxItemRenderer.Data(filterItem))
                }
                paramDataAdapter.replaceItems(items)
                requireView().findViewById<RecyclerView>(R.id.paramDataRV)?.visibility = View.VISIBLE
            }
            "radio" -> {
                selectedContainer.filterItemList?.forEach { filterItem ->
                    items.add(FilterRadioButtonItemRenderer.Data(filterItem))
                }
                paramDataAdapter.replaceItems(items)
                requireView().findViewById<RecyclerView>(R.id.paramDataRV)?.visibility = View.VISIBLE
            }
            "discount_slider" -> requireView().findViewById<ZVerticalRangeBar>(R.id.filterVerticalRangeBar)?.post { setupSliderRange(selectedContainer) }
            "slider" -> requireView().findViewById<ZVerticalRangeBar>(R.id.filterVerticalRangeBar)?.post { setupRatingRange(selectedContainer) }
            "rating_slider" -> requireView().findViewById<ZVerticalRangeBar>(R.id.filterVerticalRangeBar)?.post { setupRangeBar(selectedContainer) }
        }

        // The action button is appended after the rows just added and starts enabled only when the
        // container's subtitle is non-blank.
        addActionButton(selectedContainer.actionButton, selectedContainer.subTitle.isNullOrBlank().not())

        // The search bar is set up after the rows and the action button are in the adapter,
        // because setupSearchBar snapshots the adapter's items at that moment.
        val searchBar = requireView().findViewById<VSearchBar>(R.id.paramFilterSearchBar)
        selectedContainer.searchData?.let { searchData ->
            setupSearchBar(searchData)
            searchBar.visibility = View.VISIBLE
        } ?: run {
            searchBar.visibility = View.GONE
        }
    }

    /**
     * Does nothing when there is no button data. Otherwise appends a separator and then a button
     * row built from the container's ButtonData, falling back to ColorData("red", "400") when no
     * color is given and to an empty label when text is null; clicks reach onAction through
     * ZButtonRenderer.
     */
    private fun addActionButton(staticCTAData: ButtonData?, isEnabled: Boolean) {
        staticCTAData?.let { ctaData ->
            val buttonData = ZButtonItemData(
                -1,
                -2,
                ctaData.type,
                ctaData.size,
                TextData(ctaData.text ?: "", null, null),
                ctaData.prefixIcon,
                ctaData.suffixIcon,
                ctaData.clickAction,
                ctaData.color ?: ColorData("red", "400"),
                null,
                null,
                layoutConfigData = LayoutConfigData(paddingStart = R.dimen.sushi_spacing_page_side, paddingEnd = R.dimen.sushi_spacing_page_side),
                isEnabled = isEnabled
            )
            paramDataAdapter.insertItem(SeparatorItemData())
            paramDataAdapter.insertItem(ZButtonItemRendererData(zButtonItemData = buttonData))
        }
    }

    /**
     * Unapplies every applied item in the container, reports their keys to the store for removal,
     * then refreshes the container's subtitle and action button. Items without a key are unapplied
     * but not reported.
     */
    private fun clearSelection(container: FilterObject.FilterContainer) {
        val removedKeys = arrayListOf<String>()
        container.filterItemList?.let {
            it.forEachIndexed { index, item ->
                if (item.isApplied) {
                    item.isApplied = false
                    item.key?.let { key ->
                        removedKeys.add(key)
                    }
                    // The item's position in filterItemList is used as the adapter position, which
                    // lines up because showParams adds one row per item in list order.
                    paramDataAdapter.notifyItemChanged(index)
                }
            }
        }
        presenter?.removeKeys(removedKeys)
        // The side-list row of the selected container is looked up so refreshContainer can rebind
        // it.
        val index = containerAdapter.getItems().indexOfFirst { (it as? FilterContainerItemRenderer.Data)?.container?.isSelectedByUser == true }
        refreshContainer(container, index)
    }

    /**
     * The item under the single thumb of the rating_slider bar. It persists across visits to other
     * containers, so setupRangeBar can use its key to restore the thumb when no item is applied.
     * RangeBarListener overwrites it on every move.
     */
    private var selectedFilterItem: FilterObject.FilterItem? = null
    /**
     * Configures the single-thumb bar for rating_slider containers and needs more than two items;
     * otherwise the range layout is hidden. Bar position p maps to filterItemList index p - 1.
     */
    private fun setupRangeBar(container: FilterObject.FilterContainer) {
        if ((container.filterItemList?.size ?: 0) > 2) {
            val size = container.filterItemList?.size ?: 0
            requireView().findViewById<ZVerticalRangeBar>(R.id.filterVerticalRangeBar)?.let { rangeBar ->

                // renovate range bar
                rangeBar.reset()
                rangeBar.setMinRestrictionEnabled(true)
                rangeBar.setPitstopsEnabled(true)
                rangeBar.setRangeColorEnabled(true)
                rangeBar.setLineThickness(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro))
                rangeBar.setThumbSize(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone))

                rangeBar.setDisabledLineColor(ResourceUtils.getColor(R.color.sushi_grey_100))
                rangeBar.setTypeFace(typeface)
                // end here

                rangeBar.setRange(1, size)
                val pitstopLabels = HashMap<Int, String>()
                val rangeColors = HashMap<Int, Int>()

                // Later positions override earlier ones: the last applied item, or the last item
                // whose key matches selectedFilterItem, sets the thumb. With items a, b, c, d and
                // only b applied, selectionValue becomes 2.
                var selectionValue = -1
                for (value in 1..size) {
                    val item = container.filterItemList?.get(value - 1)
                    when {
                        item?.isApplied == true -> {
                            selectionValue = value
                            selectedFilterItem = item
                        }
                        item != null -> {
                            if (item.key != null && item.key == selectedFilterItem?.key) {
                                selectionValue = value
                                selectedFilterItem = item
                            }
                        }
                    }
                    pitstopLabels[value] = item?.textData?.text ?: ""

                    // Each position gets a color built from that item's activeColorData; missing
                    // data passes "" as the type and 0 as the tint.
                    val colorData = ZThemeThreadBuilder(requireView().findViewById<View>(R.id.rangeBarLayout).context)
                            .withColorType(item?.activeColorData?.type ?: "")
                            .withTint(item?.activeColorData?.tint?.toInt() ?: 0)
                            .build()

                    rangeColors[value] = colorData
                }

                // When nothing is applied or matched, the thumb goes to the last position and that
                // item becomes the selection.
                if (selectedFilterItem == null) {
                    selectedFilterItem = container.filterItemList?.getOrNull(size - 1)
                    selectionValue = size
                }

                rangeBar.setMinRestrictedValue(2)
                rangeBar.setPitstopLabels(pitstopLabels)
                rangeBar.setRangeColor(rangeColors)
                rangeBar.setSelectedValue(selectionValue)

                // Adding up a listener
                container.filterItemList?.getOrNull(0)?.key.orEmpty().also { key ->
                    rangeBar.setSingleRangeListener(RangeBarListener(
                            key = key,
                            fragment = this,
                            size = size,
                            items = container.filterItemList
                    ))
                }
            }
            requireView().findViewById<ZTextView>(R.id.rangeBarHeaderLabel)?.text = container.textData?.text ?: ""
            requireView().findViewById<ZTextView>(R.id.rangeBarHeaderTitle)?.apply {
                text = "${selectedFilterItem?.textData?.text ?: ""} +"
            }
            requireView().findViewById<View>(R.id.rangeBarLayout)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.rangeBarLayout)?.visibility = View.GONE
        }
    }

    /**
     * Maps a thumb position back to an item at index value - 1. On each move it stores that item
     * in fragment.selectedFilterItem, rewrites the header title and sends setSliderKeys a set
     * holding key, which is the first item's key or "", plus the chosen item's key. With 5 items
     * and the thumb at 3, items[2] is selected and the set is {items[0].key, items[2].key}; at
     * position 1 both keys coincide and the set has one entry.
     */
    class RangeBarListener(private val key: String,
                           private val fragment: FilterV14Fragment,
                           private val size: Int,
                           private val items: List<FilterObject.FilterItem>?
    ) : ZVerticalRangeBar.SingleRangeListener {
        override fun onValueChanged(value: Int) {
            fragment.selectedFilterItem = items?.getOrNull(value - 1)
            fragment.requireView().findViewById<ZTextView>(R.id.rangeBarHeaderTitle)
                    ?.apply { text = "${items?.getOrNull(value - 1)?.textData?.text ?: ""} +" }

            // An item without a key leaves the store unchanged, even though the title has already
            // been updated.
            items?.getOrNull(value - 1)?.key?.also {
                fragment.presenter?.setSliderKeys(hashSetOf(key, it))
            }
        }
    }

    /**
     * 1-based thumb positions for the discount_slider bar; Int.MIN_VALUE means unset, and
     * setupSliderRange fills them only while they are not positive, so later visits keep the
     * user's last positions.
     */
    private var rangeMin = Int.MIN_VALUE
    private var rangeMax = Int.MIN_VALUE

    /**
     * Configures the two-thumb bar for "slider" containers, with a bubble label at every position
     * and pitstop labels only at the top and bottom ends. It needs more than two items; otherwise
     * the range layout is hidden.
     */
    private fun setupRatingRange(container: FilterObject.FilterContainer) {
        if ((container.filterItemList?.size ?: 0) > 2) {
            val size = container.filterItemList?.size
                    ?: 0
            requireView().findViewById<ZVerticalRangeBar>(R.id.filterVerticalRangeBar)?.let { rangeBar ->
                // renovate range bar
                rangeBar.reset()
                rangeBar.setBubblesEnabled(true)
                rangeBar.setLineThickness(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano))
                rangeBar.setThumbSize(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone))
                rangeBar.setPitstopsEnabled(true)
                rangeBar.setPitstopTextSize(ResourceUtils.getDimensionPixelSize(R.dimen.z_spacing_10))
                rangeBar.setThumbColor(ResourceUtils.getColor(R.color.sushi_red_400))
                rangeBar.setDisabledLineColor(ResourceUtils.getColor(R.color.sushi_grey_100))
                rangeBar.setTypeFace(typeface)
                // end here

                rangeBar.setRange(1, size)

                val bubbleLabels = HashMap<Int, String>()
                val pitstopLabels = HashMap<Int, String>()

                // The start is the first applied position and the end the last applied one; with
                // items 2 and 4 of 5 applied, the range is 2..4.
                var startValue = Int.MIN_VALUE
                var endValue = Int.MIN_VALUE

                for (value in 1..size) {
                    val item = container.filterItemList?.get(value - 1)
                    bubbleLabels[value] = item?.textData?.text ?: ""
                    if (item?.isApplied == true) {
                        if (startValue == Int.MIN_VALUE) {
                            startValue = value
                        } else {
                            endValue = value
                        }
                    }
                    // size is above 2 here, so the branches for position 1 and position size never
                    // select the same value.
                    when (value) {
                        1 -> {
                            pitstopLabels[value] = container.topLabel ?: ""
                        }
                        size -> {
                            pitstopLabels[value] = container.bottomLabel ?: ""
                        }
                        else -> {
                            pitstopLabels[value] = ""
                        }
                    }
                }

                rangeBar.setBubbleLabels(bubbleLabels)
                rangeBar.setPitstopLabels(pitstopLabels)
                rangeBar.setRangeColor(null)

                // Fewer than two applied items, or an inverted pair, falls back to the full range;
                // with only position 3 of 5 applied, endValue stays unset and the range becomes
                // 1..5.
                if (startValue == Int.MIN_VALUE || endValue == Int.MIN_VALUE || startValue >= endValue) {
                    startValue = 1
                    endValue = size
                }
                // Positions saved from an earlier visit, meaning values above 0, take precedence
                // over positions derived from the items.
                if (selectedRangeStart <= 0) {
                    selectedRangeStart = startValue
                }
                if (selectedRangeEnd <= 0) {
                    selectedRangeEnd = endValue
                }
                rangeBar.setRangeValues(selectedRangeStart, selectedRangeEnd)
                // Each thumb move stores its new position and then recomputes the header and
                // rating keys from the bar itself.
                rangeBar.setRangeListener(object : ZVerticalRangeBar.RangeListener {
                    override fun onStartValueChanged(start: Int) {
                        selectedRangeStart = start
                        onRangeChangedSingle(container.filterItemList)
                    }

                    override fun onEndValueChanged(end: Int) {
                        selectedRangeEnd = end
                        onRangeChangedSingle(container.filterItemList)
                    }

                })

            }
            requireView().findViewById<ZTextView>(R.id.rangeBarHeaderLabel)?.text = container.textData?.text ?: ""
            // The header is built from the bar's realStartValue and realEndValue after
            // setRangeValues, shifted to 0-based indices for buildRangeTitle.
            requireView().findViewById<ZVerticalRangeBar>(R.id.filterVerticalRangeBar).apply {
                requireView().findViewById<ZTextView>(R.id.rangeBarHeaderTitle)
                        ?.apply { text = buildRangeTitle(container.filterItemList, realStartValue - 1, realEndValue - 1) }
            }

            requireView().findViewById<View>(R.id.rangeBarLayout)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.rangeBarLayout)?.visibility = View.GONE
        }
    }


    /**
     * Configures the two-thumb bar with per-position colors for discount_slider containers. The
     * start and end detection and the full-range fallback match setupRatingRange, but the
     * positions persist in rangeMin and rangeMax.
     */
    private fun setupSliderRange(container: FilterObject.FilterContainer) {
        val size = (container.filterItemList?.size ?: 0)
        if (size > 2) {
            requireView().findViewById<ZVerticalRangeBar>(R.id.filterVerticalRangeBar)?.let { rangeBar ->
                // renovate range bar
                rangeBar.reset()
                rangeBar.setMinRestrictionEnabled(true)
                rangeBar.setPitstopsEnabled(true)
                rangeBar.setLineThickness(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro))
                rangeBar.setThumbSize(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone))
                rangeBar.setRangeColorEnabled(true)
                rangeBar.setThumbColor(ResourceUtils.getColor(R.color.sushi_red_400))
                rangeBar.setDisabledLineColor(ResourceUtils.getColor(R.color.sushi_grey_100))
                rangeBar.setTypeFace(typeface)
                // end here

                rangeBar.setRange(1, size)
                val pitstopLabels = HashMap<Int, String>()
                val rangeColors = HashMap<Int, Int>()

                var startValue = Int.MIN_VALUE
                var endValue = Int.MIN_VALUE

                for (value in 1..size) {
                    val item = container.filterItemList?.get(value - 1)
                    if (item?.isApplied == true) {
                        if (startValue == Int.MIN_VALUE) {
                            startValue = value
                        } else {
                            endValue = value
                        }
                    }
                    pitstopLabels[value] = item?.textData?.text ?: ""

                    val colorData = ZThemeThreadBuilder(requireView().findViewById<View>(R.id.rangeBarLayout).context)
                            .withColorType(item?.activeColorData?.type ?: "")
                            .withTint(item?.activeColorData?.tint?.toInt() ?: 0)
                            .build()

                    rangeColors[value] = colorData
                }

                if (startValue == Int.MIN_VALUE || endValue == Int.MIN_VALUE || startValue >= endValue) {
                    startValue = 1
                    endValue = size
                }

                if (rangeMin <= 0) {
                    rangeMin = startValue
                }
                if (rangeMax <= 0) {
                    rangeMax = endValue
                }

                rangeBar.setMinRestrictedValue(2)
                rangeBar.setPitstopLabels(pitstopLabels)
                rangeBar.setRangeColor(rangeColors)
                rangeBar.setRangeValues(rangeMin, rangeMax)
                // This title is overwritten below, once the bar can report realEndValue.
                requireView().findViewById<ZTextView>(R.id.rangeBarHeaderTitle)
                        ?.apply { text = buildDiscountTitle(container.filterItemList, rangeMax, size) }

                rangeBar.setRangeListener(object: ZVerticalRangeBar.RangeListener {
                    override fun onStartValueChanged(start: Int) {
                        rangeMin = start
                        onDiscountRangeChanged(container.filterItemList)
                    }

                    override fun onEndValueChanged(end: Int) {
                        rangeMax = end
                        onDiscountRangeChanged(container.filterItemList)
                    }

                })
            }
            requireView().findViewById<ZTextView>(R.id.rangeBarHeaderLabel)?.text = container.textData?.text ?: ""
            // The final header uses the end thumb's 0-based index, the same value
            // onDiscountRangeChanged passes.
            requireView().findViewById<ZVerticalRangeBar>(R.id.filterVerticalRangeBar).apply {
                requireView().findViewById<ZTextView>(R.id.rangeBarHeaderTitle)
                        ?.apply { text = buildDiscountTitle(container.filterItemList, realEndValue - 1, size) }
            }
            requireView().findViewById<View>(R.id.rangeBarLayout)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.rangeBarLayout)?.visibility = View.GONE
        }
    }


    /**
     * 1-based thumb positions for the "slider" bar; -1 marks them unset, and setupRatingRange
     * fills them only while they are not positive.
     */
    private var selectedRangeStart = -1
    private var selectedRangeEnd = -1


    /**
     * Runs on every thumb move of the "slider" bar; it rewrites the header and sends setRatingKeys
     * the keys of the items at both thumbs. When both thumbs sit on one item, or an item lacks a
     * key, the set holds fewer than two keys.
     */
    private fun onRangeChangedSingle(items : List<FilterObject.FilterItem>?) {
        val rangeBar = requireView().findViewById<ZVerticalRangeBar>(R.id.filterVerticalRangeBar)
        // startValue holds the 0-based index of the start thumb and endValue the
        // index of the end thumb; with thumbs at 2 and 4 they are 1 and 3.
        val startValue = rangeBar.realStartValue - 1
        val endValue = rangeBar.realEndValue - 1

        requireView().findViewById<ZTextView>(R.id.rangeBarHeaderTitle)
                ?.apply { text = buildRangeTitle(items, startValue, endValue) }

        presenter?.setRatingKeys(hashSetOf<String>().apply {
            items?.getOrNull(startValue)?.key?.let {
                add(it)
            }
            items?.getOrNull(endValue)?.key?.let {
                add(it)
            }
        })
    }

    /**
     * Works like onRangeChangedSingle for discount_slider, but the header reflects only the end
     * thumb, while the keys at both ends still go to setDiscountKeys.
     */
    private fun onDiscountRangeChanged(items: List<FilterObject.FilterItem>?) {
        val rangeBar = requireView().findViewById<ZVerticalRangeBar>(R.id.filterVerticalRangeBar)

        val startValue = rangeBar.realStartValue - 1
        val endValue = rangeBar.realEndValue - 1

        requireView().findViewById<ZTextView>(R.id.rangeBarHeaderTitle)
                        ?.apply { text = buildDiscountTitle(items, endValue, items?.size?: 0) }

        presenter?.setDiscountKeys(hashSetOf<String>().apply {
            items?.getOrNull(startValue)?.key?.let {
                add(it)
            }
            items?.getOrNull(endValue)?.key?.let {
                add(it)
            }
        })

    }


    /**
     * Formats filter_cft_subtitle with the end label first and the start label second; an index
     * outside the list yields "" for that label.
     */
    private fun buildRangeTitle(items : List<FilterObject.FilterItem>?, startValue: Int, endValue: Int): String {
        val maxLabel = items?.getOrNull(endValue)?.textData?.text ?: ""
        val minLabel = items?.getOrNull(startValue)?.textData?.text ?: ""

        return ResourceUtils.getString(R.string.filter_cft_subtitle, maxLabel, minLabel)
    }

    /**
     * When the end index is the last one, the item's own label is shown, or
     * filter_discount_subtitle_none if that label is missing. Otherwise the end label is formatted
     * into filter_discount_subtitle. With 5 items, end 4 shows items[4]'s text, and end 2 formats
     * items[2]'s text.
     */
    private fun buildDiscountTitle(items : List<FilterObject.FilterItem>?, endValue: Int, size: Int): String? {
        return if (endValue == size - 1) {
            items?.getOrNull(endValue)?.textData?.text ?: ResourceUtils.getString(R.string.filter_discount_subtitle_none)
        } else {
            val maxLabel = items?.getOrNull(endValue)?.textData?.text ?: ""
            ResourceUtils.getString(R.string.filter_discount_subtitle, maxLabel)
        }
    }

    /**
     * Null when there is no host or the host has no tracking data.
     */
    private fun getTrackingId(): String? = dialogProvider?.getTrackingData()?.tabSubTabID

    /**
     * Filters the param rows as the query changes. unfilteredItems is a snapshot taken each time
     * showParams runs, so clearing the query restores exactly those rows, separator and action
     * button included.
     */
    private fun setupSearchBar(searchItem: SearchData.SearchItem) {
        requireView().findViewById<VSearchBar>(R.id.paramFilterSearchBar).apply {
            disableDebounce()
        }
        requireView().findViewById<VSearchBar>(R.id.paramFilterSearchBar).apply {
            setHint(searchItem.placeholder ?: "")
        }
        val unfilteredItems = ArrayList(paramDataAdapter.getItems())
        requireView().findViewById<VSearchBar>(R.id.paramFilterSearchBar).apply {
            // A search tap is tracked every time the bar gains focus.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    FilterV14Tracker.trackFilterModalSearchTapped(getTrackingId())
                }
            }
            setOnTextChangeListener(object : VSearchBar.TextChangeListener {
                override fun onTextChangeStarted() {
                }

                // Keeps checkbox and radio rows whose label contains the text, ignoring case;
                // separator and button rows never match, so they disappear during a search, and no
                // match empties the list.
                override fun onDebouncedTextChange(text: String) {
                    val filteredItems = unfilteredItems.filter { item ->
                        when (item) {
                            is FilterCheckBoxItemRenderer.Data -> item.paramData?.textData?.text?.contains(text, ignoreCase = true) == true
                            is FilterRadioButtonItemRenderer.Data -> item.paramData?.textData?.text?.contains(text, ignoreCase = true) == true
                            else -> false
                        }
                    }
                    if (filteredItems.isEmpty()) {
                        paramDataAdapter.clearItems()
                    } else {
                        paramDataAdapter.replaceItems(filteredItems)
                    }
                }

                override fun onTextCleared(clearedText: String) {
                    paramDataAdapter.replaceItems(unfilteredItems)
                }

            })
        }
    }

    /**
     * Container row clicks come back through onContainerClick, because the renderer is given this
     * fragment as its listener.
     */
    private fun setupContainerRecycler() {
        requireView().findViewById<RecyclerView>(R.id.containerRV)?.layoutManager = LinearLayoutManager(context)
        containerAdapter = UniversalAdapter(listOf(FilterContainerItemRenderer(this)))
        requireView().findViewById<RecyclerView>(R.id.containerRV)?.adapter = containerAdapter
        setupTouchLayer()
    }

    private fun setupParamRecycler() {
        requireView().findViewById<RecyclerView>(R.id.paramDataRV)?.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.paramDataRV)?.apply {
            // The guard stops repeated setup from stacking a second spacing decoration on the same
            // RecyclerView.
            if (itemDecorationCount == 0)
                addItemDecoration(SpacingItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)))
        }
        // The one presenter is cast to both listener interfaces; a non-null presenter lacking
        // either interface throws ClassCastException here, and a null presenter gives the
        // renderers null. ZButtonRenderer routes button clicks to onAction.
        paramDataAdapter = UniversalAdapter(listOf(FilterCheckBoxItemRenderer(presenter as FilterItemListener<FilterObject.FilterItem>?),
                FilterRadioButtonItemRenderer(presenter as FilterRadioStore<FilterObject.FilterItem>?),
                ZButtonRenderer(this),
                SeparatorRenderer2())
        )
        requireView().findViewById<RecyclerView>(R.id.paramDataRV)?.adapter = paramDataAdapter
    }

    private fun setupTouchLayer() {
        // ParentTouchInterceptor here refers to its companion object, which is the actual
        // listener.
        requireView().findViewById<View>(R.id.containerTouchLayer).setOnTouchListener(ParentTouchInterceptor)
    }

    /**
     * On DOWN and MOVE it asks the touch layer's parent, and through it each ancestor, not to
     * intercept, so containers such as the bottom sheet do not take over the gesture; returning
     * false leaves the event to the view. UP lifts the request and consumes the event, and any
     * other action, such as CANCEL, is consumed without lifting it.
     */
    class ParentTouchInterceptor {
        companion object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_MOVE -> {
                        v?.parent?.requestDisallowInterceptTouchEvent(true)
                        return false
                    }
                    MotionEvent.ACTION_UP -> {
                        v?.parent?.requestDisallowInterceptTouchEvent(false)
                        return true
                    }
                    MotionEvent.ACTION_DOWN -> {
                        v?.parent?.requestDisallowInterceptTouchEvent(true)
                        return false
                    }
                    else -> return true
                }
            }
        }
    }

    /**
     * A "remove_filter" action clears the selected container and returns; otherwise a
     * DeeplinkActionData with a url is opened, and any other action data is ignored.
     */
    override fun onAction(actionItemData: ActionItemData) {
        if (actionItemData.actionType == "remove_filter") {
            selectedContainer?.let {
                clearSelection(it)
            }
            return
        }
        val actionData = actionItemData.actionData
        when (actionData) {
            is DeeplinkActionData -> {
                context?.let { ctx ->
                    actionData.url?.let { LoginHelper.openDeeplink(ctx, it) }
                }
            }
        }
    }

    /**
     * Moves the selection flag from the previous container to the clicked one;
     * notifyDataSetChanged rebinds both rows before the right pane is rebuilt for the new
     * container.
     */
    override fun onContainerClick(position: Int, selectedContainer: FilterObject.FilterContainer) {
        this.selectedContainer?.isSelectedByUser = false
        selectedContainer.isSelectedByUser = true
        this.selectedContainer = selectedContainer
        containerAdapter.notifyDataSetChanged()
        showParams(selectedContainer)
    }

    /**
     * Must be set before the view is created, because onViewCreated and onActivityCreated read it
     * and withFilterDialog dismisses the sheet when it is null.
     */
    private var dialogProvider: FilterHost? = null
    fun setFilterDialogProvider(filterDialogProvider: FilterHost) {
        this.dialogProvider = filterDialogProvider
    }

    private fun trackFilterAction(action: FilterV14Tracker.FilterAction) {
        FilterV14Tracker.trackFilterModalAction(getTrackingId(), action)
    }
}
