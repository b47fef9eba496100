/*
 * Review screen fragment that shows a combo's cart items in a recycler list, with a header, a
 * toolbar and a checkout button. It gets the shared MenuCartViewState in onPreInit, builds the
 * list and header in initViews, and in onPostInit observes cartItems to refill the adapter and
 * checkoutButtonData to redraw the button. initViews and onPostInit read viewModel through safe
 * calls, so if onPreInit has not run first, both do nothing. Among the item callbacks, only image
 * taps and decrements have any effect.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.helpers.MenuCartItemListener
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.rv.MenuSpacingItemDecoration
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewState
import com.library.zomato.ordering.nitro.menu.MenuButton
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.setTextOrHide
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.zimageloader.ZImageLoader

class EDVReviewFragment : BaseEDVFragment(), MenuCartItemListener {
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_edv_review, group, false)
    }

    /**
     * Null until onPreInit runs. Every use is a safe call, so if no provider supplies it, the
     * screen stays empty and inert.
     */
    private var viewModel: MenuCartViewState? = null
    /**
     * Created only when the view model returns renderers. Otherwise it stays null and item updates
     * are dropped.
     */
    private var adapter: UniversalAdapter? = null

    override fun onPreInit() {
        viewModel = provide(MenuCartViewState::class.java)
    }

    override fun initViews() {
        super.initViews()
        getRgbEvaluator2()
        getFromColor3()
        view?.findViewById<ZIconFontTextView>(R.id.toolbar_arrow_back)?.setOnClickListener { viewModel?.isCartEmpty() }
        view?.findViewById<MenuButton>(R.id.menu_button)?.setCheckoutClickListener { viewModel?.reloadCart() }
    }

    /**
     * Builds the adapter from renderers that customisationsProgress creates with this fragment as
     * the item listener. It then attaches the adapter to the recycler along with a linear layout
     * manager and menu spacing.
     */
    private fun getRgbEvaluator2() {
        viewModel?.customisationsProgress?.buildRenderers(this)?.let { adapter = UniversalAdapter(it) }
        view?.findViewById<ZTouchInterceptRecyclerView>(R.id.recycler_view)?.let { it ->
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
            // Tells the recycler that content changes never resize it, so it can skip relayout of
            // the view itself.
            it.setHasFixedSize(true)
            it.addItemDecoration(MenuSpacingItemDecoration())
        }
    }

    /**
     * Fills the header from comboDetails. The review title goes to both the page title and the
     * toolbar through setTextOrHide, the subtitle goes to the description, and coverImg goes to
     * the header image.
     */
    private fun getFromColor3() {
        viewModel?.comboDetails?.let { x ->
            x.reviewScreenDetails?.title?.let {
                bindText(view?.findViewById<ZTextView>(R.id.title), it)
                view?.findViewById<ZTextView>(R.id.toolbar_title)?.setTextOrHide(it.text)
            }
            x.reviewScreenDetails?.subtitle?.let {
                bindText(view?.findViewById<ZTextView>(R.id.description), it)
            }
            // Loaded whenever comboDetails exists, even if it has no review screen details.
            ZImageLoader.load(view?.findViewById<ZRoundedImageView>(R.id.header_image), x.coverImg)
        }
    }

    /**
     * Both observers use the fragment as lifecycle owner, so they stop receiving updates when it
     * is destroyed.
     */
    override fun onPostInit() {
        viewModel?.apply {
            cartItems.observe(this@EDVReviewFragment, Observer {
                // A null list clears the adapter instead of leaving stale rows.
                adapter?.replaceItems(it ?: listOf())
            })
            checkoutButtonData.observe(this@EDVReviewFragment, Observer {
                updateCheckoutButton(it)
            })
        }
    }

    /**
     * When data is present, fills every button field and sets the next label to the continue
     * string. Visibility depends only on show, so a null button is hidden without its text being
     * touched.
     */
    private fun updateCheckoutButton(button: MenuCheckoutButtonData?) {
        view?.findViewById<MenuButton>(R.id.menu_button)?.apply {
            button?.let {
                setItemCountText(it.count, it.extraText)
                setPrice(it.discountPrice)
                setOldItemPrice(it.unitPrice)
                setTax(it.taxes.orEmpty())
                setNextPriceFooter(it.taxDisplayableText)
                setTopMessage(it.message.orEmpty(), it.positiveMessage)
                setCheckoutEnabled(it.enabled)
                setNextMessage(ResourceUtils.getString(R.string.ui_kit_continue))
            }
            visibility = if (button?.show == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only refreshes the row, passing the inverted checked flag as the notifyItemChanged payload.
     */
    override fun onImageClick(item: MenuItemData, position: Int, checked: Boolean) {
        adapter?.notifyItemChanged(position, !checked)
    }

    /**
     * Removal goes to the view model along with the row position; the adapter is not touched here.
     */
    override fun onDecrement(item: MenuItemData, position: Int) {
        viewModel?.removeMenuItem(item, position)
    }

    override fun onItemSelected(item: MenuItemData) {
        // NA
    }

    override fun onIncrement(item: MenuItemData, position: Int) {
        // NA
    }

    override fun onShowDetails(item: MenuItemData) {
        // NA
    }

    override fun onCustomise(item: MenuItemData) {
        // NA
    }

    override fun onItemKeyClicked(itemId: String) {
        // NA
    }

    companion object {
        fun newInstance(): EDVReviewFragment {
            return EDVReviewFragment()
        }
    }

}
