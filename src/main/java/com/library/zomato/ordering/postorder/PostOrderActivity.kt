/*
 * Shows a post-order page as a RecyclerView list driven by PostOrderViewModel. The
 * PostOrderStarter read from the intent supplies the tab id, api method, instructions and cancel
 * reason id to performAction. LiveData outputs then fill the adapter, toolbar, bottom button and
 * overlay. View model events open a deep link, the dialer, payment method selection or another
 * instance of this activity with a new starter. Typed instructions are kept here and carried into
 * the next starter when the bottom button is pressed. The starter must be read before
 * fetchPageData runs, which onCreate ensures by calling setupViewModelAndAdapter first.
 */
package com.library.zomato.ordering.postorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.zomato.ordering.R
import com.library.zomato.ordering.crystalrevolution.view.CrystalActivity
import com.library.zomato.ordering.postorder.analytics.PostOrderAnalyticsImpl
import com.library.zomato.ordering.postorder.data.PostOrderButtonData
import com.library.zomato.ordering.postorder.data.PostOrderHeaderData
import com.library.zomato.ordering.postorder.network.PostOrderApiClient
import com.library.zomato.ordering.postorder.network.PostOrderRepositoryImpl
import com.library.zomato.ordering.postorder.renderer.PostOrderButtonRenderer
import com.library.zomato.ordering.postorder.renderer.PostOrderEditableInteraction
import com.library.zomato.ordering.postorder.renderer.PostOrderFooterRenderer
import com.library.zomato.ordering.postorder.renderer.PostOrderHeaderRenderer
import com.library.zomato.ordering.postorder.renderer.PostOrderLoaderRenderer
import com.library.zomato.ordering.postorder.renderer.PostOrderTextRenderer
import com.library.zomato.ordering.postorder.renderer.PostOrderValetRenderer
import com.library.zomato.ordering.postorder.renderer.PostOrderViewActionRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.payments.paymentmethods.view.SelectSavedPaymentMethodsActivity
import com.zomato.ui.android.baseClasses.BackPressAware
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.utils.dialer.PhoneDialer
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.zdatakit.accessibility.LoginHelper
import kotlinx.android.synthetic.main.activity_post_order.*

class PostOrderActivity : ZToolBarActivity(), PostOrderEditableInteraction, PostOrderViewModel.PostOrderViewModelCallback, BackPressAware {

    private lateinit var viewModel: PostOrderViewModel
    private lateinit var adapter: UniversalAdapter
    private var pageTag: String? = null
    // Read once from the intent extras; its tabId and apiMethod seed the first fetch and every
    // starter built for a following page.
    private var starter: PostOrderStarter? = null
    // Latest text from onTextChanged; the bottom button refuses to navigate while this is null or
    // empty.
    private var instructions: String? = null
    // Together with showBackIcon this is one of the two toolbar inputs; each observer updates one
    // of them and then redraws the toolbar from both.
    private var headerData: PostOrderHeaderData? = null
    private var showBackIcon: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_order)

        // Must run first, because it reads the starter and creates the viewModel and adapter that
        // the following lines and fetchPageData use.
        setupViewModelAndAdapter()

        postOrderRV?.layoutManager = LinearLayoutManager(this)

        postOrderRV?.addItemDecoration(SpacingItemDecoration(
                ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side),
                ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
            ))

        postOrderRV?.adapter = adapter

        observeViewModel()

        fetchPageData()
    }

    private fun setupViewModelAndAdapter() {
        // At this point headerData is still null, so the toolbar starts with an empty title, a
        // back listener and no action text.
        updateToolbar()

        starter = intent?.getParcelableExtra(STARTER_ARGUMENT_KEY)

        val apiClient = PostOrderApiClient()
        val repository = PostOrderRepositoryImpl(apiClient)
        val analytics = PostOrderAnalyticsImpl()

        // The factory receives this activity as the callback, which lets the view model call
        // showFinish to reload the page; ViewModelProvider returns the same instance across
        // configuration changes.
        viewModel = ViewModelProvider(
            this,
            PostOrderViewModel.PostOrderViewModelFactory(this, repository, analytics)
        ).get(PostOrderViewModel::class.java)

        // Each renderer draws one item type of the list; the header, button and footer renderers
        // are given the view model, and the view action renderer is given this activity.
        adapter = UniversalAdapter(
            listOf(
                PostOrderHeaderRenderer(viewModel),
                SeparatorRenderer2(),
                PostOrderLoaderRenderer(),
                PostOrderButtonRenderer(viewModel),
                PostOrderFooterRenderer(viewModel),
                PostOrderViewActionRenderer(this),
                PostOrderValetRenderer(),
                PostOrderTextRenderer()
            )
        )
    }

    private fun observeViewModel() {
        viewModel.items.observe(this, Observer {
            // A null list clears the adapter instead of leaving the old items on screen.
            adapter.replaceItems(it ?: arrayListOf())
        })

        viewModel.showBack.observe(this, Observer {
            // A null value falls back to showing the back icon.
            showBackIcon = it ?: true
            updateToolbar()
        })

        viewModel.headerData.observe(this, Observer {
            headerData = it
            updateToolbar()
        })

        viewModel.buttonData.observe(this, Observer {
            renderButton(it)
        })

        viewModel.pageIdentifier.observe(this, Observer {
            pageTag = it
        })

        viewModel.overlay.observe(this, Observer {
            (overlayView as? NitroOverlay<NitroOverlayData>)?.setItem(it)
        })

        viewModel.deepLinkEvent.observe(this, Observer {
            it?.let { deepLink -> LoginHelper.openDeepLink(this, deepLink) }
        })

        viewModel.phoneCallEvent.observe(this, Observer {
            it?.let { phone -> PhoneDialer(this, phone, 0).dial() }
        })

        // Triple of (api method, instructions, cancel reason id) for the next page
        viewModel.nextPageEvent.observe(this, Observer {
            // The new starter keeps the current tab id, moves the current apiMethod into
            // previousPageType and takes its apiMethod from first; without a starter nothing is
            // launched.
            if (starter != null && it != null) {
                launch(this, PostOrderStarter(starter?.tabId, it.first, starter?.apiMethod, it.second, it.third))
            }
        })

        viewModel.paymentEvent.observe(this, Observer {
            it?.let {
                openPaymentMethods(it.first, it.second, it.third)
            }
        })
    }

    fun openPaymentMethods(amount: Double, displayAmount: String, serviceType: String) {
        val intent = Intent(this, SelectSavedPaymentMethodsActivity::class.java)

        // Only the two amounts go into the bundle, under fixed keys, along with the source
        // post_order_payment.
        val bundle = buildBundleFromArguments(amount, displayAmount)

        intent.putExtras(bundle)
        startActivityForResult(intent, 1709)
    }

    private fun buildBundleFromArguments(subtotalAmt: Double, subTotal: String): Bundle {
        val arguments = Bundle()
        arguments.putString("sub_total", subTotal)
        arguments.putDouble("sub_total_amount", subtotalAmt)
        arguments.putString("source", "post_order_payment")
        return arguments
    }

    private fun renderButton(data: PostOrderButtonData?) {
        // Null button data hides the button entirely.
        if (data == null) {
            button?.visibility = View.GONE
            return
        }

        button?.visibility = View.VISIBLE

        button?.text = data.title?.title?.text.orEmpty()
        // The button starts grey; onTextChanged turns it red while instructions are present and
        // back to grey when they are cleared.
        button?.setButtonColor(ResourceUtils.getColor2(R.color.sushi_grey_600))

        button?.setOnClickListener {
            // A null or empty nextPageApi makes the click do nothing.
            data.nextPageApi.let {
                if (!it.isNullOrEmpty()) {
                    if (instructions.isNullOrEmpty()) {
                        Toast.makeText(this,
                            getString(R.string.please_add_instructions_first),
                            Toast.LENGTH_LONG).show()
                        return@setOnClickListener
                    }

                    // For example, on a page started with apiMethod A, a click with nextPageApi B
                    // and instructions "leave at door" opens a page with apiMethod B,
                    // previousPageType A and those instructions.
                    val starter = PostOrderStarter(starter?.tabId, it, starter?.apiMethod, instructions)
                    launch(this, starter)
                }
            }
        }
    }

    private fun fetchPageData() {
        starter?.let {
            // A missing tabId or apiMethod is sent as an empty string, while instructions and
            // cancelReasonId are passed on as they are, possibly null.
            viewModel.performAction(it.tabId.orEmpty(), it.apiMethod.orEmpty(), it.instructions, it.cancelReasonId)
        } ?: throw IllegalStateException("Can not fetch api data without Starter")
    }

    // Called by the view model; it reloads the current page with the unchanged starter.
    override fun showFinish() {
        fetchPageData()
    }

    override fun onBack() {
        finish()
    }

    // Stores the text for the check made on a button click and tints the button to show whether it
    // can proceed.
    override fun onTextChanged(text: Editable?) {
        instructions = text.toString()
        if (text.isNullOrEmpty()) {
            button?.setButtonColor(ResourceUtils.getColor2(R.color.sushi_grey_600))
        } else {
            button?.setButtonColor(ResourceUtils.getColor2(R.color.sushi_red_400))
        }
    }

    private fun updateToolbar() {
        // The local copy lets the null check smart-cast a mutable property.
        val headerData = headerData
        if (headerData != null) {
            // The action text opens the Crystal screen, and showBackIcon chooses between the two
            // back icon modes passed here.
            setToolbarTitleAndAction(
                headerData.title?.title?.text.orEmpty(),
                headerData.actionButton?.title?.title?.text.orEmpty(),
                View.OnClickListener { openCrystal() },
                false,
                if (showBackIcon) 0 else 2,
                View.OnClickListener { onBackPressed() }
            )
            toolbar?.setActionStringVisibility(true)
        } else {
            setToolbarTitleWithBack(
                "",
                false,
                if (showBackIcon) 0 else 2,
                View.OnClickListener { onBackPressed() }
            )
            toolbar?.setActionStringVisibility(false)
        }
    }

    private fun openCrystal() {
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing Crystal activity in the
        // task, and the zero transitions suppress the animation.
        CrystalActivity.launch(this, starter?.tabId.orEmpty(), null, Intent.FLAG_ACTIVITY_CLEAR_TOP)
        overridePendingTransition(0, 0)
    }

    override fun isBackPressHandled(): Boolean {
        // When the back icon is hidden, a back press opens the Crystal screen and is reported as
        // handled; returning false leaves the press to the default handling.
        if (!showBackIcon) {
            openCrystal()
            return true
        }
        return false
    }

    companion object {
        /**
         * The starter is written to and read from the intent extras under this key, by
         * createIntent and by setupViewModelAndAdapter.
         */
        private const val STARTER_ARGUMENT_KEY = "Post_order_stater"

        fun launch(context: Context, starter: PostOrderStarter) {
            context.startActivity(createIntent(context, starter))
        }

        fun createIntent(context: Context, starter: PostOrderStarter) = Intent(context, PostOrderActivity::class.java).apply {
            putExtra(STARTER_ARGUMENT_KEY, starter)
        }
    }
}
