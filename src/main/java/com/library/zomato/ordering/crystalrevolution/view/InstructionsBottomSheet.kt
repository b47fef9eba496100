/*
 * Shows a bottom sheet of instruction input rows taken from a host AlertView, records each row's
 * edited text by identifier, and on button press returns the non-empty texts to that host and
 * closes. newInstance stores an InitModel in the arguments, onAttach resolves the presenter,
 * onCreateView inflates and caps the sheet height, and setupContent fills the list and seeds the
 * per-identifier state. Later text edits arrive through onInstructionChanged, which updates that
 * state and the submit button. instructionsById and addInstructions are filled once in
 * setupContent and then read by the edit callback, the validation check and the submit click.
 */
package com.library.zomato.ordering.crystalrevolution.view

import com.library.zomato.ordering.R
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.library.zomato.ordering.crystalrevolution.data.AddInstructionData
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.crystalrevolution.view.renderers.InstructionItemViewRenderer
import com.library.zomato.ordering.crystalrevolution.view.viewholder.AddInstructionViewHolder
import com.library.zomato.ordering.databinding.LayoutInstructionBottomSheetBinding
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.NitroTextViewRenderer
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import java.io.Serializable

class InstructionsBottomSheet : BaseBottomSheetProviderFragment(), AddInstructionViewHolder.AddInstructionInteraction {

    private var binding: LayoutInstructionBottomSheetBinding? = null 
    private var adapter: UniversalAdapter? = null
    private var presenter: AlertView? = null
    /**
     * Holds only the active items, keyed by identifier; onInstructionChanged writes into it and
     * the submit click reads from it, so edits to rows missing here are dropped.
     */
    private val instructionsById = mutableMapOf<String, InstructionData>()
    /**
     * Active items in presenter order, used for button visibility and validation.
     */
    private val addInstructions = mutableListOf<AddInstructionData>()

    private var keyboardUtil: KeyboardPadder? = null
    /**
     * Mirrors the presenter's loadingState and gates the toggle in hideKeyboard.
     */
    private var keyboardVisible = false

    companion object {
        /**
         * The model goes into the arguments Bundle under "init_model", where the initModel getter
         * reads it back, so it also survives fragment recreation.
         */
        fun newInstance(model: InitModel): InstructionsBottomSheet {
            val fragment = InstructionsBottomSheet()
            val bundle = Bundle()
            bundle.putSerializable("init_model", model)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.EditTextBottomSheet)

    }

    private fun adjustSheetHeightIfNeeded(mainView: View) {
        // Adjust sheet height to maxHeight if it's larger
        mainView.post {
            val maxHeight = (ViewUtils.getScreenHeight() * 0.8).toInt()
            if (mainView.height > maxHeight) {
                setBottomSheetState(mainView, maxHeight)
                ViewUtils.setViewHeight(mainView, maxHeight)
            }
        }
    }
    private fun setBottomSheetState(view: View, maxHeight: Int) {
        var bottomSheetBehavior: BottomSheetBehavior<View>? =
            BottomSheetBehavior.from(view.parent as View)
        // The peek height equals the cap, so the collapsed sheet shows the whole capped view.
        bottomSheetBehavior?.setPeekHeight(maxHeight)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_instruction_bottom_sheet, container, false)
        binding = DataBindingUtil.bind(view)
        // Pads the bottom by the navigation bar height so the last row isn't drawn under it.
        ViewUtils.setViewHeight(binding?.bottomSpace, ViewUtils.getNavigationBarHeight(activity))
        adjustSheetHeightIfNeeded(view)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (dialog)?.apply {
            window?.let { window ->
                window.decorView?.let { contentView ->
                    view?.findViewById<LinearLayout>(R.id.instruction_root)?.let{ view ->
                        if (initModel?.isKeyBoardUtilRequired == true) {
                            keyboardUtil = KeyboardPadder(contentView, view)
                        }
                        keyboardUtil?.attach()
                    }
                }

            }
        }

        val loadingStateLiveData = presenter?.loadingState
        loadingStateLiveData?.observe(this) {
            // A null emission counts as not visible.
            keyboardVisible = it?:false
        }
    }

    private fun setupContent() {
        val initModel= initModel
        adapter = UniversalAdapter(
            listOf(
                InstructionItemViewRenderer(this),
                NitroTextViewRenderer()
            )
        )

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        binding?.title?.text = initModel?.title

        val items = presenter?.items
        if (items != null) {
            // Inactive items are still shown, but they are left out of both collections, so they
            // can't be edited into the result.
            items.forEach { item ->
                if (item is AddInstructionData) {
                    if (!item.isInactive) {
                        instructionsById[item.identifier] = InstructionData(item.instructionText, item.postbackParams, item.identifier)
                        addInstructions.add(item)
                    }

                    // Sync maxTextLength with initModel?.maxTextLengthOrderLevel
                    initModel?.maxTextLengthOrderLevel?.let {
                        if (!initModel.allowEmptyString) {
                            // Example: with maxTextLengthOrderLevel 150 and allowEmptyString
                            // false, every instruction item, inactive ones included, gets a limit
                            // of 150. When empty strings are allowed, each item keeps its own
                            // limit.
                            item.maxTextLength = it
                        }
                    }
                }
            }

            // The full list is handed to the adapter, including items that are not
            // AddInstructionData.
            adapter?.replaceItems(items)
        }

        updateButtonVisibility()
        // The optional bottom text becomes an extra text row after the instruction rows.
        initModel?.bottomText?.let {
            adapter?.insertItem(NitroTextViewRvData().apply {
                this.text = it.text
                textViewColor = 4
                nitroTextViewType = 17
                topPadding = 0
            })
        }

        // Only onInstructionChanged re-enables the button, so it stays disabled until the first
        // edit even when empty strings are allowed.
        binding?.button?.isEnabled = false

        binding?.close?.setOnClickListener {
            dismiss()
        }

        binding?.button?.setOnClickListener {
            // Entries with null or empty text are dropped. Example: A = "no onion" and B = ""
            // sends only A, in map insertion order.
            val instructions = instructionsById.mapNotNull { entry ->
                val data = entry.value
                if (data.instruction?.isNotEmpty() == true) {
                    data
                }
                else {
                    null
                }
            }
            presenter?.showInstructions(initModel?.bottomSheetType.orEmpty(), instructions)
            dismiss()
        }

        dialog?.let {
            // Expands the sheet fully each time it is shown.
            it.setOnShowListener (BottomSheetShowListener)
        }
    }
    private  object BottomSheetShowListener : DialogInterface.OnShowListener{
        override fun onShow(dialog: DialogInterface?) {
            // Looks up the standard design_bottom_sheet container inside the BottomSheetDialog to
            // get its behavior.
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

    }
    /**
     * Re-read from the arguments on every access; it is null when the key is absent or holds
     * another type.
     */
    private val initModel get() = arguments?.get("init_model") as? InitModel

    private fun updateButtonVisibility() {
        if (allInstructionsInactive()) {
            binding?.button?.visibility = View.GONE
        } else {
            binding?.button?.visibility = View.VISIBLE
        }
    }

    private fun allInstructionsInactive(): Boolean {
        // addInstructions holds only active items, so this is true exactly when the list is empty,
        // which hides the button.
        return addInstructions.all { it.isInactive }
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A provided AlertView is tried first, then the host context; if neither fits, presenter
        // stays null and submitting notifies no one.
        presenter = provide(AlertView::class.java) ?: context as? AlertView
    }

    override fun onDetach() {
        super.onDetach()

        // Runs before presenter is cleared, because hideKeyboard does nothing without a presenter.
        hideKeyboard()
        presenter = null
    }

    override fun onInstructionChanged(identifier: String, instructionText: String) {
        // The text is trimmed, so whitespace-only input counts as empty. Unknown identifiers
        // change nothing, but the button state is still recomputed.
        instructionsById[identifier]?.instruction = instructionText.trim()
        updateSubmitEnabled()
    }

    private fun updateSubmitEnabled() {
        val hasInstructions = hasValidInstructions()
        binding?.button?.isEnabled = hasInstructions
    }

    private fun hasValidInstructions(): Boolean {
        // When allowEmptyString is set, submitting is always allowed. Otherwise at least one
        // active item needs non-empty text within its limit. Example: with limit 10, "extra
        // spicy!" (12 chars) fails, but another item with "no ice" still enables the button.
        return if (initModel?.allowEmptyString == true) {
            true
        } else {
            addInstructions.any { data ->
                val instructionData = instructionsById[data.identifier]
                instructionData?.instruction?.let { instructionText ->
                    !data.isInactive && instructionText.isNotEmpty() &&
                            (data.maxTextLength == null || instructionText.length <= (data.maxTextLength ?: 0))
                } ?: false
            }
        }
    }

    override fun dismiss() {
        // The keyboard padder is detached before the dialog is torn down.
        keyboardUtil?.detach()

        super.dismiss()
    }
    private fun hideKeyboard() {
        if (activity != null) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.let { manager ->
                presenter?.let {
                    if (keyboardVisible) {
                        // toggleSoftInput flips the current state, so it runs only while the
                        // keyboard is believed visible.
                        manager.toggleSoftInput(0,0)
                    }
                }
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Serializable so it can travel in the arguments Bundle; the defaults disallow empty strings,
     * use the keyboard padder and set no order-level length limit.
     */
    data class InitModel(
        val title: String,
        val bottomSheetType: String,
        val bottomText: TextData?,
        val allowEmptyString: Boolean = false,
        val isKeyBoardUtilRequired: Boolean = true,
        val maxTextLengthOrderLevel: Int? = null
    ): Serializable
}
