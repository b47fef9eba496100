/*
 * Lists the user's tickets and drives a notice panel from TicketNotice states. onCreate sets up
 * the resource provider, toolbar and adapter. It then builds a repository over the ticket history
 * service and a TicketsViewModel from it, and observes the row list and the notice state. The
 * notice button uses the same repository to refresh or to read the login title. Tapping a ticket
 * fetches the full ticket from the repository by id before opening TicketActivity.
 */
package com.application.zomato.zomaland.viewcontroller

import com.application.zomato.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomaland.cart.repository.TicketHistoryViewModel
import com.application.zomato.zomaland.cart.repository.TicketListContract
import com.application.zomato.zomaland.cart.repository.TicketNotice
import com.application.zomato.zomaland.data.TicketActivityIM
import com.application.zomato.zomaland.network.TicketHistoryServiceImpl
import com.application.zomato.zomaland.viewmodels.TicketsViewModel
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.helpers.ResourceStringProvider
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.buttons.ZUKButton
import com.zomato.ui.android.nitro.textViewNew.NitroTextView
import com.zomato.ui.android.progressView.ZProgressView
import com.zomato.ui.android.recyclerViews.universalRV.models.TicketItemRvData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.TicketItemRenderer
import com.zomato.ui.android.recyclerViews.universalRV.viewholders.TicketViewHolder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zdatakit.accessibility.LoginHelper

class TicketsListActivity : ZToolBarActivity() {

    /**
     * Assigned at the start of onCreate, before showFinish reads it for the toolbar title and
     * colors.
     */
    private lateinit var resourceManager: ResourceProvider
    private lateinit var viewModel: TicketsViewModel
    /**
     * Created once in onCreate and shared by the view model, the notice button handler and
     * openTicket.
     */
    private lateinit var repository: TicketListContract

    private val adapter: UniversalAdapter = UniversalAdapter(
        listOf<ViewRenderer2<*, *>>(TicketItemRenderer(object : TicketViewHolder.TicketListener {
            override fun onTicketClick(data: TicketItemRvData, position: Int) {
                openTicket(data)
            }
        }))
    )

    private val listObserver = object : Observer<List<UniversalRvData>> {
        override fun onChanged(list: List<UniversalRvData>?) {
            // Null and empty lists are handled the same way: the adapter is cleared and the
            // RecyclerView is hidden.
            if(list == null || list.isEmpty()) {
                adapter.clearItems()
                findViewById<RecyclerView>(R.id.tickets_list_rv).visibility = View.GONE
            } else {
                this@TicketsListActivity.adapter.replaceItems(list)
                findViewById<RecyclerView>(R.id.tickets_list_rv).visibility = View.VISIBLE
            }
        }
    }

    private val emptyStateObserver = object : Observer<TicketNotice?> {
        override fun onChanged(state: TicketNotice?) {
            // A null state and a state with enabled set to false both hide the whole panel.
            state?.let {
                if (state.enabled) {
                    findViewById<View>(R.id.list_ncv).visibility = View.VISIBLE
                    findViewById<NitroTextView>(R.id.list_ncv_text).setText(state.text)
                    findViewById<ZUKButton>(R.id.list_ncv_button).apply {
                        setButtonPrimaryText(state.buttonText)
                    }

                    // dismissible controls only the container, while the button's own visibility
                    // is set below. The button is seen only when both allow it.
                    findViewById<FrameLayout>(R.id.list_ncv_button_container).visibility = if (state.dismissible) View.VISIBLE else View.GONE;
                    findViewById<ZUKButton>(R.id.list_ncv_button).apply {
                        // A new listener is set on each state change and captures that state, so a
                        // click acts on the latest notice. showAction is checked first: when both
                        // flags are true, the click refreshes and never starts login.
                        setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                if (state.showAction) {
                                    repository.refresh()
                                } else if (state.showIcon) {
                                    LoginHelper.startLogin(this@TicketsListActivity, repository.title, null)
                                }
                            }
                        })
                    }
                    findViewById<ZUKButton>(R.id.list_ncv_button).apply {
                        // With showIcon set, the button is hidden when the repository title is
                        // null or only whitespace. Without showIcon, the button is always shown.
                        if (state.showIcon) {
                            val buttonTitle = repository.title
                            if (buttonTitle == null || buttonTitle.isBlank()) {
                                visibility = View.GONE
                            } else {
                                visibility = View.VISIBLE
                            }
                        } else
                            visibility = View.VISIBLE
                    }

                    // visible chooses between the loader and the image: true shows the spinner and
                    // hides the image, false does the reverse.
                    if (state.visible) {
                        findViewById<ZProgressView>(R.id.list_ncv_loader).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.list_ncv_image).visibility = View.GONE
                    } else {
                        findViewById<ZProgressView>(R.id.list_ncv_loader).visibility = View.GONE
                        findViewById<ImageView>(R.id.list_ncv_image).visibility = View.VISIBLE
                    }

                } else
                    findViewById<View>(R.id.list_ncv).visibility = View.GONE
            } ?: run {
                findViewById<View>(R.id.list_ncv).visibility = View.GONE
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tickets_list)

        // Must be set before showFinish, which reads it; touching the lateinit field earlier would
        // throw.
        resourceManager = ResourceStringProvider()

        showFinish()

        // The adapter is attached before the observers are registered, so the first list emission
        // reaches a bound RecyclerView.
        findViewById<RecyclerView>(R.id.tickets_list_rv).apply {
            this.adapter = this@TicketsListActivity.adapter
        }

        // Built before the factory because the view model and this activity's click handlers must
        // use the same instance.
        repository = TicketHistoryViewModel(TicketHistoryServiceImpl(this))

        val factory = TicketsViewModel.TicketsViewModelFactory(repository, resourceManager)
        // ViewModelProvider returns the existing TicketsViewModel after a configuration change, so
        // the factory runs only when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(TicketsViewModel::class.java)
        viewModel.rvItemsLiveData.observe(this, listObserver)

        viewModel.stateLiveData.observe(this, emptyStateObserver)
    }

    private fun showFinish() {
        window?.let {
            ViewUtils.setFullScreenLayout(it)
        }

        ViewUtils.setStatusBarColorRes(this, R.color.color_transparent)

        val layoutParams = findViewById<Toolbar>(R.id.tickets_list_toolbar).layoutParams
        (layoutParams as? LinearLayout.LayoutParams)?.apply {
            topMargin = ViewUtils.getStatusBarHeight()
        }
        findViewById<Toolbar>(R.id.tickets_list_toolbar).layoutParams = layoutParams

        findViewById<Toolbar>(R.id.tickets_list_toolbar).apply {
            setToolbarWithTitle(this,resourceManager.getString(R.string.zomaland_your_tickets) , true, 0)
        }

        toolbar?.apply {
            setCustomBackgroundColor(resourceManager.getDimensionResource(R.color.color_transparent))
            setBackgroundColor(resourceManager.getDimensionResource(R.color.color_transparent))
            setToolbarTextColor(resourceManager.getDimensionResource(R.color.color_white))
            setToolbarIconsColor(resourceManager.getDimensionResource(R.color.color_white))
            isClickable = false
        }
    }

    private fun openTicket(ticketData: TicketItemRvData) {
        // The row id is used both as the ticket id passed on and as the lookup key for
        // repository.getTicketAt. The row title becomes the next screen's toolbar title.
        val ticketId = ticketData.id
        val toolbarTitle = ticketData.titleText
        val ticket = repository.getTicketAt(ticketData.id)
        startActivity(TicketActivity.createIntent(this, TicketActivityIM(ticketId, toolbarTitle, ticket)))
    }

    companion object {

        /**
         * Needs no extras; the list loads its data through the repository created in onCreate.
         */
        fun createIntent(activity: Activity): Intent {
            return Intent(activity, TicketsListActivity::class.java)
        }
    }
}
