/*
 * Shows one ticket card: it inflates its layout, binds six text fields from a
 * ZLTicketCardDataType1 and draws a QR image that QrCodeTask builds on a background executor.
 * setData stores the data, binds the text, then calls loadQrCode, which cancels the previous task,
 * clears the image and starts a new task whose qrCallback sets the bitmap. A click hands the
 * stored data to the optional listener, and view lookups go through findViewCached's lazily
 * created map.
 */
package com.application.zomato.zomaland.v2.zomalandSnippets

import com.application.zomato.R
import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.application.zomato.zomaland.tasks.QrCodeTask
import com.application.zomato.zomaland.tasks.QrCodeTask.QrCodeListener
import com.zomato.commons.helpers.ResourceStringProvider
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZLTicketCardType1 @JvmOverloads constructor(
        context: Context,
        private val listener: OnTicketClickListener? = null
): FrameLayout(context),
        DataBinder<ZLTicketCardDataType1> {

    /**
     * Starts as an empty instance, so a click before any setData still passes a non-null object.
     */
    private var data: ZLTicketCardDataType1 = ZLTicketCardDataType1()
    /**
     * Created on the first findViewCached call.
     */
    private var viewCache : MutableMap<Int, View?>? = null
    /**
     * The latest QR task; it is cancelled when new data is bound, so only the latest one may set
     * the QR image.
     */
    private var qrTask: QrCodeTask? = null

    interface OnTicketClickListener {
        fun onTicketClick(ticketData: ZLTicketCardDataType1?)
    }

    init {
        View.inflate(context, R.layout.layout_ticket_card_type_one, this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        // The lambda reads data when clicked, so it reports whatever setData stored last.
        this.setOnClickListener {
            listener?.onTicketClick(data)
        }

        // Gives leftContainer a rounded background in sushi_grey_100, using the
        // sushi_corner_radius dimension as the radius.
        findViewCached(R.id.leftContainer)?.let { view ->
            view.setRoundedBackground(ContextCompat.getColor(context, R.color.sushi_grey_100), view
                    .findViewById<LinearLayout>
                (R.id.leftContainer).context.resources.getDimension(R.dimen.sushi_corner_radius).toFloat(), 0, 0)
        }
    }

    override fun setData(data: ZLTicketCardDataType1?) {
        // A null argument is ignored: the stored data and all bound views keep their earlier
        // content.
        if(data == null) return
        this.data = data
        (findViewCached(R.id.tv_title) as ZTextView?).apply {
            bindZTextData(this@ZLTicketCardType1.data.ticketTitle)
        }
        (findViewCached(R.id.tv_subtitle1) as ZTextView?).apply {
            bindZTextData(this@ZLTicketCardType1.data.ticketSubtitle1)
        }
        (findViewCached(R.id.tv_subtitle2) as ZTextView?).apply {
            bindZTextData(this@ZLTicketCardType1.data.ticketSubtitle2)
        }
        (findViewCached(R.id.tv_subtitle3) as ZTextView?).apply {
            bindZTextData(this@ZLTicketCardType1.data.ticketSubtitle3)
        }
        (findViewCached(R.id.tv_subtitle4) as ZTextView?).apply {
            bindZTextData(this@ZLTicketCardType1.data.ticketSubtitle4)
        }
        (findViewCached(R.id.tv_subtitle5) as ZTextView?).apply {
            bindZTextData(this@ZLTicketCardType1.data.ticketSubtitle5)
        }
        // The QR step runs after the text bindings; it clears the QR image first, so with no
        // qrCodeData the image stays empty.
        loadQrCode()
    }

    private fun loadQrCode() {
        val size = ResourceStringProvider().getIntResource(R.dimen.qr_mini)
        qrTask?.cancel(true)
        (findViewCached(R.id.ticket_mini_qr) as ImageView?)?.setImageDrawable(null)
        data.qrCodeData?.let { qrCodeData ->
            qrTask = QrCodeTask(size, qrCodeData, qrCallback).also { it.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR) }
        }
    }

    /**
     * The bitmap is set on whatever sits at ticket_mini_qr; outdated tasks are cancelled before
     * they deliver. Held here because QrCodeTask keeps its listener only weakly.
     */
    private val qrCallback = object : QrCodeListener {
        override fun onBitmapReady(bitmap: Bitmap) {
            (findViewCached(R.id.ticket_mini_qr) as ImageView).setImageBitmap(bitmap)
        }

    }

    fun findViewCached(id : Int) : View? {
        val map = viewCache ?: mutableMapOf<Int, View?>().also {
            viewCache = it
        }
        var v = map[id]
        // Only found views are effectively cached: a missing id is stored as null and looked up
        // again on every call. Example: the first call for tv_title runs findViewById and stores
        // the view, and the second call returns it from the map.
        if(v== null){
            v = findViewById(id)
            map[id] = v
        }
        return v
    }
}
