/*
 * Renders the post-order text-field row: an input field plus an embedded, wrapping list of tags.
 * createViewHolder inflates the row and gives the tag list a flex layout. bindView fills the tags
 * adapter and sets the input's color, hint, text, focus-based hint swap and text watcher.
 * onActionClick, which this class receives as the ValetActionListener of the tag rows, replaces
 * the input text. The renderer keeps one tags adapter and remembers only the most recently created
 * holder, which onActionClick writes to, so createViewHolder must run before any action arrives.
 */
package com.library.zomato.ordering.postorder.renderer

import com.library.zomato.ordering.R
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.library.zomato.ordering.crystalrevolution.util.FlexBoxManager
import com.library.zomato.ordering.postorder.data.PostOrderTextFieldRvData
import com.library.zomato.ordering.postorder.valet.view.ValetActionListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView
import com.zomato.ui.lib.molecules.ZTextInputField
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class PostOrderViewActionRenderer(val interaction: PostOrderEditableInteraction) :
        ViewRenderer2<PostOrderTextFieldRvData, BaseViewHolder>(PostOrderTextFieldRvData::class.java), ValetActionListener {

    /**
     * One adapter per renderer instance, with this renderer passed as the tags' listener; every
     * bound row attaches this same adapter, so all rows share its items.
     */
    private val adapter = UniversalAdapter(listOf(PostOrderTagsRenderer(this)))
    /**
     * Set in createViewHolder to the newest holder; reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var holder: BaseViewHolder

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val context: Context = parent.context
        val convertView = LayoutInflater.from(context).inflate(R.layout.layout_post_order_text_field, parent, false)
        convertView.apply {
            // Nullable lookup: a layout without tagsRV simply gets no layout manager.
            val recyclerView: ZTouchInterceptRecyclerView? = findViewById(R.id.tagsRV)
            recyclerView?.apply {
                layoutManager = createFlexLayoutManager(parent)
            }
        }
        val holder = BaseViewHolder(convertView)
        this.holder = holder
        return holder
    }

    override fun bindView(item: PostOrderTextFieldRvData, viewHolder: BaseViewHolder?) {
        super.bindView(item, viewHolder)
        viewHolder?.itemView?.apply {
            // When tagsData is null, the tag list is neither attached nor updated on this bind.
            if (item.tagsData != null) {
                findViewById<ZTouchInterceptRecyclerView?>(R.id.tagsRV)?.apply {
                    adapter = this@PostOrderViewActionRenderer.adapter
                }
                // A null tagsList becomes an empty list, which clears the shown tags.
                adapter.setItems(item.tagsData.tagsList?.toMutableList() ?: ArrayList())
            }
            item.textFieldData.let { textFieldData ->
                findViewById<ZTextInputField?>(R.id.inputLayout)?.setEditTextColor(getTextColor())
                findViewById<ZTextInputField?>(R.id.inputLayout)?.setHint(textFieldData.placeholder?.title?.text.orEmpty())
                findViewById<ZTextInputField?>(R.id.inputLayout)?.setTextWithSelection(textFieldData.text.orEmpty())
                // Swaps the hint on focus: the title while focused, the placeholder otherwise. For
                // example, with title "Name" and placeholder "Enter name", focusing shows "Name"
                // and leaving shows "Enter name"; a missing text gives an empty hint.
                findViewById<ZTextInputField?>(R.id.inputLayout)?.setEditTextFocusListener(object : View.OnFocusChangeListener {
                    override fun onFocusChange(view: View?, hasFocus: Boolean) {
                        findViewById<ZTextInputField>(R.id.inputLayout).setHint(
                                if (hasFocus) {
                                    textFieldData.title?.title?.text.orEmpty()
                                } else {
                                    textFieldData.placeholder?.title?.text.orEmpty()
                                })
                    }
                })
                findViewById<ZTextInputField?>(R.id.inputLayout)?.setTextWatcher(object : TextWatcher {
                    // Only afterTextChanged is forwarded, so the interaction sees the text after
                    // each edit; the other two callbacks do nothing.
                    override fun afterTextChanged(editable: Editable?) {
                        interaction.onTextChanged(editable)
                    }

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                    }
                })
            }
        }
    }

    /**
     * Replaces the input text with the given text unless the two already match ignoring case. For
     * example, input "fast" with text "FAST" is left alone, while input "" with text "Slow"
     * becomes "Slow". A null text never matches, so it sets the input to empty. If the input field
     * is missing, nothing happens.
     */
    override fun onActionClick(text: String?) {
        holder.itemView.apply {
            val inputText = findViewById<ZTextInputField?>(R.id.inputLayout)?.getInputText()?.toString()
            if (inputText != null && !inputText.equals(text, ignoreCase = true)) {
                findViewById<ZTextInputField?>(R.id.inputLayout)?.setTextWithSelection(text.orEmpty())
            }
        }
    }

    /**
     * WRAP lets tags flow onto new lines when a line fills, and FLEX_END aligns items at the
     * cross-axis end of each line.
     */
    fun createFlexLayoutManager(parent: ViewGroup): FlexBoxManager {
        return FlexBoxManager(parent.context).apply {
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.FLEX_END
        }
    }

    /**
     * Resolved from the current theme's primary text color on every bind.
     */
    fun getTextColor(): Int {
        return ResourceUtils.getThemeColor(android.R.attr.textColorPrimary)
    }
}
