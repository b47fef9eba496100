/*
 * Feeds each list that the view model emits into the adapter. onChanged casts the untyped value to
 * a list of row items, and updateItems submits it, skipping null values.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import androidx.lifecycle.Observer
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentMethodAdapter
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentMethodViewItem

internal class PaymentOptionsListObserver<T>(private val adapter: PaymentMethodAdapter): Observer<T> {

    override fun onChanged(dataList: T?) = updateItems(dataList as List<PaymentMethodViewItem>?)

    fun updateItems(dataList: List<PaymentMethodViewItem>?) {
        dataList?.let {
            adapter.submitList(it)
        }
    }

}
