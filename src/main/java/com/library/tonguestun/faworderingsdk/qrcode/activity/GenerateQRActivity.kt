/*
 * Hosts the QR screen. It reads the PageType from the launching intent and adds a
 * GenerateQRFragment for it to the root container of a fragment-holder layout with an empty
 * toolbar.
 */
package com.library.tonguestun.faworderingsdk.qrcode.activity

import android.os.Bundle
import com.library.tonguestun.faworderingsdk.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class GenerateQRActivity : ZToolBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        setEmptyToolbar()
        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment already added, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            showFinish()
        }
    }

    private fun showFinish() {
        val bundle = intent.getSerializableExtra(PAGE_TYPE_BUNDLE_KEY) as PageType
        supportFragmentManager.beginTransaction()
            .add(R.id.root, GenerateQRFragment.newInstance(bundle), "GenerateQRFragment")
            .commit()
    }

    companion object {
        const val PAGE_TYPE_BUNDLE_KEY = "PAGE_TYPE_BUNDLE_KEY"
    }
}
