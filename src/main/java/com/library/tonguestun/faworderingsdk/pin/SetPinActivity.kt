/*
 * Hosts SetPinFragment under a toolbar titled for setting a secret pin and routes the OTP
 * verification result back to it. The fragment is added under a fixed tag only on a fresh start.
 */
package com.library.tonguestun.faworderingsdk.pin

import android.content.Intent
import android.os.Bundle
import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class SetPinActivity : ZToolBarActivity() {

    private var fragment: SetPinFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        setToolbarTitle(ResourceUtils.getString(R.string.set_your_secret_pin))
        // On recreation the fragment manager restores the fragment, so adding again would
        // duplicate it.
        if (null == savedInstanceState) {
            showFinish()
        }
    }

    private fun showFinish() {
        fragment = supportFragmentManager
                .findFragmentByTag("SetPinFragment") as? SetPinFragment
        if (fragment == null) {
            fragment = SetPinFragment()
        }
        if (null != fragment) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.root, fragment!!, "SetPinFragment")
                    .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Looked up again by tag because after recreation showFinish does not run and the field
        // would still be null.
        fragment = supportFragmentManager
                .findFragmentByTag("SetPinFragment") as? SetPinFragment

        // request code of the OTP verification flow started by the fragment
        if (requestCode == 9779) {
            // If no fragment is found under the tag, the result is dropped.
            fragment?.handleActivityResult(resultCode, data)
        } else {
            // Other request codes get the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
    }
}
