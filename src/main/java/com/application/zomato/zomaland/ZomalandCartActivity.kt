/*
 * Hosts the Zomaland cart as a fragment inside a plain container activity. The cart data comes
 * from the intent extra that Factory writes. Depending on the shouldUsePaymentSDK flag, the
 * activity adds either the payment-SDK cart or the older cart. The activity finishes when the cart
 * calls showFinish, or right away if the extra is missing.
 */
package com.application.zomato.zomaland

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.zomaland.cartpaymentsdk.views.BottomSheetZomalandPaymentCart
import com.application.zomato.zomaland.util.IntegerUtils
import com.application.zomato.zomaland.v2.cart.BottomSheetZomalandCart
import com.library.zomato.ordering.home.data.ZomalandCartActionData
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.ui.android.utils.ActivityUtils

class ZomalandCartActivity : 
    BaseAppCompactActivity(), 
    BottomSheetZomalandPaymentCart.PaymentCartListener,
    BottomSheetZomalandCart.CartListener {
    
    companion object {
        @JvmField
        val factory = Factory() 
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        ActivityUtils.prepareActivity(this)
        setContentView(R.layout.activity_fragment_holder)
        
        // The "extra" key must match the one Factory.createIntent writes.
        val cartActionData = intent.extras?.getSerializable("extra")
        
        // This catches a null extra as well as a value of the wrong type. Either way there is
        // nothing to show, so the activity closes.
        if (cartActionData !is ZomalandCartActionData) {
            finish()
            return
        }
        // On recreation the fragment manager restores the fragment that was added before, so
        // adding it again would stack a second cart.
        if (savedInstanceState == null) {
            showCart(cartActionData)
        }
    }
    
    private fun showCart(cartActionData: ZomalandCartActionData) {
        // IntegerUtils.isOne decides the flag here. Any value it rejects falls through to
        // BottomSheetZomalandCart.
        if (IntegerUtils.isOne(cartActionData.shouldUsePaymentSDK)) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.fragment_holder_container,
                    BottomSheetZomalandPaymentCart.create(cartActionData, true),
                    "ZomalandCartActivity"
                )
                .commit()
        } else {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.fragment_holder_container,
                    BottomSheetZomalandCart.newInstance(cartActionData, true),
                    "ZomalandCartActivity"
                )
                .commit()
        }
    }
    
    /**
     * Cart callback: the cart asks the activity to finish, which closes the whole screen.
     */
    override fun showFinish() {
        finish()
    }
    
    class Factory {
        /**
         * The intent carries data as a Serializable under "extra", which onCreate reads back.
         */
        fun createIntent(context : Context, data : ZomalandCartActionData) : Intent {
            val intent = Intent(context, ZomalandCartActivity::class.java)
            intent.putExtra("extra", data)
            return intent
        }
    }
}
