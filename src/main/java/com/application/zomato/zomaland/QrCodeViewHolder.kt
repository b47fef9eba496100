/*
 * Shows one QR code row: the title and subtitle are set at once, and the image is built in the
 * background by a QrCodeTask that hands its bitmap back through a listener. Each bind cancels the
 * task from the previous bind before it starts a new one.
 */
package com.application.zomato.zomaland

import android.graphics.Bitmap
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomaland.rvdata.QrCodeItemData
import com.application.zomato.zomaland.tasks.QrCodeTask
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.ui.android.nitro.textViewNew.NitroTextView

class QrCodeViewHolder(viewGroup : ViewGroup,
    private val resourceManager: ResourceProvider) :
    RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.context)
        .inflate(R.layout.item_qr_code_view,
            viewGroup,
            false)) {
    
    private val qrImage : ImageView = itemView.findViewById(
        R.id.qr_image)
    
    /**
     * The same listener is reused by every task this holder starts, and it always writes to this
     * holder's image view.
     */
    private val bitmapCallback : QrCodeTask.QrCodeListener = object :
        QrCodeTask.QrCodeListener {
        override fun onBitmapReady(bitmap: Bitmap) {
            qrImage.setImageBitmap(bitmap)
        }
    }
    
    
    /**
     * Holds the most recent task so that the next bind can cancel it.
     */
    private var qrCodeTask : QrCodeTask? = null
    
    fun bind(data : QrCodeItemData) {
        // Rows are recycled, so a task started for an earlier item is cancelled first.
        qrCodeTask?.cancel(true)
        val layoutHeight = resourceManager.getIntResource(R.dimen.menu_grid_layout_height)
        val qrTask = QrCodeTask(
            layoutHeight,
            data.imageUrl,
            bitmapCallback
        )
        
        qrCodeTask = qrTask
        // Running on the thread pool lets tasks for several rows work in parallel instead of
        // queueing on the serial default executor.
        qrTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        itemView.findViewById<NitroTextView>(R.id.qr_title).text = data.title
        itemView.findViewById<NitroTextView>(R.id.qr_subtitle).text = data.subtitle
    }
    
}
