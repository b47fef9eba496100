/*
 * Renders a string as a square QR code bitmap on a background thread and hands it to a listener on
 * the main thread. doInBackground encodes the string and paints the pixels, and onPostExecute
 * delivers the bitmap. The listener is held weakly so a pending task does not keep it alive.
 * Nothing is delivered if encoding failed or the listener has been collected.
 */
package com.application.zomato.zomaland.tasks

import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.WriterException
import java.lang.ref.WeakReference

/**
 * size is the requested side in pixels for both width and height. color paints unset modules and
 * defaults to white, while set modules are always black.
 */
class QrCodeTask(private val size: Int, private val qrContent: String, listener: QrCodeListener,
                 private val color: Int = Color.WHITE
    ) :
    AsyncTask<Unit, Unit, Bitmap?>() {

    interface QrCodeListener {
        fun onBitmapReady(bitmap: Bitmap)
    }

    private val listenerRef = WeakReference(listener)

    override fun doInBackground(vararg params: Unit): Bitmap? {
        return generateBitmap(*params)
    }

    override fun onPostExecute(result: Bitmap?) {
        deliverBitmap(result)
    }

    private fun generateBitmap(vararg params: Unit): Bitmap? {
        val writer = QRCodeWriter()
        // encode sits inside the try, so an encoding exception from it is caught here and the
        // task yields null.
        var bmp: Bitmap? = null
        try {
            val bitMatrix = writer.encode(qrContent, BarcodeFormat.QR_CODE, size, size)
            val width = bitMatrix.width
            val height = bitMatrix.height
            // The bitmap takes the matrix's own dimensions, which may differ from size. RGB_565
            // has no alpha channel, so any alpha in color is dropped.
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else color)
                }
            }
        } catch (e: WriterException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return bmp
    }

    private fun deliverBitmap(bitmap: Bitmap?) {
        // A null result means encoding threw, and in that case the listener is never called.
        if (bitmap == null)
            return
        listenerRef.get()?.onBitmapReady(bitmap)
    }
}
