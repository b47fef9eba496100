/*
 * Holds a PlanTutorialItem of three text lines for binding. It starts empty, and setItem casts and
 * replaces it and calls notifyChange. Each getter maps a null line to "", and a null passed to
 * bindItem is ignored.
 */
package com.application.zomato.red.screens.search.recyclerview.plans

import com.application.zomato.red.screens.search.recyclerview.PlanTutorialItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class SimpleTextViewModel : ItemViewModel<Any>() {

    private var item = PlanTutorialItem("","", "")

    override fun setItem(item: Any?) {
        bindItem(item as PlanTutorialItem?)
    }

    fun bindItem(newItem: PlanTutorialItem?) {
        if (newItem == null) return
        item = newItem
        notifyChange()
    }

    fun getFirstText(): String? {
        return item.firstText ?: ""
    }

    fun getSecondText(): CharSequence? {
        return item.secondText ?: ""
    }

    fun getThirdText(): CharSequence? {
        return item.thirdText ?: ""
    }

}
