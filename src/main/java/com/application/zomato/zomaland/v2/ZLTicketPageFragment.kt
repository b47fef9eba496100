/*
 * Shows one ticket. The caller's arguments arrive inside a nested "starter" bundle, which supplies
 * the ticket id and an action for the FullTicketViewModel's loader. observeViewModel wires each
 * LiveData stream to the list, footer buttons, overlay, page title and analytics, then starts
 * loading with retry(). When the payment-success flag arrives, the list is measured so the ticket
 * background's scallop can be placed as a percentage of list height and the background sized to
 * match. Clicks from footer buttons and type-3 cards all end in one action handler, which opens
 * deeplinks or maps, shows a cancellation sheet, or shares a bordered screenshot of the list.
 */
package com.application.zomato.zomaland.v2

import com.application.zomato.R
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomaland.v2.analytics.EventTracker
import com.application.zomato.zomaland.v2.data.TicketCancelActionData
import com.application.zomato.zomaland.v2.data.ZLFullTicketFooter
import com.application.zomato.zomaland.v2.fetch.FullTicketLoader
import com.application.zomato.zomaland.v2.ticket.TicketCardType2Renderer
import com.application.zomato.zomaland.v2.ticket.TicketCardType3Renderer
import com.application.zomato.zomaland.v2.ticket.TicketCardType3Renderer.TicketCardType3Listener
import com.application.zomato.zomaland.v2.ticket.TicketFooterRenderer.TicketFooterListener
import com.application.zomato.zomaland.v2.ticket.TicketInfoHeaderRenderer
import com.application.zomato.zomaland.v2.viewmodel.FullTicketViewModel
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardDataType3
import com.library.zomato.ordering.crystal.v4.view.setHeight
import com.library.zomato.ordering.home.data.ShareActionData
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.MapActionData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.permission.PermissionHelper
import kotlinx.android.synthetic.main.layout_ticket_fragment.*
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Implements both the footer and type-3 card listener interfaces, so clicks from those renderers
 * come back into onActionClicked here.
 */
class ZLTicketPageFragment : BaseFragment(), TicketFooterListener, TicketCardType3Listener {
    /**
     * Instance parameters
     */
    var ticketId: String? = null
        /**
         * Only onViewCreated assigns it, from the starter bundle's ticket_id, so it stays null
         * until then; it also feeds the loader and the share file name.
         */
        private set

    /**
     * View elements and variables
     */
    private var scallopPercent: Float? = null

    /**
     * UI
     */
    private val sidePadding = ResourceUtils.getDimension(com.library.zomato.ordering.R.dimen.sushi_spacing_page_side)
    /**
     * Mirrors the last paymentSuccess value and decides whether the scallop cut-off spans the
     * first two rows or only the first.
     */
    private var hasHeaderItem = false

    /**
     * ViewModel
     */
    private lateinit var viewModel: FullTicketViewModel

    /**
     * Adapter
     */
    val adapter by lazy {
        // Built on first access, which onViewCreated makes when it attaches the list; the type-3
        // renderer gets this fragment as its click listener.
        UniversalAdapter(
                listOf(
                        TicketCardType2Renderer(),
                        TicketCardType3Renderer(this),
                        TicketInfoHeaderRenderer(),
                        SeparatorRenderer2()
                )
        )
    }

    /**
     * Factory template
     */
    companion object {
        /**
         * Wraps the caller's bundle under "starter", and every reader here looks inside that key
         * for ticket_id and action, so callers must not put them at the top level.
         */
        fun newInstance(bundle: Bundle): ZLTicketPageFragment {
            return ZLTicketPageFragment().also { fragment ->
                val innerBundle = Bundle().also {
                    it.putBundle("starter", bundle)
                }
                fragment.arguments = innerBundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_ticket_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before observeViewModel, because the view-model factory reads ticketId when it
        // builds the loader.
        ticketId = arguments?.getBundle("starter")?.getString("ticket_id")
        observeViewModel()

        rv_ticket?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ZLTicketPageFragment.adapter
        }

        rv_ticket.isNestedScrollingEnabled = false
    }

    // ********************************************************************************************
    // * View model
    // ********************************************************************************************

    private fun observeViewModel() {
        viewModel = createViewModel()

        // Any non-null overlay state hides the ticket background, and only a later non-null items
        // list shows it again.
        viewModel.overlayState.observe(this, Observer { overlayState ->
            if (overlayState != null) {
                (overlay as? NitroOverlay<NitroOverlayData>)?.setItem(overlayState)
                hideTicketBackground()
            }
        })

        viewModel.pageTitle.observe(this, Observer { titleState ->
            if (titleState != null) {
                val text = titleState.text
                if (text != null) {
                    // The title reaches the host only if the activity implements ScheduleListener;
                    // otherwise it is dropped.
                    val activity = activity as? ScheduleListener
                    activity?.onMessage(text)
                }
            }
        })

        viewModel.items.observe(this, Observer { list ->
            if (list != null) {
                showTicketBackground()
                adapter.replaceItems(list)
            }
        })

        viewModel.footer.observe(this, Observer { model ->
            if (model != null) {
                bindFooter(model)
            }
        })

        // The scallop is computed before the background is resized, and each step re-measures the
        // list. For example, with a header, rows of 120 and 80 px in an 800 px list give a 25%
        // scallop position.
        viewModel.paymentSuccess.observe(this, Observer {
            if (it != null) {
                hasHeaderItem = it
                computeScallopPosition()
                measureBackground()
            }
        })

        // Only maps that contain a purchase_event key are tracked; other analytics emissions are
        // ignored.
        viewModel.analytics.observe(this, Observer { eventData ->
            if (eventData != null && eventData.containsKey("purchase_event")) {
                trackTicketConfirmation(eventData)
            }
        })

        // Called after every observer is registered, so whatever the load emits reaches a
        // listener.
        viewModel.retry()
    }

    private fun createViewModel(): FullTicketViewModel {
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val starter = arguments?.getBundle("starter")
                val action = starter?.getString("action")
                // The factory runs only when no FullTicketViewModel exists yet for this fragment; a
                // retained instance keeps the loader built for the first ticketId.
                val loader = FullTicketLoader(ticketId.orEmpty(), action)
                return FullTicketViewModel(loader) as T
            }
        }).get(FullTicketViewModel::class.java)
    }

    /**
     * Each button is shown and bound when its data is present and hidden otherwise. The spacer is
     * hidden whenever either button is missing. footer_layout is made visible when at least one
     * button exists and is never hidden here. A button whose data has no clickAction does nothing
     * when tapped.
     */
    private fun bindFooter(footer: ZLFullTicketFooter) {
        val button1 = footer_layout.findViewById<ZButton>(R.id.ticket_btn_one)
        val button2 = footer_layout.findViewById<ZButton>(R.id.ticket_btn_two)
        val space = footer_layout.findViewById<Space>(R.id.space_between)

        footer.buttonOne?.also { buttonData ->
            footer_layout.visibility = View.VISIBLE
            button1?.bind(buttonData)
            button1?.setButtonColorData(buttonData.color)
            button1?.visibility = View.VISIBLE
            button1?.setOnClickListener {
                buttonData.clickAction?.also { action ->
                    onActionClicked(action)
                }
            }
        } ?: run {
            space?.visibility = View.GONE
            button1?.visibility = View.GONE
        }

        footer.buttonTwo?.also { buttonData ->
            footer_layout.visibility = View.VISIBLE
            button2?.bind(buttonData)
            button2?.setButtonColorData(buttonData.color)
            button2?.visibility = View.VISIBLE
            button2?.setOnClickListener {
                buttonData.clickAction?.also { action ->
                    onActionClicked(action)
                }
            }
        } ?: run {
            space?.visibility = View.GONE
            button2?.visibility = View.GONE
        }
    }

    private fun hideTicketBackground() {
        ticket_background.visibility = View.GONE
    }

    private fun showTicketBackground() {
        ticket_background.visibility = View.VISIBLE
    }

    /**
     * A card click forwards its button's click action to the shared ActionItemData handler; cards
     * without one are ignored.
     */
    override fun onActionClicked(type: ZLTicketCardDataType3) {
        type?.buttonData?.clickAction?.also {
            onActionClicked(it)
        }
    }

    // ********************************************************************************************
    // * Action & click handlers
    // ********************************************************************************************

    override fun onActionClicked(data: ActionItemData) {
        // Does nothing if the fragment is detached or the item has no action data; an unmatched
        // action type also falls through silently.
        val activity = activity ?: return
        val actionData = data.actionData ?: return

        when (actionData) {
            is DeeplinkActionData -> {
                LoginHelper.openDeeplink(activity, actionData.url)
            }
            is MapActionData -> {
                // A missing latitude or longitude is replaced with 0.0 rather than skipping the
                // map.
                val latitude = actionData.latitude ?: 0.0
                val longitude = actionData.longitude ?: 0.0
                LoginHelper.openMapLocation(latitude, longitude, activity, "d")
            }
            is TicketCancelActionData -> {
                openCancellationSheet(actionData)
            }
            is ShareActionData -> {
                // Sharing happens only when text is present; a non-empty url is appended after one
                // space, so text "See you" with url "x" becomes "See you x".
                actionData.text?.also { text ->
                    val message = StringBuilder(text)
                    if (actionData.url.isNullOrEmpty().not()) {
                        message.append(" ")
                        message.append(actionData.url)
                    }

                    // Captures the list as laid out on screen, then pads it with a white band as
                    // wide as the page side padding before sharing.
                    addBorder(captureView(activity.findViewById<RecyclerView>(R.id.rv_ticket)), sidePadding.toInt(), Color.WHITE)
                            .let {
                                shareBitmap(activity, it, message.toString())
                            }
                }
            }
        }
    }

    // ********************************************************************************************
    // * Scallops
    // ********************************************************************************************

    private fun measureBackground() {
        // Exact width and unspecified height let measuredHeight report the height the list wants,
        // rather than its current bounds.
        rv_ticket.measure(View.MeasureSpec.makeMeasureSpec(rv_ticket.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        ticket_background.setHeight(rv_ticket.measuredHeight)

        ticket_background.setCornerRadius(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro))
    }

    /**
     * The scallop position is a percentage of the measured list height taken up by the top rows,
     * and the rows are read from the layout manager as currently laid out.
     */
    private fun computeScallopPosition() {
        rv_ticket.measure(View.MeasureSpec.makeMeasureSpec(rv_ticket.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        if (hasHeaderItem) {
            var cutOff = 0

            rv_ticket.layoutManager?.findViewByPosition(0)?.also {
                // The first row also gets the page side padding before its height is added.
                ViewBindings.setSidePadding(it, ResourceUtils.getDimension(com.library.zomato.ordering.R.dimen.sushi_spacing_page_side).toInt())
                cutOff += it.height
            }
            // With a header, row 1's height is added to row 0's, so the scallop sits below both
            // rows.
            rv_ticket.layoutManager?.findViewByPosition(1)?.also {
                cutOff += it.height
            }

            scallopPercent = (cutOff.toFloat().div(rv_ticket.measuredHeight)) * 100
            ticket_background.setScallopPositionPercent(scallopPercent as Float)

        } else {
            // Without a header only row 0 counts. For example, a 200 px row in a 1000 px list
            // gives 20%. If row 0 is not laid out, nothing is set.
            rv_ticket.layoutManager?.findViewByPosition(0)?.also {
                scallopPercent = (it.height.toFloat().div(rv_ticket.measuredHeight)) * 100
                ticket_background.setScallopPositionPercent(scallopPercent as Float)
            }
        }
    }

    /**
     * The sheet is shown only while a fragment manager is available.
     */
    private fun openCancellationSheet(data: TicketCancelActionData) {
        val ticketCancellation: BottomSheetZLTicketCancel = BottomSheetZLTicketCancel.newInstance(data)
        fragmentManager?.also {
            ticketCancellation.show(it, "BottomSheetTicketCancellation")
        }
    }

    // ********************************************************************************************
    // * Share
    // ********************************************************************************************

    private fun captureView(view: View): Bitmap {
        // The bitmap takes the view's current width and height. The view's own background is drawn
        // first, or a red fallback colour if it has none, and then the view itself.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val backgroundDrawable = view.background
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas)
        } else {
            context?.apply {
                canvas.drawColor(ContextCompat.getColor(this, R.color.sushi_red_100))
            }
        }
        view.draw(canvas)

        return bitmap
    }

    private fun addBorder(source: Bitmap, borderWidth: Int, borderColor: Int): Bitmap {
        // The output grows by borderWidth on every side. For example, a 1000x2000 source with a 16
        // px border gives 1032x2032.
        val border = Bitmap.createBitmap(source.width + borderWidth * 2, source.height + borderWidth * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(border)

        val paint = Paint()
        paint.color = borderColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth.toFloat()
        paint.isAntiAlias = true

        // The stroke is centred on its path, so the rectangle is inset by half the width. Its band
        // then covers exactly the outer borderWidth pixels, 8 to 1024 horizontally in that
        // example.
        val rect = Rect(
                borderWidth / 2,
                borderWidth / 2,
                canvas.width - borderWidth / 2,
                canvas.height - borderWidth / 2)
        canvas.drawRect(rect, paint)
        // The source is drawn inside the band at offset borderWidth, then recycled, so callers
        // must use only the returned bitmap.
        canvas.drawBitmap(source, borderWidth.toFloat(), borderWidth.toFloat(), null)

        source.recycle()
        return border
    }

    private fun shareBitmap(context: Context, bitmap: Bitmap, message: String) {
        // Nothing is shared without storage permission.
        if (PermissionHelper.checkStoragePermission(activity)) {
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val bm = bitmap

            // The file name joins the ticket id and the epoch seconds with no separator between
            // them.
            val paymentSlipPath = "file:///sdcard/ticket_$ticketId$timestamp.png"

            val shareIntent = Intent(Intent.ACTION_SEND).setType("image/*")

            val bytes = ByteArrayOutputStream()
            // The PNG bytes are written to the file, and a failed write is only logged.
            bm.compress(Bitmap.CompressFormat.PNG, 100, bytes)

            val destination = File(paymentSlipPath)
            try {
                destination.createNewFile()
                val fo = FileOutputStream(destination)
                fo.write(bytes.toByteArray())
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // What is shared is the image inserted into MediaStore, not the file written above; if
            // the insert returns null, the method returns without sharing.
            val filePath: Uri = Uri.parse(MediaStore.Images.Media.insertImage(this.context?.contentResolver, bm, paymentSlipPath, null) ?: return)

            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "image/png"
                putExtra(Intent.EXTRA_TEXT, message)
                putExtra(Intent.EXTRA_STREAM, filePath)
            }
            // The chooser carries both the message text and the image stream.
            context.startActivity(Intent.createChooser(sendIntent, "Share Zomaland Ticket"))
        }
    }

    // ********************************************************************************************
    // * Analytics
    // ********************************************************************************************

    private fun trackTicketConfirmation(data: HashMap<String, Any?>) {
        // Sends a ticket_confirmation event with Appsflyer enabled, and the view model's data map
        // is passed through unchanged.
        val event = AnalyticsEvent.builder()
                .setEventName("ticket_confirmation")
                .setAppsflyerEnabled(true)
                .build()
        EventTracker.trackPurchase(event, data)
    }
}
