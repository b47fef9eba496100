/*
 * Renders menu item rows and routes stepper changes to an optional ItemActionListener.
 * createHolder inflates the layout and gives it a new MenuItemViewModel. It also installs an
 * ItemStepperAdapter on that view model, so stepper taps update the item and reach the listener
 * with the full MenuItemData. bindView casts the holder and calls bindItemView, which runs the
 * base binding and then fills the tag container.
 */
package com.library.tonguestun.faworderingsdk.menu.rv.menuitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.databinding.MenuItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ZImageTextSnippetType39
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class MenuItemViewRenderer(
    private val stepperListener: ItemActionListener? = null
): BaseSimpleRenderer<MenuItemData>(MenuItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createHolder(parent)

    override fun bindView(
        item: MenuItemData,
        holder: RecyclerView.ViewHolder?
    ) {
        // A holder of another type throws ClassCastException here; a null holder passes through
        // and skips tag binding.
        bindItemView(item as MenuItemData, holder as BindingViewHolder<MenuItemData, MenuItemViewModel>?)
    }

    fun createHolder(parent: ViewGroup): BindingViewHolder<MenuItemData, MenuItemViewModel> {
        val binding = MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = MenuItemViewModel()
        binding.setMenuItem(viewModel)
        bindStepper(viewModel, stepperListener)
        return BindingViewHolder(binding,viewModel)
    }

    fun bindItemView(item: MenuItemData, holder: BindingViewHolder<MenuItemData, MenuItemViewModel>?) {
        // The base binding runs first, and the tags are drawn afterwards into the row's
        // itemTagsContainer.
        super.bindView(item, holder)
        holder?.let {
                viewHolder ->
            val container = viewHolder.itemView?.findViewById<FlexboxLayout>(R.id.itemTagsContainer)
            bindTags(item,container)
        }
    }

    private fun bindStepper(
        viewModel: MenuItemViewModel,
        callback: ItemActionListener?
    ) {
        viewModel.setStepperListener(ItemStepperAdapter(viewModel, callback))
    }

    /**
     * A missing container does nothing. With at least one tag, the container is shown and the tags
     * are added through ZImageTextSnippetType39.addTags; otherwise the container is hidden, so a
     * recycled row hides its earlier tags.
     */
    private fun bindTags(item : MenuItemData, container : FlexboxLayout?){
        container?.apply {
            if(item.itemTags?.isNotEmpty() == true){
                container.visibility = View.VISIBLE
                ZImageTextSnippetType39.addTags(container, item.itemTags, 2)
            }else{
                container.visibility = View.GONE
            }
        }

    }



    interface ItemActionListener {
        /**
         * @oldQuantity is the quantity before the item has changed.
         */
        fun onStepChanged(
            itemId: String,
            counterId: String,
            newQuantity: Int,
            oldQuantity: Int,
            price: Double,
            item: MenuItemData
        )
    }
}
