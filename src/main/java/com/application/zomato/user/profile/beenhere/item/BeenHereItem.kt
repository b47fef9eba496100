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

    /**
     * The restaurant id doubles as the diff identity, so two items with the same resId count as
     * the same row.
     */
    override fun getId(): String = resId.toString()

    override fun getContent(): String = "Id: $resId ResName: $resName ResLocation: $resLocation"

    override fun getType(): Int = 1021
}
