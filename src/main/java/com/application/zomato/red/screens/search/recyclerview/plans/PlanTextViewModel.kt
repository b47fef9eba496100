/*
 * Binds a plan text row from a PlanItemData. It starts with an all-empty item, and setItem
 * replaces it and notifies binding. The getters turn null fields into "", getDisplayText appends a
 * suffix when a currency is present, and getVisibility depends on that combined text. A delayed
 * tap reaches the listener only when the item carries actionData.
 */
package com.application.zomato.red.screens.search.recyclerview.plans

import android.text.TextUtils
import android.view.View
import com.application.zomato.red.screens.search.recyclerview.PlanItemData
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class PlanTextViewModel(val listener: PlanTextListener?) : ItemViewModel<Any>() {

    var item = PlanItemData("","", "", "", "", "", "")
        private set

    override fun setItem(item: Any?) {
        bindItem(item as PlanItemData?)
    }

    fun bindItem(newItem: PlanItemData?) {
        if (newItem == null) return
        item = newItem
        notifyChange()
    }

    fun getTitle(): String? {
        return item.title ?: ""
    }

    fun getSubtitle(): CharSequence? {
        return item.subtitle ?: ""
    }

    fun getAmount(): CharSequence {
        return item.amount ?: ""
    }

    fun getDisplayText(): CharSequence? {
        // Example: displayText "299" with a non-empty currency gives "299 $". With an empty or
        // null currency it gives "299".
        return (item.displayText ?: "") + if (!TextUtils.isEmpty(item.currency)) " \$" else ""
    }

    fun createClickListener() = DelayedClickListener(object : DelayedClickListener.ClickCallback {
        override fun onClick(view: View?) {
            // Taps on an item without actionData are dropped.
            if (item.actionData != null) {
                listener?.onPlanClicked(item)
            }
        }
    })

    fun getVisibility(): Int {
        // The row is hidden when the combined text is empty. A non-empty currency alone still
        // yields " $", so in that case the row stays visible.
        return if (TextUtils.isEmpty(getDisplayText())) View.GONE else View.VISIBLE
    }

    interface PlanTextListener {
        fun onPlanClicked(item: PlanItemData)
    }
}
