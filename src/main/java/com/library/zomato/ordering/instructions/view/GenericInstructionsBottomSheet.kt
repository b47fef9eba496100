/*
 * Shows a bottom sheet that fetches instructions through a view model and displays each response
 * in a child fragment. The caller builds it with newInstance, which packs an InitModel into the
 * arguments. onAttach picks an AlertView listener, and onViewCreated builds the view model from
 * InitModel fields, wires the views, subscribes to its LiveData and then asks for a refresh.
 * Alert, message and action events are handed to the listener, after which the sheet dismisses
 * itself. The sheet is capped at 80% of the screen height and opens fully expanded.
 */
package com.library.zomato.ordering.instructions.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.library.zomato.ordering.R
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.library.zomato.ordering.crystalrevolution.view.AlertView
import com.library.zomato.ordering.instructions.data.InstructionRepoImpl
import com.library.zomato.ordering.instructions.data.InstructionsFetchResponse
import com.library.zomato.ordering.instructions.viewmodel.InstructionsViewModel
import com.library.zomato.ordering.instructions.viewmodel.InstructionsViewModelContract
import com.library.zomato.ordering.instructions.viewmodel.InstructionsViewModel2
import com.library.zomato.ordering.instructions.viewmodel.InstructionsViewModel2.InstructionsViewModelFactory
import com.library.zomato.ordering.instructions.viewmodel.builder.DefaultInstructionsRvMapper
import com.zomato.ui.android.baseClasses.BackPressListener
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.shimmer.ShimmerView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

class GenericInstructionsBottomSheet : BaseBottomSheetProviderFragment(), BackPressListener {
    private var viewModel: InstructionsViewModel? = null
    private var behavior: BottomSheetBehavior<View>? = null
    private var listener: AlertView? = null
    /**
     * Mirrors the listener's loadingState, and becomes false when that LiveData emits null.
     */
    private var isProcessing: Boolean = false

    companion object {

        /**
         * The "init_model" key must match the one getInitModel reads back, or every InitModel
         * field falls back to null or its default here.
         */
        fun newInstance(model: InitModel): GenericInstructionsBottomSheet {
            val bottomSheet = GenericInstructionsBottomSheet()

            val bundle = Bundle()
            bundle.apply {
                putSerializable("init_model",model)
            }
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }

    /**
     * Serializable so it can travel in the fragment's arguments Bundle; tabId, isCashOrder, source
     * and resId go to the view model factory and title goes to the header.
     */
    data class InitModel(
        val title: String = "Add Instructions", //defaults
        val bottomSheetType: String,
        val bottomText : TextData?,
        val allowEmptyString: Boolean = false,
        val isKeyBoardUtilRequired: Boolean = true,
        val tabId: String? = null,
        val isCashOrder: Boolean = false,
        val source: String? = null,
        val resId: Int? = null
    ) : Serializable

    private fun fitToMaxHeight(view: View) {
        // Posting defers the check until after layout, so view.height is measured. For example, a
        // 2000px screen gives a cap of 1600; a 1800px view is clamped to 1600 in both peek and
        // height, while a shorter view is left alone.
        view.post {
            val maxHeight = computeMaxHeight()
            if (view.height > maxHeight) {
                setPeekHeight(
                    view,
                    maxHeight
                )
                ViewUtils.setViewHeight(
                    view,
                    maxHeight
                )

            }
        }
    }

    private fun computeMaxHeight(): Int = (ViewUtils.getScreenHeight() * 0.8).toInt()

    private fun setPeekHeight(view: View, value: Int) {
        // The inflated view's parent is the sheet container that carries the BottomSheetBehavior.
        behavior = BottomSheetBehavior.from((view.parent as View))
        behavior?.peekHeight = value
    }

    /**
     * Requests for the view model contract get this sheet's view model, which is null until
     * setupViewModel has run. Every other type is delegated to the superclass.
     */
    override fun <T : Any?> provide(classType: Class<T>): T {
        return (when {
            classType.isAssignableFrom(InstructionsViewModelContract::class.java) -> {
                viewModel
            }
            else -> super.provide(classType)
        }) as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.EditTextBottomSheet
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog attaches the returned view itself.
        val view = inflater.inflate(R.layout.layout_generic_instruction_bottom_sheet,container,false)
        fitToMaxHeight(
            view
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before observeViewModel subscribes and before
        // refreshInstructions is called; otherwise both are silent no-ops through the null-safe
        // calls.
        setupViewModel()
        initViews()
        observeViewModel()
        viewModel?.refreshInstructions()
    }

    private fun setupViewModel() {
        // Without a context the view model stays null, so the observers and the refresh do
        // nothing.
        if (context == null) return
        val instructionRepo = InstructionRepoImpl()
        val factory = InstructionsViewModelFactory(instructionRepo, DefaultInstructionsRvMapper(), getInitModel()?.tabId, getInitModel()?.isCashOrder ?: false, getInitModel()?.source, getInitModel()?.resId)
        // The provider is scoped to this fragment, so the factory only builds a new instance when
        // none is stored yet.
        viewModel = ViewModelProvider(this,factory).get(InstructionsViewModel2::class.java)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // listener was set in onAttach, which runs before this callback.
        if (listener != null) {
            listener?.loadingState?.observe(this, Observer {
                this.isProcessing = it ?: false
            })
        }
    }

    private fun initViews() {
        val initModel = getInitModel()
        view?.findViewById<ZTextView>(R.id.title)?.apply {
            text = initModel?.title
        }
        view?.findViewById<ZIconFontTextView>(R.id.close)?.apply {
            setOnClickListener {
                dismiss()
            }
        }
        // Expansion happens through a listener because the sheet's behavior only exists once the
        // dialog is shown.
        dialog?.setOnShowListener(ExpandOnShowListener)

    }

    private fun observeViewModel() {
        viewModel?.instructionsResponse?.observe(this, Observer {
            showInstructionsFragment(it)
        })
        viewModel?.isLoading?.observe(this, Observer {
            toggleShimmer(it)
        })
        viewModel?.overlay?.observe(this, Observer {
            updateOverlay(it)
        })
        viewModel?.message?.observe(this, Observer {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        })
        // A dismiss event shows the generic error toast first and then closes the sheet, even if
        // state has already been saved.
        viewModel?.dismissEvent?.observe(this, com.zomato.commons.common.EventObserver {
            showGenericError()
            dismissAllowingStateLoss()
        })
        viewModel?.alertEvent?.observe(this, com.zomato.commons.common.EventObserver {
            forwardAlert(it.first, it.second)
        })
        viewModel?.messageEvent?.observe(this, com.zomato.commons.common.EventObserver {
            forwardStringAction(it.first, it.second)
        })
        viewModel?.alertActionEvent?.observe(this, com.zomato.commons.common.EventObserver {
            forwardAlertAction(it)
        })
    }

    private fun showInstructionsFragment(it: InstructionsFetchResponse) {
        // Each response replaces the container and is pushed on the back stack, so repeated
        // responses grow the stack that onBackPressedByUser walks back through.
        val instructionsFragment = InstructionsFragment.newInstance(it)
        childFragmentManager.apply {
            beginTransaction()
                .replace(R.id.fragment_container, instructionsFragment ,"TAG")
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * If no listener was found, the three forward methods only dismiss the sheet.
     */
    private fun forwardAlertAction(it: AlertActionData) {
        listener?.handleAlertAction(it)
        dismissAllowingStateLoss()
    }

    private fun forwardStringAction(title: String, action: String) {
        listener?.showInstruction(title, action)
        dismissAllowingStateLoss()
    }

    private fun forwardAlert(it: AlertData, hasMenuItems: Boolean) {
        listener?.showAlert(it, hasMenuItems)
        dismissAllowingStateLoss()
    }

    //<-----------------------------helper methods--------------------------​--->//

    private fun toggleShimmer(it: Boolean?) {
        // A null value leaves the shimmer in its current state.
        it?.let {
            val shimmerView = view?.findViewById<ShimmerView>(R.id.shimmerView) ?: return
            if (it) {
                shimmerView.visibility = View.VISIBLE
                shimmerView.startShimmer()
            } else {
                shimmerView.visibility = View.GONE
                shimmerView.stopShimmer()
            }
        }
    }

    private fun updateOverlay(it: NitroOverlayData?) {
        // New overlay data is applied only when present, but visibility is always recomputed.
        if (it != null) {
            view?.findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay)?.apply {
                setItem(it)
            }
        }
        // The overlay is visible only when overlayType equals 1; null data or any other type hides
        // it.
        if (it?.overlayType == null || it.overlayType != 1) {
            view?.findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay)?.apply {
                visibility = View.GONE
            }
        } else {
            view?.findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay)?.apply {
                visibility = View.VISIBLE
            }
        }
    }

    private fun showGenericError() {
        // The toast text is null if the fragment has no context.
        Toast.makeText(activity, context?.getString(R.string.something_went_wrong_generic), Toast.LENGTH_SHORT).show()
    }

    private fun getInitModel(): InitModel? {
        // The safe cast yields null when there are no arguments, no entry under the key, or an
        // entry of another type.
        return arguments?.get("init_model") as? InitModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // provide is asked first; the host context is used only when provide returns null and the
        // context implements AlertView.
        listener = provide(AlertView::class.java)
        if (listener == null) {
            listener = context as? AlertView
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener makes later forwards skip the listener and only dismiss.
        listener = null
    }

    override fun onBackPressedByUser() {
        // With two child entries, for example after two responses, back pops to the earlier one;
        // with one or none, the sheet is dismissed.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        } else {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A stateless singleton shared by every instance of the sheet. It looks up Material's
     * design_bottom_sheet container and throws if the dialog lacks it. It then forces the expanded
     * state, so the sheet does not open at its peek height.
     */
    private object  ExpandOnShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface?) {
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
