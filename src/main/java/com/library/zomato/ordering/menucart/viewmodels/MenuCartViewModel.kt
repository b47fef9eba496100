/*
 * Contract between a menu cart screen and its view model: the screen observes the list items,
 * enabled and loading flags, title, header text, quantity and item count as live data, and
 * forwards dismiss, add, dish count and customisation tracking calls.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.text.SpannableString
import androidx.lifecycle.LiveData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface MenuCartViewModel {
    fun onDismiss()
    fun observeHeaderText(): LiveData<SpannableString>
    fun onAddClicked(position: Int = 1): Boolean

    fun updateDishCount(multiplier: Int, updateButton: Boolean, type: Int = 0)
    fun trackAddMoreCustomisation(position: Int = 0)

    val items: LiveData<List<UniversalRvData>>
    val enabled: LiveData<Boolean>
    val loading: LiveData<Boolean>
    val title: LiveData<TextData>
    val subtitle: String
    val itemName: String
    val quantity2: LiveData<Int>
    val itemCount: LiveData<Int>
}
