/*
 * A binding view holder for a menu item row that reports quantity changes through its own
 * QuantityListener instead of the renderer's ItemActionListener. create inflates MenuItemBinding,
 * sets a new MenuItemViewModel on it and builds the holder, whose init installs a stepper listener
 * on that view model. That listener edits the bound item's quantity in place. It passes the item
 * id, counter id, new and old quantity and price, but not the item itself.
 */
package com.library.tonguestun.faworderingsdk.menu.rv.menuitem

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.databinding.MenuItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.molecules.ZStepper

class MenuItemViewHolder(
    binding: MenuItemBinding,
    viewModel: MenuItemViewModel,
    private val listener: QuantityListener?
) : BindingViewHolder<MenuItemData, MenuItemViewModel>(binding, viewModel){
    init {
        viewModel.setStepperListener(object : ZStepper.StepperListener {
            override fun onAdd() {
                viewModel.item?.let { item ->
                    val oldQuantity = item.quantity
                    item.quantity = item.quantity + 1
                    listener?.onQuantityChanged(item.itemId, item.counterId, item.quantity , oldQuantity, item.price)
                }
            }

            override fun onRemove() {
                viewModel.item?.let { item ->
                    val oldQuantity = item.quantity
                    item.quantity = item.quantity - 1
                    listener?.onQuantityChanged(item.itemId, item.counterId, item.quantity, oldQuantity, item.price)
                }
            }

            override fun onMaxReached() {}

        })
    }

    companion object {
        fun create(parent: ViewGroup, listener: QuantityListener?): MenuItemViewHolder {
            val binding = MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = MenuItemViewModel()
            binding.setMenuItem(viewModel)
            return MenuItemViewHolder(binding, viewModel, listener)
        }
    }

    interface QuantityListener {
        /**
         * @oldQuantity is the quantity before the item has changed.
         */
        fun onQuantityChanged(itemId: String, counterId: String, newQuantity: Int, oldQuantity: Int, price : Double)
    }
}
