/*
 * Shows one page of a form built from an InstructionsFetchResponse carried in the fragment
 * arguments. Field edits and the submit tap go to a shared view model, and the list rows, the
 * bottom button and its enabled state come back from that model's LiveData. The order in
 * onViewCreated matters: first the view model is looked up, then the adapter and observers are set
 * up, and only then is the response handed over.
 */
package com.library.zomato.ordering.instructions.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.instructions.data.InstructionsFetchResponse
import com.library.zomato.ordering.instructions.data.formField.FormField
import com.library.zomato.ordering.instructions.data.formField.FormFieldInteraction
import com.library.zomato.ordering.instructions.data.formField.renderer.FormFieldCheckboxVR
import com.library.zomato.ordering.instructions.data.formField.renderer.FormFieldLabelVR
import com.library.zomato.ordering.instructions.data.formField.renderer.FormFieldTextFieldVR
import com.library.zomato.ordering.instructions.utils.SpacingItemDecoration
import com.library.zomato.ordering.instructions.viewmodel.InstructionsViewModelContract
import com.zomato.commons.common.EventObserver
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleRenderer

/**
 * One page of the instructions sheet: the form rows of a fetched response and its submit button.
 * The view model is the parent sheet's, reached through provide(InstructionsViewModelContract).
 */
class InstructionsFragment : BaseFragment(), FormFieldInteraction {

    /**
     * The response travels as a Serializable argument, so it is still there when the fragment is
     * recreated; newInstance is the only shown way it gets set.
     */
    companion object {
        private const val KEY_RESPONSE = "instructions_response"

        fun newInstance(response: InstructionsFetchResponse): InstructionsFragment {
            return InstructionsFragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_RESPONSE, response) }
            }
        }
    }

    /**
     * Null until onViewCreated runs. Because every call is null-safe, a missing view model makes
     * taps and field changes do nothing rather than crash.
     */
    private var viewModel: InstructionsViewModelContract? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_instructions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = provide(InstructionsViewModelContract::class.java)
        // The text field and checkbox renderers report edits back through this fragment's
        // handleFormField, while the label and title renderers only display.
        val adapter = UniversalAdapter(
            listOf(FormFieldTextFieldVR(this), FormFieldCheckboxVR(this), FormFieldLabelVR(), TitleRenderer(null))
        )
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // The spacing is computed from the adapter, so the decoration needs the same adapter
            // instance that the list uses.
            addItemDecoration(SpacingDecoration(SpacingItemDecoration(adapter = adapter)))
        }
        val button = view.findViewById<ZButton>(R.id.bottom_button)
        // Submitting is left entirely to the view model; whether the tap does anything also
        // depends on the enabled state set below.
        button.setOnClickListener { viewModel?.submitInstructions() }

        // Observers go on before the response is handed over, so its first rows are not missed.
        viewModel?.rvItemsLiveData?.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let { adapter.setItems(it) }
        })
        // The button is made visible only once button data arrives, so a response without button
        // data never shows it.
        viewModel?.bottomButtonLiveData?.observe(viewLifecycleOwner, EventObserver {
            button.bind(it)
            button.visibility = View.VISIBLE
        })
        viewModel?.buttonEnabledLiveData?.observe(viewLifecycleOwner, EventObserver {
            button.isEnabled = it
        })
        (arguments?.getSerializable(KEY_RESPONSE) as? InstructionsFetchResponse)?.let {
            // This runs on every view creation, including after the view is rebuilt, so the view
            // model receives the same response again each time.
            viewModel?.onFetchResponse(it)
        }
    }

    /**
     * Every edit is forwarded as it happens; the view model decides what follows, such as changing
     * the button's enabled state.
     */
    override fun handleFormField(formField: FormField) {
        viewModel?.onFormFieldChanged(formField)
    }
}
