/*
 * Renders MealBookDateTimeVM item data as the horizontal meal picker row. Each holder inflates the
 * layout and gets its own view model, which is handed the renderer's shared interactions LiveData.
 * Full binds use the base renderer. rebindView rebinds from the first payload only, not from the
 * data argument.
 */
package com.application.zomato.infinity.booking.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.MealHorPickerBinding
import com.application.zomato.infinity.booking.viewmodels.MealBookDateTimeVM
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * Every view model created here shares this interactions LiveData, so all rows feed one observer.
 */
class MealDateTimeRenderer(private val interactions: MutableLiveData<InteractionModel>) : BaseSimpleRenderer<MealBookDateTimeVM.Companion.ItemData>(MealBookDateTimeVM.Companion.ItemData::class.java) {


    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(parent)
    }

    override fun rebindView(
        data: MealBookDateTimeVM.Companion.ItemData,
        holder: RecyclerView.ViewHolder?,
        payloads: List<Any>
    ) {
        // Casts to the holder type that createHolder builds; a holder of any other type would
        // throw ClassCastException.
        bind(
            data = data as MealBookDateTimeVM.Companion.ItemData,
            holder = holder as BindingViewHolder<MealBookDateTimeVM.Companion.ItemData, MealBookDateTimeVM>?,
            payloads = payloads
        )
    }

    fun createHolder(parent: ViewGroup) : BindingViewHolder<MealBookDateTimeVM.Companion.ItemData, MealBookDateTimeVM> {
        // attachToParent is false because RecyclerView attaches item views itself.
        val binding = MealHorPickerBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        // One view model per holder, reused when the holder is recycled.
        val viewModel = MealBookDateTimeVM(interactions)
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }

    fun bind(data: MealBookDateTimeVM.Companion.ItemData, holder: BindingViewHolder<MealBookDateTimeVM.Companion.ItemData, MealBookDateTimeVM>?, payloads:List<Any?>) {
        // Payloads such as [itemData, other] bind itemData. An empty list, or a first payload of
        // another type, binds null.
        val payload = payloads.getOrNull(0) as? MealBookDateTimeVM.Companion.ItemData
        holder?.bind(payload)
    }

}
