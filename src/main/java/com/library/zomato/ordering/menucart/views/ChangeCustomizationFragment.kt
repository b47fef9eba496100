/*
 * Lists one cart item's customizations and forwards add, edit and remove requests to the host
 * context, which initContext requires to implement CoreFeaturesInteractionListener.
 * initDependencies builds the view model from the item id and action code packed by newInstance,
 * and observeViewModel maps its events to host calls or dismissal.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.BoxDetails
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartOrderItemRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModel
import com.library.zomato.ordering.menucart.viewmodels.RepeatCustomisationViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class ChangeCustomizationFragment : BaseMenuCustomizationFragment() {
    /**
     * Callbacks the host context must implement; each one receives a non-empty item id.
     */
    interface CoreFeaturesInteractionListener {
        fun onRemoveRequested(itemId: String)
        fun onAddRequested(itemId: String)
        fun onEditRequested(itemId: String, boxDetails: BoxDetails?)
    }

    /**
     * Set in initDependencies only when a MenuCartRepository is provided; otherwise it stays null
     * and the observers below are never attached.
     */
    private var viewModel: RepeatCustomisationViewModel? = null
    private lateinit var communicator: CoreFeaturesInteractionListener


    companion object FACTORY {
        fun newInstance(itemId: String, customisationAction: Int): ChangeCustomizationFragment {
            val fragment = ChangeCustomizationFragment()
            val args = BaseMenuCustomizationFragment.buildArguments(itemId)
            args.putInt("customization_action", customisationAction)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Hands the same instance to the base class as a MenuCartViewModel.
     */
    override fun getViewModel(): MenuCartViewModel? = viewModel as MenuCartViewModel?

    fun getRepeatCustomisationViewModel(): RepeatCustomisationViewModel? = viewModel

    fun setViewModel(viewModel: RepeatCustomisationViewModel?) {
        this.viewModel = viewModel
    }

    /**
     * Restyles the base class's add button with start-aligned text, a plus icon and page-side
     * padding on all sides, pads the bottom of the list, and hides the dish stepper.
     */
    override fun setupClickListeners() {
        val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        super.setupClickListeners()

        addButton.apply {
            setButtonDimension(0)
            setButtonType(2)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setStartIcon(this, ResourceUtils.getString(R.string.icon_font_plus))
            // Assumes the button sits in a LinearLayout, and sets only a bottom margin equal to
            // the padding.
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply { setMargins(0,0,0,padding) }
            setPadding(padding,padding,padding,padding)
        }
        recyclerView.apply {
            setPadding(0,0,0,padding)
            clipToPadding = true
        }
        dishStepper.visibility = View.GONE
    }

    override fun initDependencies() {
        // Bundle.getInt gives 0 for a missing key, and the elvis covers absent arguments, so the
        // action defaults to 0.
        val customisationAction = arguments?.getInt("customization_action") ?: 0
        // Without a provided repository no view model is created, and viewModel stays null.
        provide(MenuCartRepository::class.java)?.let {
            setViewModel(ViewModelProvider(this, RepeatCustomisationViewModel.RepeatCustomisationViewModelFactory(it, itemId, customisationAction))[RepeatCustomisationViewModel::class.java])
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun createRenderers(): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        // The view model is passed as the item listener; if it doesn't implement
        // CartOrderItemViewHolder.CartItemListener this cast throws.
        return arrayListOf(CartOrderItemRenderer(viewModel as CartOrderItemViewHolder.CartItemListener?) as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>)
    }

    /**
     * Fails fast when the host context can't receive add, edit and remove requests.
     */
    override fun initContext(context: Context) {
        if(context is CoreFeaturesInteractionListener) {
            communicator = context
        } else {
            throw Exception("CoreFeaturesInteractionListener not attached")
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The add button shows only while this LiveData holds true; false or null hides it.
        viewModel?.showFeedbackLayoutForFirstEntry()?.observe(this, Observer {
            setButtonVisible(it == true)
        })

        // Any removal event closes the fragment, but only if it is still attached.
        viewModel?.itemRemovedEvent?.observe(this, Observer {
            finishCustomization()
        })

        viewModel?.getAddItemEvent()?.observe(this, Observer {
            addCustomization(it)
        })

        // A combo event carries an item id and is forwarded as a remove request.
        viewModel?.getComboEvent()?.observe(this, Observer {
            removeCustomization(it)
        })

        // The pair holds the item id first and its box details second.
        viewModel?.getBoxEvent()?.observe(this, Observer {
            editCustomization(it.first, it.second)
        })
    }

    private fun finishCustomization() {
        if (isAdded) dismiss()
    }

    private fun setButtonVisible(visible: Boolean) {
        addButton.visibility = if(visible) View.VISIBLE else View.GONE
    }

    /**
     * Each of these three helpers drops null or empty ids, so the host never receives one.
     */
    private fun addCustomization(itemId: String?) {
        if(!itemId.isNullOrEmpty()) communicator.onAddRequested(itemId.orEmpty())
    }

    private fun editCustomization(itemId: String?, boxDetails: BoxDetails?) {
        if(!itemId.isNullOrEmpty()) communicator.onEditRequested(itemId.orEmpty(), boxDetails)
    }

    private fun removeCustomization(itemId: String?) {
        if(!itemId.isNullOrEmpty()) communicator.onRemoveRequested(itemId.orEmpty())
    }
}
