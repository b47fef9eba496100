/*
 * View model for one VAT number list item. It holds a VATNumberData, exposes the model's title
 * and, in the error state, its error message. It records typed text through a TextWatcher that
 * also clears the error state.
 */
package com.application.zomato.gold.newgold.cart.models

import android.text.Editable
import android.text.TextWatcher
import com.application.zomato.red.data.VatNumberModel
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class GoldVATNumberVM: ItemViewModel<Any>() {

    var vatNumberData: VATNumberData? = null
        private set

    companion object {
        /**
         * Mutable holder passed to setItem; the watcher writes typed text and state into this same
         * instance, so anyone holding it sees the input.
         */
        class VATNumberData(val model: VatNumberModel?) : UniversalRvData {
            var vatNumberEntered: String = ""
            // 100: normal state, 200: error state
            var currentState: Int = 100
        }
    }

    override fun setItem(item: Any?) {
        (item as VATNumberData?)?.let {
            vatNumberData = it
            notifyChange()
        }
    }

    fun getVatNumber(): String {
        // Falls back to an empty string when the data, its model or the title is null.
        val title  = vatNumberData?.let { data -> data.model?.let { it.title }} ?: ""
        return title
    }

    fun getVatNumberWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { seq ->
                    vatNumberData?.vatNumberEntered = seq.toString()
                }
                // Every edit resets the state to normal, so an error shown by getVatNumberText
                // goes away as soon as the user types.
                vatNumberData?.currentState = 100
                // data-binding property id
                notifyPropertyChanged(191)
            }

        }
    }

    /**
     * Returns the model's error message only while currentState is 200, and an empty string
     * otherwise or when data or model is null.
     */
    fun getVatNumberText(): String {
        if (vatNumberData?.currentState == 200) {
            return vatNumberData?.let { data ->  data.model?.let { model ->
                model.errorMessage
            }} ?: ""
        }
        return ""
    }

}
