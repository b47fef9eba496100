/*
 * Holds one restaurant entry as a diffable list item: the restaurant id doubles as the item id,
 * and the id, name and location together form the content string compared for changes.
 */
package com.application.zomato.user.profile.beenhere.item

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter

/**
 * Represents a 'been here' place.
 */
class BeenHereItem(
        val resId: Int,
        val resName: String?,
        val resLocation: String?,
        val logoUrl: String?) :
    DiffItemAdapter.DiffItem {

    override val id: String get() = resId.toString()

    override val content: String get() = "Id: $resId ResName: $resName ResLocation: $resLocation"

    override fun getType(): Int = 1021
}
