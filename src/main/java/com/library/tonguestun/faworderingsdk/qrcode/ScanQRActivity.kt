/*
 * Shows the QR scan screen by inflating a holder layout and adding ScanQRFragment to its root
 * container on first creation only.
 */
package com.library.tonguestun.faworderingsdk.qrcode

import android.os.Bundle
import com.library.tonguestun.faworderingsdk.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class ScanQRActivity : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        // A non-null state means the activity is being recreated, and the fragment manager
        // restores the existing fragment, so adding another would stack a duplicate.
        savedInstanceState ?: run {
            showFinish()
        }
    }

    companion object {
    }

    private fun showFinish() {
        supportFragmentManager.beginTransaction()
                .add(R.id.root, ScanQRFragment.newInstance(), "ScanQRFragment")
                .commit()
    }
}
