/*
 * Backs one selectable address tag chip. It exposes the title, the shared selected-tag LiveData
 * and the enabled LiveData of the bound AddressTagWithSelection, and it turns toggle clicks into
 * TagInteraction calls. Rebinding replaces selection, whose setter calls notifyChange so all the
 * derived getters are read again.
 */
package com.library.zomato.ordering.order.address.v2.mapping

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithSelection
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.buttons.ZUKToggleButton
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class AddressTagViewModel(private val interaction: TagInteraction) : ItemViewModel<AddressTagWithSelection>() {
    val toggleListener: ZUKToggleButton.ToggleClickInterceptor = object : ZUKToggleButton.ToggleClickInterceptor {
        // Always returns false, so the button never flips itself, and any visible change has to
        // come from the bound data. For an enabled tag it reports selected as !isToggled, or false
        // when button is null, so tapping an untoggled chip asks to select it. When enabled is
        // false or null, it asks to clear instead. With no selection, nothing is reported.
        override fun shouldToggle(button: ZUKToggleButton?): Boolean {
            val selection = selection
            if (selection != null) {
                if (selection.enabled.value == true) {
                    interaction.onTagSelected(selection.addressTag, button != null && !button.isToggled)
                } else {
                    interaction.onClearTag()
                }
            }
            return false
        }

        override fun afterButtonToggle(button: ZUKToggleButton?) {
        }
    }
    
    val titleText: String
        get() = (if (selection == null) null else selection?.addressTag?.title).orEmpty()
    
    /**
     * The title followed by two spaces and a dollar sign, so an empty title yields just that
     * suffix.
     */
    val formattedTitle: String
        get() = ((if (selection == null) null else selection?.addressTag?.title).orEmpty()) + "  $"
    private var selection: AddressTagWithSelection? = null
        set(selection) {
            field = selection
            notifyChange()
        }

    override fun setItem(item: AddressTagWithSelection?) {
        bind(item)
    }

    fun bind(selection: AddressTagWithSelection?) {
        this.selection = selection
    }

    interface TagInteraction {
        fun onTagSelected(addressTag: AddressTag, selected: Boolean)

        fun onClearTag()
    }
    
    val selectedAddressTagLive: LiveData<AddressTag>?
        get() = if (selection == null) null else selection?.selectedAddressTag

    val addressTag: AddressTag?
        get() = if (selection == null) null else selection?.addressTag
    
    val enabledLive: LiveData<Boolean>?
        get() = if (selection == null) null else selection?.enabled
}
