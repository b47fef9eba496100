/*
 * Presents one promo code and, when asked to apply it, passes the code to the optional
 * PromoItemListener.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.rv.promoitem

import android.text.TextUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class PromoItemViewModel(private val listener: PromoItemListener? = null) : SingleItemViewModel<PromoItemData>() {
    fun getPromoCode(): String? {
        return item?.promoCode
    }

    fun applyPromoCode() {
        // Null or empty codes are dropped here, so the listener never gets them.
        if(!TextUtils.isEmpty(item?.promoCode)) {
            listener?.onApplyPromo(item?.promoCode!!)
        }
    }

    interface PromoItemListener {
        fun onApplyPromo(promoCode: String)
    }
}
