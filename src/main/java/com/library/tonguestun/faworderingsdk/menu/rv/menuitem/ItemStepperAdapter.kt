/*
 * Turns stepper add and remove taps into ItemActionListener calls. It changes the quantity of the
 * MenuItemData the view model holds at that moment, in place, and then reports the new quantity,
 * the old one and the item. For example, 2 becomes 3 and the listener gets 3 and 2. With no item,
 * nothing runs.
 */
package com.library.tonguestun.faworderingsdk.menu.rv.menuitem

import com.zomato.ui.lib.molecules.ZStepper

class ItemStepperAdapter(
    private val viewModel: MenuItemViewModel,
    private val listener: MenuItemViewRenderer.ItemActionListener?
) : ZStepper.StepperListener {
    override fun onAdd() {
        viewModel.item?.let { item ->
            val oldQuantity = item.quantity
            item.quantity = item.quantity + 1
            listener?.onStepChanged(
                item.itemId, item.counterId, item.quantity, oldQuantity, item.price, item
            )
        }
    }

    override fun onRemove() {
        viewModel.item?.let { item ->
            val oldQuantity = item.quantity
            item.quantity = item.quantity - 1
            listener?.onStepChanged(
                item.itemId, item.counterId, item.quantity, oldQuantity, item.price, item
            )
        }
    }

    override fun onMaxReached() {}
}
