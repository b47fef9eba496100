/*
 * Shows one ticket's details as a list of rows, built from the model passed in the launch intent.
 * onCreate reads that model, builds a TicketViewModel through its factory, styles the toolbar,
 * then attaches the adapter and two LiveData observers. If the model is missing, the screen closes
 * at once. Each new row list replaces the adapter's items, and the loading flag shows or hides the
 * content views. A text-button row opens directions in a maps app, and the chat button starts a
 * chat.
 */
package com.application.zomato.zomaland.viewcontroller

import com.application.zomato.R
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomaland.cart.repository.TicketDetailViewModel
import com.application.zomato.zomaland.data.TicketActivityIM
import com.application.zomato.zomaland.renderers.IconTextRenderer
import com.application.zomato.zomaland.renderers.QrCodeRenderer
import com.application.zomato.zomaland.viewmodels.TicketViewModel
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.helpers.ResourceStringProvider
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.buttons.ZUKButton
import com.zomato.ui.android.chat.ChatLauncher
import com.zomato.ui.android.chat.ChatType
import com.zomato.ui.android.nitro.textViewNew.NitroTextView
import com.zomato.ui.android.recyclerViews.universalRV.models.ZTextButtonRvData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.DualTextRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.NitroTextViewRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.recyclerViews.universalRV.renderers.ZListItemRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.ZTextButtonRenderer
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ZTextButtonViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import java.util.Locale

class TicketActivity : ZToolBarActivity() {

    /**
     * Set only in onCreate when the extra is present. showFinish reads it for the toolbar title,
     * so it must be assigned before that call.
     */
    private lateinit var initModel: TicketActivityIM
    private lateinit var viewModel: TicketViewModel

    private val resourceManager: ResourceProvider = ResourceStringProvider()
    private val adapter: UniversalAdapter = UniversalAdapter(
        listOf<ViewRenderer2<*, *>>(
            SeparatorRenderer2(),
            NitroTextViewRenderer(),
            ZTextButtonRenderer(object : ZTextButtonViewModel.ClickListener {
                // Reads viewModel at click time. Rows only appear after observeViewModel has run,
                // so the lateinit field is set by the time a click can happen.
                override fun onClick(data: ZTextButtonRvData?) {
                    openMaps(viewModel.unitPrice, viewModel.taxAmount)
                }
            }),
            DualTextRenderer(),
            QrCodeRenderer(resourceManager),
            IconTextRenderer(resourceManager),
            ZListItemRenderer(null)
        )
    )

    private val visibilityObserver = object : Observer<Boolean> {
        override fun onChanged(visible: Boolean?) {
            // Only a value of exactly true shows the views; false and null both hide them.
            val visibility = if (visible == true) View.VISIBLE else View.GONE
            findViewById<NitroTextView>(R.id.ticket_information).visibility = visibility
            findViewById<RecyclerView>(R.id.ticket_content).visibility = visibility
            // The button container also needs isSingleEntry. For example, visible = true with
            // isSingleEntry = false shows the content but keeps the container GONE.
            findViewById<FrameLayout>(R.id.ticket_button_container).visibility =
                if (viewModel.isSingleEntry) visibility else View.GONE
        }
    }

    private val contentObserver = object : Observer<List<UniversalRvData>> {
        override fun onChanged(content: List<UniversalRvData>?) {
            // A null list clears the adapter instead of keeping stale rows; any non-null list,
            // even an empty one, replaces every item.
            if (content != null) {
                adapter.replaceItems(content)
            } else {
                adapter.clearItems()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket)

        (intent?.extras?.getSerializable("init_model") as? TicketActivityIM)?.let {
            initModel = it
            val detailViewModel = TicketDetailViewModel(initModel)
            val factory = TicketViewModel.Factory(detailViewModel, resourceManager)
            // ViewModelProvider keeps the same TicketViewModel across configuration changes for
            // this activity, so the factory is used only when none exists yet.
            viewModel = ViewModelProvider(this, factory).get(TicketViewModel::class.java)

            // showFinish must run after initModel is set, and observeViewModel after viewModel is
            // set, since both read those lateinit fields.
            showFinish()
            observeViewModel()

            findViewById<ZUKButton>(R.id.ticket_chat_button).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    openChatScreen()
                }
            })
        } ?: run {
            // On this path the lateinit fields stay unset, so nothing else in onCreate may touch
            // them.
            finish()
        }
    }

    private fun openChatScreen() {
        ChatLauncher.launchChat(this, ChatType.ZOMALAND);
    }

    /**
     * Lets the layout draw under a transparent status bar. It then pushes the ticket toolbar down
     * by the status bar height so the toolbar stays clear of it.
     */
    private fun showFinish() {
        window?.let {
            ViewUtils.setFullScreenLayout(it)
        }

        ViewUtils.setStatusBarColorRes(this, R.color.color_transparent)

        val layoutParams = findViewById<Toolbar>(R.id.ticket_list_toolbar).layoutParams
        (layoutParams as? RelativeLayout.LayoutParams)?.apply {
            topMargin = ViewUtils.getStatusBarHeight()
        }
        findViewById<Toolbar>(R.id.ticket_list_toolbar).layoutParams = layoutParams

        findViewById<Toolbar>(R.id.ticket_list_toolbar).apply {
            val content = initModel.toolbarTitle
            setToolbarWithTitle(this,content,true,0)

        }

        // Styles the toolbar exposed by ZToolBarActivity, if there is one: transparent background,
        // white text and icons, and clicks turned off.
        toolbar?.apply {
            setCustomBackgroundColor(resourceManager.getDimensionResource(R.color.color_transparent))
            setBackgroundColor(resourceManager.getDimensionResource(R.color.color_transparent))
            setToolbarTextColor(resourceManager.getDimensionResource(R.color.color_white))
            setToolbarIconsColor(resourceManager.getDimensionResource(R.color.color_white))
            isClickable = false
        }
    }

    private fun observeViewModel() {
        // The adapter is attached before observing, so the first emitted row list lands in a bound
        // RecyclerView.
        findViewById<RecyclerView>(R.id.ticket_content).apply {
            this.adapter = this@TicketActivity.adapter
        }
        viewModel.rvItemsData.observe(this, contentObserver)
        viewModel.loading.observe(this, visibilityObserver)
    }

     fun openMaps(latCoord: Double, longCoord: Double) {
        // Locale.ENGLISH keeps a dot as the decimal separator in %f. For example, 12.5 and 77.25
        // become 12.500000,77.250000 in the link.
        val uri = String.format(Locale.ENGLISH, "https://maps.google.com/maps?daddr=%f,%f&dirflg=%s", latCoord, longCoord, "d")

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // The first attempt targets one specific maps app by package and class, so starting it
        // throws if that app is absent.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")

        try {
            startActivity(intent)
        } catch (ex: Throwable) {
            // Fall back to any app that can open the maps link
            try {
                val unrestrictedIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                // The second attempt lets any app that handles the link respond. If none does, the
                // toast asks the user to install one.
                startActivity(unrestrictedIntent)
            } catch (innerEx: Throwable) {
                Toast.makeText(this, "Please install a maps application", Toast.LENGTH_LONG).show()
            }

        }

    }

    companion object {
        /**
         * The extra key must match the one onCreate reads; otherwise the ticket screen finishes
         * right away.
         */
        fun createIntent(activity: Activity, initModel: TicketActivityIM): Intent {
            return Intent(activity, TicketActivity::class.java).apply {
                putExtra("init_model", initModel)
            }
        }
    }
}
