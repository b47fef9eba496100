/*
 * Renders a QR code for a string into a bitmap off the main thread and hands it to a listener.
 * doInBackground encodes content with ZXing's QRCodeWriter at size by size and copies each module
 * into a black or white pixel. onPostExecute then passes the result to the listener: a bitmap, or
 * null for empty content or a WriterException. The listener is held only through a weak reference,
 * so a pending task does not keep it from being collected.
 */
package com.library.tonguestun.faworderingsdk.qrcode.zxing

import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import java.lang.ref.WeakReference

class QrCodeTask(private val size: Int, private val content: String, listener: QrCodeTask.QrCodeListener) : AsyncTask<Unit, Void, Bitmap>() {

    /**
     * If the listener has been collected by the time the result arrives, notifyListener does
     * nothing.
     */
    private val listenerRef: WeakReference<QrCodeListener> = WeakReference(listener)

     interface QrCodeListener {
         fun onQrCodeReady(bitmap: Bitmap?)
    }

    override fun doInBackground(vararg params: Unit): Bitmap? {
        return generateBitmap(*params)
    }

    override fun onPostExecute(result: Bitmap?) {
        notifyListener(result)
    }

    protected fun generateBitmap(vararg params: Unit): Bitmap? {
        // Empty content skips encoding and reports null to the listener.
        if (TextUtils.isEmpty(this.content)) {
            return null
        }

        val qrCodeWriter = QRCodeWriter()

        try {
            val bitMatrix: BitMatrix? = qrCodeWriter.encode(this.content, BarcodeFormat.QR_CODE, this.size, this.size)
            // The bitmap loop takes width and height from the writer's matrix rather than from
            // size.
            val width = bitMatrix!!.width
            val height = bitMatrix.height
            // RGB_565 has no alpha channel, which is enough because only opaque black and white
            // pixels are written.
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0..(width - 1)) {
                for (y in 0..(height - 1)) {
                    bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            return bmp
        } catch (e: WriterException) {
            e.printStackTrace()
        }

        return null
    }

    protected fun notifyListener(result: Bitmap?) {
        listenerRef.get()?.onQrCodeReady(result)
    }
}
