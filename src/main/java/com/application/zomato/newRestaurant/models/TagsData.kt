/*
 * List item holding a list of tags, each a name with a count.
 */
package com.application.zomato.newRestaurant.models

import com.zomato.ui.android.mvvm.adapter.RvItem

class TagsData(val tags: List<Tag2>) : RvItem {

    override fun getType(): Int =
        530

    class Tag2(val name: String, val count: Int)

    companion object
}
