/*
 * Builds a single-choice list of cancellation options for a RecyclerView and hands the chosen
 * option's id to a listener on request. bindDetails sets the bindable message and button text and
 * fills the adapter with spacer rows around one option row per entry that has a code. Option
 * renderers post taps into a LiveData that this view model observes from construction, tied to the
 * given lifecycle owner. A tap runs through handleAction into selectItem, which marks that row
 * selected and remembers its id, and notifySelection later passes that id to the
 * SelectionListener.
 */
package com.application.zomato.infinity.confirmation.viewmodels

import androidx.databinding.Bindable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator

import com.application.zomato.BR
import com.application.zomato.R
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.viewmodels.OptionSelectKeyValueVM
import com.application.zomato.infinity.misc.viewmodels.SpaceVM
import com.application.zomato.infinity.misc.viewrenderers.OptionSelectRenderer
import com.application.zomato.infinity.misc.viewrenderers.SpaceRenderer
import com.application.zomato.infinity.utils.InfinityObservableViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class CancellationViewModel(
    private val lifecycleOwner: LifecycleOwner
) : InfinityObservableViewModel() {

    companion object {
        class ViewModelFactory(
            private val lifecycleOwner: LifecycleOwner
        ) : ViewModelProvider.NewInstanceFactory() {
            /**
             * Ignores modelClass and always builds a CancellationViewModel with the owner, so the
             * cast only holds when this factory is asked for that class.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CancellationViewModel(lifecycleOwner) as T
        }
    }

    val adapter: UniversalAdapter by lazy {
        createAdapter()
    }

    /**
     * The same instance is handed to OptionSelectRenderer and observed here, which is how row taps
     * reach handleAction; the first access happens in init.
     */
    private val liveDataInteraction: MutableLiveData<InteractionModel> by lazy { MutableLiveData<InteractionModel>() }

    @get:Bindable
    var confirmationMessage: String = ""
        private set

    @get:Bindable
    var buttonText: String = ""
        private set

    var selectionListener: SelectionListener? = null

    /**
     * Stays null until a row is tapped, so notifySelection does nothing before the first
     * selection.
     */
    private var selectedId: Int? = null

    /**
     * Registering at construction means taps are handled as soon as the adapter exists, and only
     * while the lifecycle owner is active.
     */
    init {
        observeInteractions()
    }

    fun createItemDecoration(): RecyclerView.ItemAnimator {
        return DefaultItemAnimator()
    }

    fun createAdapter(): UniversalAdapter {
        return UniversalAdapter(
            listOf(
                OptionSelectRenderer(liveDataInteraction),
                SpaceRenderer()
            )
        )
    }

    fun bindDetails(details: InfinityConfirmationModel.CancellationDetails?) {

        val items = mutableListOf<UniversalRvData>()

        // A null details object or missing text keeps the previous message and button text rather
        // than clearing them.
        details?.confirmationMessage?.text?.let { setConfirmationMessage(it) }
        details?.actionData?.text?.let { setButtonText(it) }
        items.add(SpaceVM.Companion.ItemData(
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)))

        details?.listPaymentDetails?.forEach {
            // Entries without a code get no row; the code becomes the row id that selectItem
            // matches against.
            it.code?.let {presetId ->
                items.add(OptionSelectKeyValueVM.Companion.ItemData(presetId, ZTextData.Companion.create(
                    13, TextData(it.title))))}
        }
        items.add(SpaceVM.Companion.ItemData(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)))
        items.add(SpaceVM.Companion.ItemData(
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)))
        // Replaces the whole list, so binding again does not stack rows, but selectedId keeps any
        // earlier choice.
        adapter.replaceItems(items)
    }

    fun setConfirmationMessage(message: String) {
        confirmationMessage = message
        notifyPropertyChanged(BR.confirmationMessage)
    }

    fun setButtonText(text: String) {
        buttonText = text
        notifyPropertyChanged(BR.buttonText)
    }

    fun notifySelection() {
        selectedId?.let {
            selectionListener?.onSelected(it)
        }
    }

    // Selects the option with the given id and clears the previous selection.
    private fun selectItem(id: Int) {
        // Example: rows with ids 1 (selected) and 2, tap on 2: row 2 becomes selected and
        // selectedId is 2, row 1 is cleared, and each changed row is redrawn; unselected
        // non-matching rows are left untouched.
        adapter.getItems().forEachIndexed { index, universalRvData ->
            if (universalRvData is OptionSelectKeyValueVM.Companion.ItemData) {
                if (universalRvData.id == id) {
                    universalRvData.selected = true
                    selectedId = id
                    adapter.notifyItemChanged(index)
                } else if(universalRvData.selected) {
                    universalRvData.selected = false
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    private fun observeInteractions() {
        // The guard keeps a repeated call from adding a second observer that would handle every
        // tap twice.
        if (!liveDataInteraction.hasObservers()) {
            liveDataInteraction.observe(lifecycleOwner, Observer { commonInteractionModel ->
                commonInteractionModel?.let {
                    handleAction(it)
                }
            })
        }
    }

    private fun handleAction(interactionModel: InteractionModel) {
        val data = interactionModel.model
        // Interactions from any other row type are ignored.
        if(data is OptionSelectKeyValueVM.Companion.ItemData) {
            selectItem(data.id)
        }
    }

    interface SelectionListener {
        fun onSelected(id: Int)
    }
}
