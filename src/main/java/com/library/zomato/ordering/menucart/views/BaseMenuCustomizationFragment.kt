/*
 * Builds a bottom sheet for customising one menu item: a list of options, a header, a quantity
 * stepper, an add button and a shimmer overlay, all driven by a MenuCartViewModel that a subclass
 * supplies. Subclasses also provide context and dependency setup and the list renderers. onAttach
 * reads the item id and runs that setup, onCreateView binds the views, and onActivityCreated wires
 * the header, list, listeners and LiveData observers before sizing the sheet. The sheet is capped
 * at a share of the screen height, and the list shrinks to fill the space left.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.R
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModel
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.separatorNew.NitroZSeparator
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.molecules.ZStepper
import com.zomato.ui.lib.utils.bindTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zdatakit.accessibility.setBackButtonTalkbackText

abstract class BaseMenuCustomizationFragment : BaseBottomSheetProviderFragment() {

    /**
     * Root of the inflated layout, used later for sizing and peek height; it is only set in
     * onCreateView, so reading it earlier throws.
     */
    protected lateinit var mView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.fragment_menu_customisation, container, false)
        mView = view
        // These lateinit fields must be bound here, because every setup step in onActivityCreated
        // reads them.
        recyclerView = view.findViewById(R.id.recycler_view)
        addButton = view.findViewById(R.id.button)
        dishStepper = view.findViewById(R.id.dish_stepper_customisations)
        buttonMessage = view.findViewById(R.id.button_top_message)
        customisationHeaderTitle = view.findViewById(R.id.title)
        customisationHeaderSubtitle = view.findViewById(R.id.subtitle)
        cross = view.findViewById(R.id.closeButton)
        mOverlay = view.findViewById(R.id.overlay_view)

        // Sets the overlay to show the cart shimmer layout.
        val overlayData = NitroOverlayData().apply {
            setOverlayType(0)
            setSizeType(5)
            setShimmerLayoutID(R.layout.cart_shimmer_layout)
        }
        mOverlay.setItem(overlayData)
        // Retry on the overlay calls onDismiss on the view model; it does not reload.
        mOverlay.setOverlayClickInterface(object : NitroOverlay.RetryListener<NitroOverlayData> {
            override fun onRetryClicked(item: NitroOverlayData?) {
                getViewModel()?.onDismiss()
            }
        })

        return mView
    }

    /**
     * May return null; every call site uses a safe call, so a null model makes the sheet show data
     * and react to taps without effect.
     */
    abstract fun getViewModel(): MenuCartViewModel?

    abstract fun initContext(context: Context)

    abstract fun initDependencies()

    abstract fun createRenderers(): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>


    protected lateinit var recyclerView: RecyclerView
    protected lateinit var adapter: UniversalAdapter
    protected lateinit var buttonMessage: ZTextView
    protected lateinit var dishStepper: ZStepper
    protected lateinit var addButton: ZButton
    private lateinit var customisationHeaderTitle: ZTextView
    private lateinit var customisationHeaderSubtitle: ZTextView
    private lateinit var cross: View
    protected lateinit var mOverlay: NitroOverlay<NitroOverlayData>

    /**
     * Caps the sheet at this share of the screen height in getMaxSheetHeight.
     */
    private val heightRatio = 0.8

    protected lateinit var itemId: String

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A missing or non-String argument falls back to an empty string instead of failing.
        val id = arguments?.get(KEY_ITEM_ID) as? String
        itemId = id ?: ""
        // Context is handed over before dependencies are set up, so initDependencies can rely on
        // it.
        initContext(context)
        initDependencies()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupHeader()
        // The list must be set up before observeViewModel, because the items observer writes to
        // the lateinit adapter.
        setupRecyclerView()
        setupClickListeners()
        setupCloseButton()
        observeViewModel()
        // Runs last, after the header and list content have been bound.
        adjustSheetHeight()

        // The sheet's opening is tracked (position 0, the "loaded" event); the item is added only
        // from the add button.
        getViewModel()?.trackAddMoreCustomisation()
    }

    private fun setupCloseButton() {
        cross.setOnClickListener {
            // Only dismisses while the fragment is still attached.
            if (isAdded)
                dismiss()
        }
        cross.setBackButtonTalkbackText()
    }

    open protected fun observeViewModel() {
        // Each update replaces the whole adapter list with a fresh ArrayList copy of the emitted
        // list.
        getViewModel()?.items?.observe(
            this,
            Observer<List<UniversalRvData>> { t ->
                adapter.replaceItems(ArrayList(t))
            }
        )

        getViewModel()?.loading?.observe(this,
            Observer<Boolean> { isLoading ->
                addButton.isEnabled = isLoading
                if (isLoading) {
                    dishStepper.activate()
                } else {
                    dishStepper.deactivate()
                }
            })

        getViewModel()?.enabled?.observe(this,
            Observer<Boolean> { enabled ->
                if (enabled) {
                    dishStepper.visibility = View.GONE
                }
            })

        // The header text from the view model becomes the add button's label.
        getViewModel()?.observeHeaderText()?.observe(this,
            Observer<SpannableString?> { headerText ->
                addButton.text = headerText
            })

        getViewModel()?.itemCount?.observe(this,
            Observer<Int> { type ->
                mOverlay.setOverlayType(type)
            })

        getViewModel()?.title?.observe(this,
            Observer<TextData?> { data ->
                requireView().findViewById<ZTextView>(R.id.error_message).bindTextData(data)
            })

        // The stepper count follows this LiveData, so taps only change it through updateDishCount.
        getViewModel()?.quantity2?.observe(this,
            Observer<Int> { count ->
                dishStepper.setCount(count)
            })
    }

    open protected fun setupClickListeners() {
        addButton.setOnClickListener {
            // onAddClicked decides whether the sheet closes; with no view model the result is null
            // and the sheet stays open.
            val shouldClose = getViewModel()?.onAddClicked(
                dishStepper.getCount()
            )
            if (shouldClose == true) {
                // if dialog is attached, dismiss it
                if (isAdded)
                    dismiss()
            }
        }

        dishStepper.setStepperInterface(object : ZStepper.StepperListener {
            override fun onAdd() {
                // Asks the view model for one more than the shown count rather than changing the
                // stepper directly.
                getViewModel()?.updateDishCount(dishStepper.getCount() + 1, true, 1)
            }

            override fun onRemove() {
                // Removing at a count of 1 or less closes the sheet instead of going to zero; at
                // count 3 it requests 2.
                if (dishStepper.getCount() <= 1) {
                    if (isAdded)
                        dismiss()
                } else {
                    getViewModel()?.updateDishCount(dishStepper.getCount() - 1, true, 2)
                }
            }

            override fun onMaxReached() {}
        })
    }

    private fun setupHeader() {
        customisationHeaderTitle.text = getViewModel()?.itemName
        // A null or empty subtitle hides the subtitle view.
        if (TextUtils.isEmpty(getViewModel()?.subtitle)) {
            customisationHeaderSubtitle.visibility = View.GONE
        } else {
            customisationHeaderSubtitle.visibility = View.VISIBLE
            customisationHeaderSubtitle.text = getViewModel()?.subtitle
        }
    }

    private fun setupRecyclerView() {
        // Renderers are requested from the subclass each time the list is set up.
        adapter = UniversalAdapter(createRenderers())
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    open protected fun adjustSheetHeight() {
        // Posted so the height is read after layout. With a screen of 2000 the cap is 1600: a
        // measured height of 1800 sets peek and root to 1600 and shrinks the list, while 1200
        // keeps 1200 for both.
        mView.post(Runnable {
            val height = mView.height
            val maxSheetHeight = getMaxSheetHeight()
            if (height > maxSheetHeight) {
                setPeekHeight(maxSheetHeight)
                ViewUtils.setViewHeight(
                    recyclerView,
                    getAvailableListHeight(maxSheetHeight)
                )
                ViewUtils.setViewHeight(mView, maxSheetHeight)
            } else {
                ViewUtils.setViewHeight(mView, height)
                setPeekHeight(height)
            }
        })
    }

    // Height left for the list once the button, header texts and separator are taken out
    private fun getAvailableListHeight(totalHeight: Int): Int {
        // The list gets the capped total minus the button, title, subtitle and separator heights,
        // so those must already be laid out when this runs.
        return totalHeight -
                addButton.height -
                requireView().findViewById<ZTextView>(R.id.title).height -
                requireView().findViewById<ZTextView>(R.id.subtitle).height -
                requireView().findViewById<NitroZSeparator>(R.id.top_section_separator).height
    }

    private fun getMaxSheetHeight(): Int {
        // toInt truncates, so a screen height of 1999 gives 1599.
        return (ViewUtils.getScreenHeight() * heightRatio).toInt()
    }

    fun setPeekHeight(height: Int) {
        // The sheet behaviour is taken from the root view's parent, the container the bottom sheet
        // manages.
        val behavior = BottomSheetBehavior.from(mView.parent as View)
        behavior?.setPeekHeight(height)
    }

    companion object {
        internal const val KEY_ITEM_ID = "item_id"

        fun buildArguments(itemId: String): Bundle {
            val args = Bundle()
            // Stored with putSerializable; onAttach reads it back with get and a safe cast to
            // String.
            args.putSerializable(KEY_ITEM_ID, itemId)
            return args
        }
    }
}
