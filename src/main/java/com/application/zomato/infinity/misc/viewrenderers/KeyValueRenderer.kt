/*
 * Renders key-value rows with partial updates: rebindView casts the holder and forwards to rebind,
 * which first runs the base renderer's rebind for the item and then passes the text of each
 * TextPayload to the holder, which sets it on its KeyValueVM.
 */
package com.application.zomato.infinity.misc.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.KeyValueBindingBase
import com.application.zomato.infinity.misc.viewmodels.KeyValueVM
import com.application.zomato.infinity.misc.viewmodels.KeyValueVM.Companion.ItemData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class KeyValueRenderer: BaseSimpleRenderer<ItemData>(ItemData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent)
    }

    /**
     * The holder cast throws ClassCastException for a holder of another type; a null holder passes
     * the cast, and the payload updates are then skipped by the safe call.
     */
    override fun rebindView(data: ItemData, holder: RecyclerView.ViewHolder?, payloads: List<Any>) {
        rebind(data as ItemData, holder as KeyValueViewHolder?, payloads)
    }

    fun inflateViewHolder(parent: ViewGroup): KeyValueViewHolder {
        val binding = KeyValueBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = KeyValueVM()
        binding.setViewModel(viewModel)
        return KeyValueViewHolder(binding, viewModel)
    }

    fun rebind(item: ItemData, holder: KeyValueViewHolder?, payloads: List<Any>) {
        // The base rebind runs before the payloads, so any text set from a payload is applied
        // after it.
        super.rebindView(item, holder, payloads)

        // Partial update: only the value text changes
        payloads.forEach { payload ->
            if (payload is KeyValuePayloads.TextPayload) {
                holder?.bindText(payload.text)
            }
        }
    }

    class KeyValueViewHolder(
        private val binding: KeyValueBindingBase,
        private val viewmodel: KeyValueVM
    ) : BindingViewHolder<ItemData, KeyValueVM>(binding, viewmodel) {

        /**
         * Writes straight to the view model without touching the rest of the bound item.
         */
        fun bindText(value: ZTextData) {
            viewmodel.setValueText(value)
        }
    }
}
