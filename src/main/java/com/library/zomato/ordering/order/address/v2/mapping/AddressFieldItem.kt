/*
 * Describes one editable address field as a data-binding Observable, so bound views refresh on
 * change, supplying its hint, text, text watcher and focus listener.
 */
package com.library.zomato.ordering.order.address.v2.mapping

import android.text.TextWatcher
import android.view.View
import androidx.databinding.Observable

interface AddressFieldItem : Observable {
    fun getHint(): String
    fun getText(): String?
    fun getTextHint(): String
    fun getHintEnabled(): Boolean
    fun getTextWatcher(): TextWatcher
    fun getFocusListener(): View.OnFocusChangeListener
    /**
     * The keyboard's done action on this field.
     */
    fun onDone()
}
