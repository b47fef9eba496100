/*
 * Builds list holders for restaurant-contact items. Each holder inflates the contact layout into
 * the parent's context, creates a new RestaurantContactVM and sets it on the binding. It returns
 * both as a BindingViewHolder. Each view model receives the renderer's shared LiveData.
 */
package com.application.zomato.infinity.confirmation.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.RestaurantContactBinding
import com.application.zomato.infinity.confirmation.viewmodels.RestaurantContactVM
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class RestaurantContactViewRenderer(private  val resultLiveData : MutableLiveData<InteractionModel>? = null) : BaseSimpleRenderer<RestaurantContactVM.Companion.ItemData>(RestaurantContactVM.Companion.ItemData::class.java) {
    override fun createViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        return group?.let {
            createHolder(it)
        }!!
    }

    fun createHolder(parent: ViewGroup): BindingViewHolder<RestaurantContactVM.Companion.ItemData,RestaurantContactVM> {
        // The layout is inflated unattached, because RecyclerView attaches holder views itself.
        val binding = RestaurantContactBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        // Every contact view model shares one resultLiveData, which is null when the renderer uses
        // the default argument.
        val vm = RestaurantContactVM(resultLiveData)
        binding.setViewModel(vm)
        return BindingViewHolder(binding, vm)
    }

}
