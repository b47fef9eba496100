/*
 * Shows customisation options for a menu item with its BoxDetails on top of the base customisation
 * fragment. It has a proceed bar with price and taxes, and a button bar that fades in once
 * customisation is ready. initDependencies builds a MenuItemViewModel from the argument position
 * and BoxDetails, and the other methods reach it through setupCloseButton. observeViewModel binds
 * the selected item name to the count view and the progress state to the two containers, and the
 * list callbacks forward increments and decrements to the same view model.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.BoxDetails
import com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState
import com.library.zomato.ordering.menucart.repo.ItemCustomisationViewModel
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.renderers.FooterRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemWithImageRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder2
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuItemViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindTextData
import com.zomato.ui.lib.utils.fadeIn
import com.zomato.ui.lib.utils.fadeOutAndHide
import com.zomato.ui.lib.utils.pulseAndFadeOut
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

open class BoxMenuCustomizationFragment : BaseMenuCustomizationFragment(), MenuItemViewHolder2.ExpandableImageListener {
    private var totalPriceView: ZTextView? = null
    private var taxesView: ZTextView? = null
    private var itemCountView: ZTextView? = null

    /**
     * Set only through setViewModel. It stays null if no MenuCartRepository is provided, and then
     * the price, title and progress bindings are skipped.
     */
    private var viewModel: MenuItemViewModel? = null
    private var buttonContainer: LinearLayout? = null
    private var proceedContainer: LinearLayout? = null

    /**
     * The base class gets the same MenuItemViewModel that setupCloseButton returns.
     */
    override fun getViewModel(): MenuCartViewModel? = setupCloseButton()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base call must set mView before the lookups below.
        super.onCreateView(inflater, container, savedInstanceState)
        proceedContainer = mView.findViewById(R.id.customisations_proceed)
        buttonContainer = mView.findViewById(R.id.button_container)
        totalPriceView = mView.findViewById(R.id.total_price)
        taxesView = mView.findViewById(R.id.taxes_text)
        itemCountView = mView.findViewById(R.id.item_count)

        setupHeader()

        return mView
    }

    private fun setupHeader() {
        val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        recyclerView?.apply {
            // Only the top padding changes, to the page side spacing; the other sides keep their
            // current values.
            setPadding(paddingLeft, padding, paddingRight, paddingBottom)
        }
        // The proceed bar shows first and the buttons stay hidden until the progress state becomes
        // READY.
        proceedContainer?.visibility = View.VISIBLE
        buttonContainer?.visibility = View.GONE

        // Price and footer texts are read once here, not observed.
        totalPriceView?.text = setupCloseButton()?.priceText
        taxesView.bindTextData(setupCloseButton()?.footerText)

    }

    open fun setViewModel(viewModel: MenuItemViewModel?) {
        this.viewModel = viewModel
    }

    /**
     * Returns the view model stored by setViewModel. Subclasses may override this together with
     * setViewModel.
     */
    open fun setupCloseButton(): MenuItemViewModel? {
        return viewModel
    }

    override fun createRenderers() =
            ArrayList<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>().apply {
                add(SeparatorRenderer2())
                // The item renderer gets this fragment as its listener, so increment, decrement
                // and key clicks come back to the methods below.
                add(MenuItemWithImageRenderer(this@BoxMenuCustomizationFragment))
                add(FooterRenderer())
            }


    override fun initDependencies() {
        // Position falls back to 0 when it is absent, and a missing or non-BoxDetails box_details
        // becomes null. itemId comes from the base fragment.
        val position = arguments?.getInt("position") ?: 0
        val boxDetails = arguments?.get("box_details") as? BoxDetails
        provide(MenuCartRepository::class.java)?.also { menuCartRepository ->
            setViewModel(ViewModelProvider(this, MenuItemViewModel.MenuItemViewModelFactory(ItemCustomisationViewModel(itemId, boxDetails, position, menuCartRepository)))
                    .get(MenuItemViewModel::class.java))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Both observers are tied to this fragment's lifecycle, and nothing is observed when the
        // view model is null.
        setupCloseButton()?.also { baseMenuCartViewModel ->
            baseMenuCartViewModel.getSelectedItemName()?.observe(this, object : Observer<String> {
                override fun onChanged(title: String?) {
                    showTitle(title)
                }

                fun showTitle(title: String?) {
                    itemCountView?.text = title
                }
            })

            baseMenuCartViewModel.getProgressState()?.observe(this, object : Observer<CustomisationsProgressState?> {
                override fun onChanged(customisationsProgressState: CustomisationsProgressState?) {
                    updateProgressState(customisationsProgressState)
                }

                fun updateProgressState(customisationsProgressState: CustomisationsProgressState?) {
                    // READY fades the proceed bar to alpha 0 over 300 ms and fades the buttons in.
                    // PROGRESS brings the proceed bar back over 400 ms, hides the buttons and
                    // calls updateDishCount(1, false). ERROR pulses dishTitle in buttonMessage.
                    // Null and other states change nothing.
                    if (customisationsProgressState == CustomisationsProgressState.READY) {
                        proceedContainer?.animate()?.alpha(0f)?.setDuration(300)
                        buttonContainer.fadeIn()
                    } else if (customisationsProgressState == CustomisationsProgressState.PROGRESS) {
                        proceedContainer?.animate()?.alpha(1f)?.setDuration(400)
                        buttonContainer.fadeOutAndHide()
                        setupCloseButton()?.updateDishCount(1, false)
                    } else if (customisationsProgressState == CustomisationsProgressState.ERROR) {
                        setupCloseButton()?.dishTitle?.also {
                            buttonMessage.bindTextData(it)
                            buttonMessage.pulseAndFadeOut()
                        }
                    }
                }
            })
        }
    }

    override fun initContext(context: Context) {
        // NA
    }

    override fun onDecrement(item: MenuItemData, position: Int) {
        // Passes the item id and list position to the view model, which removes one item.
        setupCloseButton()?.removeItem(item.id, position)
    }

    override fun onImageClick(item: MenuItemData, position: Int, isItemSelected: Boolean) {
        // NA
    }

    override fun onCustomise(item: MenuItemData) {
        // NA
    }

    override fun onIncrement(item: MenuItemData, position: Int) {
        // Passes the item id and list position to the view model, which adds one item.
        setupCloseButton()?.addItem(item.id, position)
    }

    override fun onItemKeyClicked(itemId: String) {
        // A key click only turns selection off; the item id is not used.
        setupCloseButton()?.setSelectionEnabled(false)
    }

    override fun onShowDetails(item: MenuItemData) {
        // NA
    }

    override fun onItemSelected(item: MenuItemData) {
        // NA
    }

    companion object {
        fun newInstance(itemId: String, boxDetails: BoxDetails?): BoxMenuCustomizationFragment {
            // Only the item id and box_details are stored, so initDependencies reads position as
            // its default 0.
            val args = BaseMenuCustomizationFragment.buildArguments(itemId)
            args.putSerializable("box_details", boxDetails)
            val fragment = BoxMenuCustomizationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
