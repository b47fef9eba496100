/*
 * Backs one search row by taking events from the search layout, supplying its hint and deciding
 * whether a search tap is accepted. Filter taps go to the optional SearchCallback. Reads of the
 * bound item fall back to defaults when none is set.
 */
package com.library.tonguestun.faworderingsdk.home.rv.search

import android.text.Editable
import android.view.KeyEvent
import android.widget.TextView
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.cart.ui.SearchEditTextLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.callbacks.SearchEditTextCallback
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class SearchItemViewModel(
    private val searchClickListener: SearchClickListener? = null,
    private val callback: SearchCallback? = null
) : SingleItemViewModel<SearchItemData>(),SearchEditTextLayout.Interaction, SearchEditTextCallback {

    /**
     * Returns itself, so the layout's text events land on this same object.
     */
    override fun getCallback(): SearchEditTextCallback {
        return this
    }

    override fun onCrossClicked(query: String?) {

    }

    override fun afterTextChanged(editable: Editable?) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return true
    }

    override fun onFilterClick() {
        callback?.onAction()
    }

    override fun getHint(): String {
        // A null item or a null hint both fall back to the bundled search title string.
        return item?.hint ?: ResourceUtils.getString(R.string.fw_search_title)
    }

    /**
     * The listener hears every tap, even when this returns false or no item is bound.
     */
    override fun canSelect(): Boolean {
        searchClickListener?.onSearchClicked()
        return item?.shouldChangeStateOnSearchClick ?: false
    }

    interface SearchClickListener {
        fun onSearchClicked()
    }

    interface SearchCallback {
        fun onAction()
    }
}
