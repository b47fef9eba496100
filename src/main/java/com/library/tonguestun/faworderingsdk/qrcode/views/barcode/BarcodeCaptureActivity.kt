package com.library.tonguestun.faworderingsdk.qrcode.views.barcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.vision.barcode.Barcode
import com.library.tonguestun.faworderingsdk.R

/**
 * Captures a company QR code and returns it as the "Barcode" extra with RESULT_OK. This build has
 * no camera barcode detector, so the code is entered in a field; an empty code cancels.
 */
class BarcodeCaptureActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fw_barcode_capture_activity)
        val codeInput = findViewById<EditText>(R.id.barcode_value)
        findViewById<Button>(R.id.barcode_done).setOnClickListener {
            // The text can be null; isEmpty treats null and "" alike.
            val code = codeInput.text?.toString()
            if (TextUtils.isEmpty(code)) {
                setResult(Activity.RESULT_CANCELED)
            } else {
                // The result travels as a Parcelable extra under BARCODE_OBJECT.
                setResult(Activity.RESULT_OK, Intent().putExtra(BARCODE_OBJECT, Barcode(code)))
            }
            // Finishes in both branches, so the caller always gets a result.
            finish()
        }
    }

    companion object {
        /**
         * Callers read the result by this key; renaming it breaks them.
         */
        const val BARCODE_OBJECT = "Barcode"
    }
}
