/*
 * Binds a FilterItem to a checkbox row and writes each user toggle back to the item before telling
 * the listener.
 */
package com.library.zomato.ordering.searchv14.filterv14.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.searchv14.filterv14.callbacks.FilterItemListener
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject.FilterItem
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.lib.atom.ZCheckBox

class CheckBoxViewHolder(viewGroup: ViewGroup, private val listener: FilterItemListener<FilterItem>? = null) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.layout_filter_v14_checkbox_item, viewGroup, false)
    ) {
    private val checkBoxView: ZCheckBox = itemView.findViewById(R.id.checkBoxText)

    fun bind(item: FilterItem?) {

        with(checkBoxView) {
            // The old listener is detached before the bound text and checked state are set.
            // Otherwise binding a recycled view would fire the previous item's callback. It is
            // reattached afterwards, so only later changes are reported.
            setOnCheckedChangeListener(null)
            text = item?.textData?.text?.orEmpty()
            isChecked = item?.isApplied ?: false
            // On a toggle, isApplied is updated first, then onItemChecked and onItemSelected are
            // called in that order. A null item ignores the toggle.
            setOnCheckedChangeListener { _, isChecked ->
                item?.apply {
                    this.isApplied = isChecked
                    listener?.onItemChecked(isChecked, this)
                    listener?.onItemSelected(this)
                }
            }
        }
    }
}
