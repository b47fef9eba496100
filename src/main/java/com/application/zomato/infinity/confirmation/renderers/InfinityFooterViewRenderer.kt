/*
 * Builds list holders for footer items. Each holder inflates the footer layout into the parent's
 * context, creates a new InfinityFooterVM and binds it. It returns the binding and the view model
 * together as a BindingViewHolder. Every footer view model gets the same optional LiveData that
 * the renderer was built with.
 */
package com.application.zomato.infinity.confirmation.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.ListItemFooterBinding
import com.application.zomato.infinity.confirmation.viewmodels.InfinityFooterVM
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class InfinityFooterViewRenderer(private  val resultLiveData : MutableLiveData<InteractionModel>? = null) : BaseSimpleRenderer<InfinityFooterVM.Companion.ItemData>(InfinityFooterVM.Companion.ItemData::class.java) {
    override fun createViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        // group is non-null by its type, so the holder always comes straight from createHolder.
        return group?.let {
            createHolder(it)
        }!!
    }

    fun createHolder(parent: ViewGroup): BindingViewHolder<InfinityFooterVM.Companion.ItemData,InfinityFooterVM> {
        // The layout is inflated unattached, because RecyclerView attaches holder views itself.
        val binding = ListItemFooterBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        // With the default constructor this LiveData is null.
        val vm = InfinityFooterVM(resultLiveData)
        binding.setVm(vm)
        return BindingViewHolder(binding, vm)
    }

}
