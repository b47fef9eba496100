package com.library.zomato.ordering.searchv14.filterv14.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.searchv14.filterv14.callbacks.FilterRadioStore
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject.FilterItem
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.lib.atom.ZRadioButton

class RadioButtonViewHolder(
    viewGroup: ViewGroup,
    private val listener: FilterRadioStore<FilterItem>?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(
        R.layout.layout_filter_v14_radio_button_item,
        viewGroup,
        false
    )
) {
    private val radioButtonView: ZRadioButton = itemView.findViewById(R.id.radioButtonView)

    fun bind(item: FilterItem?) {
        with(radioButtonView) {
            // Set before isChecked so the bound state is reported as well
            setOnCheckedChangeListener { _, isChecked ->
                item?.let {
                    listener?.onRadioChecked(isChecked, it)
                }
            }
            text = item?.textData?.text?.orEmpty()
            isChecked = item?.isApplied ?: false
            // Clicks go to onItemSelected as well as the checked-change callback, so a tap on
            // a checked button still reaches the listener.
            setOnClickListener {
                item?.let {
                    listener?.onItemSelected(it)
                }
            }
        }
    }
}
