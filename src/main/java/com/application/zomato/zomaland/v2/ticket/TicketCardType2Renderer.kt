/*
 * Renders a ticket card with a title, five subtitles and a QR code image generated off the main
 * thread. bindData binds the texts, then either hides the QR image or starts a QrCodeTask; the
 * task's bitmap comes back through qrCallback. qrTask holds the single task this holder started
 * most recently. Each new bind cancels that task before it hides the image or starts another task.
 */
package com.application.zomato.zomaland.v2.ticket

import android.graphics.Bitmap
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomaland.tasks.QrCodeTask
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardDataType2
import com.zomato.commons.helpers.ResourceStringProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class TicketCardType2Renderer : ViewRenderer2<ZLTicketCardDataType2, TicketCardType2Renderer.TicketCardType2ViewHolder>(
    ZLTicketCardDataType2::class.java
) {
    class TicketCardType2ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView: View = view
        /**
         * Unlike the other views, this one is public; qrCallback writes the generated bitmap into
         * it.
         */
        val qrImageView = view.findViewById<AppCompatImageView>(R.id.qr_full)
        private val subtitle1View = rootView.findViewById<ZTextView>(R.id.subtitle1)
        private val subtitle2View = rootView.findViewById<ZTextView>(R.id.subtitle2)
        private val subtitle3View = rootView.findViewById<ZTextView>(R.id.subtitle3)
        private val subtitle4View = rootView.findViewById<ZTextView>(R.id.subtitle4)
        private val subtitle5View = rootView.findViewById<ZTextView>(R.id.subtitle5)
        private val titleView = rootView.findViewById<ZTextView>(R.id.title)

        fun bindData(data: ZLTicketCardDataType2) {
            titleView?.apply {
                bindZTextData(data.title)
            }
            subtitle1View?.apply {
                bindZTextData(data.subtitle1)
            }
            subtitle2View.bindZTextData(data.subtitle2)
            subtitle3View.bindZTextData(data.subtitle3)
            subtitle4View.bindZTextData(data.subtitle4)
            subtitle5View.bindZTextData(data.subtitle5)
            // A null or empty qrCode, such as "", hides the image. Any other string, even one that
            // is only whitespace, is encoded.
            data.qrCode.let {
                if (it.isNullOrEmpty()) {
                    hideQrImage()
                } else {
                    loadQrCode(it)
                }
            }
        }

        /**
         * Holds at most one task per holder. It is replaced on every load and cancelled on every
         * hide or reload.
         */
        private var qrTask: QrCodeTask? = null

        private fun hideQrImage() {
            // Cancels any task from an earlier bind, because the current item has no code to show.
            qrTask?.cancel(true)
            qrImageView?.apply{ visibility = View.GONE }
        }

        private fun loadQrCode(qrText: String) {
            val stringProvider = ResourceStringProvider()
            // The pixel size comes from a dimension resource, so the bitmap matches the size
            // defined for large QR codes.
            val imageSize = stringProvider.getIntResource(com.zomato.ui.lib.R.dimen.qr_large)
            val bgColor = ResourceUtils.getColor2(R.color.sushi_red_100)
            // The view is made visible before the bitmap arrives. Until the callback sets the new
            // bitmap, it shows whatever image it last held.
            qrImageView?.visibility = View.VISIBLE
            // The field holds only one task, so the old task is cancelled before the field is
            // pointed at the new one.
            qrTask?.cancel(true)
            val task = QrCodeTask(
                size = imageSize,
                qrContent = qrText,
                listener = qrCallback,
                color = bgColor
            )
            qrTask = task
            // THREAD_POOL_EXECUTOR lets several holders generate codes in parallel. Without it
            // they would queue on AsyncTask's default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }

        /**
         * The callback writes to whatever holder it belongs to; tasks from binds older than the
         * latest one are cancelled before they deliver. Held here because QrCodeTask keeps its
         * listener only weakly.
         */
        private val qrCallback = object : QrCodeTask.QrCodeListener {
            override fun onBitmapReady(bitmap: Bitmap) {
                qrImageView?.setImageBitmap(bitmap)
            }
        }
    }

    fun createView(parent: ViewGroup): TicketCardType2ViewHolder {
        // Inflates with attachToRoot false, because RecyclerView adds the holder's view to the
        // parent itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_ticket_card_type_two,
            parent,
            false
        )
        return TicketCardType2ViewHolder(view)
    }

    override fun createViewHolder(parent: ViewGroup): TicketCardType2ViewHolder {
        return createView(parent)
    }

    /**
     * The base-class binding runs first, then the holder binds its texts and QR code. With a null
     * holder, only the base step runs.
     */
    fun bindSnippet(data: ZLTicketCardDataType2, holder: TicketCardType2ViewHolder?) {
        super.bindView(data, holder)
        holder?.bindData(data)
    }

    override fun bindView(data: ZLTicketCardDataType2, holder: TicketCardType2ViewHolder?) {
        bindSnippet(data, holder)
    }

}
