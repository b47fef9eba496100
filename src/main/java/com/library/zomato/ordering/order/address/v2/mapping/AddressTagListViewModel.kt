/*
 * Backs a row of address tag chips inside a list, using a UniversalAdapter with one renderer for
 * plain selectable tags and one for tags that carry an editable text field. Binding an
 * AddressTagField fills the adapter in one of two layouts, chosen by whether the selected tag is a
 * default one. updateDefaultVisibility later switches between those layouts by removing or
 * inserting items rather than rebinding. Clicks, edits, focus and done events from the child tag
 * and text models arrive through the two interfaces this class implements and are passed on to
 * Interaction.
 */
package com.library.zomato.ordering.order.address.v2.mapping

import androidx.lifecycle.LifecycleOwner
import com.library.zomato.ordering.R
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithSelection
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithText
import com.library.zomato.ordering.order.address.v2.rv.a.TagItemRenderer
import com.library.zomato.ordering.order.address.v2.rv.a.TagWithTextRenderer
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class AddressTagListViewModel :
    AddressTagViewModel.TagInteraction,
    AddressTextViewModel.Interaction, ItemViewModel<AddressTagField> {

    interface Interaction {
        fun onTagSelected(addressTag: AddressTag, selected: Boolean)
        fun  onClearClicked()
        fun onAliasTagSelected(text: String)
        fun onAliasEdited(addressTag: AddressTag, text: String)
    }

    private val interaction: Interaction
    var tagField: AddressTagField? = null
        private set
    /**
     * True while the adapter holds the full list, non-default tags included, and false while only
     * default tags are shown.
     */
    private var showingDefault: Boolean

    val clearEvent = SingleLiveEvent<Int?>()
    val adapter: UniversalAdapter
    /**
     * A single AddressField shared by every text item, so all of them show the same tagText and
     * hint. Its text is overwritten on each bind.
     */
    private val defaultField: AddressField

    constructor(interaction: Interaction, lifecycleOwner : LifecycleOwner) : super() {
        this.interaction = interaction
        val renderers: List<ViewRenderer2<*, *>> = listOf<ViewRenderer2<*, *>>(
            TagItemRenderer(this, lifecycleOwner),
            TagWithTextRenderer(this, this, lifecycleOwner)
        )
        adapter = UniversalAdapter(renderers)
        defaultField = AddressField(
            "",
            "",
            "",
            ResourceUtils.getString(R.string.ordersdk_save_as),
            false,
            false
        )
        showingDefault = true
    }

    override fun setItem(item: AddressTagField?) {
        bind(item)
    }

    /**
     * Does the same as bindTagField but also calls notifyChange so bound views refresh.
     */
    fun bind(tagField: AddressTagField?) {
        bindTagField(tagField)
        notifyChange()
    }

    fun bindTagField(tagField: AddressTagField?) {
        this.tagField = tagField
        // A null field is stored, but the adapter's current items are left untouched.
        if (tagField != null) {
            defaultField.text = tagField.tagText
            val selectedTag = tagField.selectedAddressTag.value
            // Example: with tags A, B and a default C, selecting C shows only C as a text item.
            // Otherwise A and B appear as selectable items and C as a text item, in list order.
            if (selectedTag != null && selectedTag.default) {
                adapter.replaceItems(
                    tagField.list.filter { tag: AddressTag -> tag.default }
                        .map { addressTag: AddressTag ->
                            AddressTagWithText(
                                addressTag,
                                tagField.selectedAddressTag,
                                tagField.tagsEnabled,
                                defaultField
                            )
                        })
                showingDefault = false
            } else {
                adapter.replaceItems(
                    tagField.list.map { addressTag: AddressTag ->
                        if (!addressTag.default) {
                            AddressTagWithSelection(
                                addressTag, tagField.selectedAddressTag,
                                tagField.tagsEnabled
                            )
                        } else {
                            AddressTagWithText(
                                addressTag, tagField.selectedAddressTag,
                                tagField.tagsEnabled, defaultField
                            )
                        }
                    }
                )
                showingDefault = true
            }
        }
    }

    override fun onClearTag() {
        interaction.onClearClicked()
    }

    override fun onTagSelected(tag: AddressTag, selected: Boolean) {
        interaction.onTagSelected(tag, selected)
    }

    /**
     * Finishing the edit goes through the same clear callback as onClearTag.
     */
    override fun onEditorDone(identifier: String) {
        interaction.onClearClicked()
    }

    /**
     * Focusing the text field is reported as picking the alias tag with the field's current text.
     */
    override fun onFocusChanged(identifier: String, text: String) {
        interaction.onAliasTagSelected(text)
    }

    override fun onTextEdited(identifier: String, text: String, oldText: String) {
        // Edits are passed on only while a default tag is selected and are dropped otherwise. The
        // identifier and oldText are not used.
        tagField?.selectedAddressTag?.value?.takeIf { it.default }?.let {
            interaction.onAliasEdited(it, text)
        }
    }

    /**
     * Switches the layout in place. Selecting a default tag while the full list is showing removes
     * a range of items from index 0. Clearing the tag, or choosing a non-default one, inserts the
     * non-default tags back at position 0.
     */
    fun updateDefaultVisibility(addressTag: AddressTag?) {
        if (addressTag != null && addressTag.default && showingDefault) {
            adapter.removeItemRange(0, adapter.itemCount - 1)
            showingDefault = false
        } else if ((addressTag == null || !addressTag.default) && !showingDefault) {
            tagField?.let { field ->
                adapter.insertItems(
                    field.list.filter { tag: AddressTag -> !tag.default }
                        .map { tag: AddressTag ->
                            AddressTagWithSelection(
                                tag, field.selectedAddressTag,
                                field.tagsEnabled
                            )
                        }.toMutableList(), 0
                )
                showingDefault = true
            }
            // clearEvent fires whenever this branch runs, even when tagField is null and nothing
            // was inserted.
            clearEvent.value = 0
        }
    }
}
