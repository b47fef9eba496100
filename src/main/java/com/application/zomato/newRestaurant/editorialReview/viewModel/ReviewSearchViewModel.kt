/*
 * Backs a search input row bound to a GoldPlanItemData and reports submissions to a listener. The
 * item's label holds the typed text, isExpanded marks it as submitted, and isSelected drives the
 * clear button. The text watcher writes each edit into the label and raises property-change
 * notifications so that bound views re-read the getters. submit marks the item expanded and
 * forwards it to the listener.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.application.zomato.R
import com.application.zomato.red.screens.search.recyclerview.GoldPlanItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import java.util.Locale

class ReviewSearchViewModel(private val listener: SearchSubmitListener?) : ItemViewModel<Any>() {

    /**
     * Replacing the item notifies every bound property at once.
     */
    var searchItem: GoldPlanItemData? = null
        set(value) {
            field = value
            notifyChange()
        }

    override fun setItem(item: Any?) {
        searchItem = item as GoldPlanItemData?
    }

    val query: String
        get() = searchItem?.title ?: ""

    val applyLabel: String
        get() = ResourceUtils.getString(R.string.apply).uppercase(Locale.getDefault())

    val clearButtonVisibility: Int
        get() = if (searchItem?.isSelected == true) View.VISIBLE else View.GONE

    val isSubmitEnabled: Boolean
        get() = searchItem?.isExpanded ?: false

    val placeholderVisibility: Int
        get() = if (isSubmitEnabled || searchItem?.label.isNullOrEmpty()) View.GONE else View.VISIBLE

    val errorText: String
        get() = searchItem?.tag ?: ResourceUtils.getString(R.string.chatsdk_something_went_wrong_generic)

    val statusColor: Int?
        get() {
            // With no label, the item's background color is used; otherwise its text color. Both
            // are null when there is no item.
            return if (searchItem?.label.isNullOrEmpty()) {
                searchItem?.backgroundColor
            } else {
                searchItem?.textColor
            }
        }

    fun submit() {
        // Only an exactly empty label stops here. A null label still passes through, and the
        // listener then receives an empty query.
        if (searchItem?.label.equals("")) return
        searchItem?.isExpanded = true
        notifyPropertyChanged(367)
        notifyPropertyChanged(148)
        searchItem?.let {
            listener?.onSearchSubmit(it.label ?: "", it)
        }
    }

    val inputText: String
        get() = searchItem?.label ?: ""

    fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun onTextChanged(message: CharSequence?, start: Int, before: Int, count: Int) {
                searchItem?.label = message.toString()
                // A count of zero means the edit inserted nothing, as in a deletion or clearing.
                // Here a selected item is also unselected, which hides the clear button.
                if (count == 0) {
                    notifyPropertyChanged(281)
                    if (searchItem?.isSelected == true) {
                        searchItem?.isSelected = false
                        notifyPropertyChanged(192)
                    }
                } else if (before == 0 && count >= 1) {
                    notifyPropertyChanged(148)
                    notifyPropertyChanged(281)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun afterTextChanged(s: Editable?) {
                // no-op
            }
        }
    }

    interface SearchSubmitListener {
        fun onSearchSubmit(query: String, searchItem: GoldPlanItemData)
    }
}
