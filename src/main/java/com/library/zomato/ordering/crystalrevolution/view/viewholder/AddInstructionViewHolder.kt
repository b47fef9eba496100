/*
 * Binds an instruction entry row: image, title, subtitle and a text input whose edits flow back to
 * both the host and the bound data. bind stores the item's identifier and data first, then fills
 * the views and sets up the input according to the data's inactive flag. afterTextChanged then
 * reports each edit through AddInstructionInteraction with that identifier and writes the text
 * into the data so a later bind restores it. Once loading ends, onHideLoading re-applies
 * editability from the same data, and a touch layer keeps the parent from taking over gestures on
 * the input.
 */
package com.library.zomato.ordering.crystalrevolution.view.viewholder

import com.library.zomato.ordering.R
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.crystalrevolution.data.AddInstructionData
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.molecules.ZTextInputField
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener

class AddInstructionViewHolder(
    itemView: View,
    private val interaction: AddInstructionInteraction
): RecyclerView.ViewHolder(itemView), TextWatcher, LoadingStateListener {

    /**
     * Holds the bound item's identifier for change callbacks; before the first bind it keeps its
     * initial value.
     */
    private var identifier: String = ""
    private var instructionData: AddInstructionData? = null

    init {
        setupTouchLayer()
        // The holder itself is the watcher, attached once here rather than in bind, so rebinding
        // attaches none.
        itemView.findViewById<ZTextInputField>(R.id.edit_text).setTextWatcher(this)
    }

    interface AddInstructionInteraction {
        fun onInstructionChanged(identifier: String, instruction: String)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(s: Editable?) {
        interaction.onInstructionChanged(identifier, s.toString())
        // Writing back keeps the typed text in the data, so a rebind after scrolling restores it
        // through the instructionText branch of bind.
        instructionData?.instructionText = s.toString()
    }

    /**
     * The watcher is attached once at construction, so nothing is needed when loading shows.
     */
    override fun onShowLoading() {
    }

    /**
     * Restores input editability from the bound data once loading ends.
     */
    override fun onHideLoading() {
        itemView.findViewById<ZTextInputField>(R.id.edit_text).setEditable(instructionData?.isInactive != true)
    }

    fun bind(data: AddInstructionData) {
        // Assigned before the text is restored below, so a change callback triggered by that
        // setText reports this item rather than the previously bound one.
        identifier = data.identifier
        instructionData = data

        // The let block yields the image view, so the hiding branch runs only when data.image is
        // null.
        data.image?.let { imageData ->
            itemView.findViewById<ZRoundedImageView>(R.id.image).apply {
                loadImage(imageData)
                visibility = View.VISIBLE
            }
        } ?: itemView.findViewById<ZRoundedImageView>(R.id.image).apply {
            visibility = View.GONE
        }

        itemView.findViewById<ZTextView>(R.id.title)?.run {
            bindZTextData(ZTextData.create(
                    type = 24,
                    textData = data.title,
                    textColorAttr = android.R.attr.textColorPrimary
            ))
        }

        itemView.findViewById<ZTextView>(R.id.subtitle1)?.run {
            bindZTextData(ZTextData.create(
                    type = 22,
                    textData = data.subtitle1,
                    textColorAttr = android.R.attr.textColorSecondary
            ))
        }

        data.instructionText?.let {
            itemView.findViewById<ZTextInputField>(R.id.edit_text).inputEditText.setText(SpannableStringBuilder(it))
        }

        // An inactive item is only locked; hint, line limit, counter and focus keep whatever state
        // they already had.
        if (data.isInactive) {
            itemView.findViewById<ZTextInputField>(R.id.edit_text).setEditable(false)
        } else {
            itemView.findViewById<ZTextInputField>(R.id.edit_text).setEditable(true)
            itemView.findViewById<ZTextInputField>(R.id.edit_text).setHint(data.placeholder)
            itemView.findViewById<ZTextInputField>(R.id.edit_text).setMaxLines(5)

            // With a maxTextLength of 200 the counter shows a limit of 200; with none it is turned
            // off explicitly so a recycled row drops an earlier limit.
            data.maxTextLength?.let {
                itemView.findViewById<ZTextInputField>(R.id.edit_text).setCounterMaxLength(it)
                itemView.findViewById<ZTextInputField>(R.id.edit_text).setCounterEnabled(true)
            } ?: itemView.findViewById<ZTextInputField>(R.id.edit_text).setCounterEnabled(false)

            if (data.shouldBeFocusedAtStart) {
                itemView.findViewById<ZTextInputField>(R.id.edit_text).requestFocus()
            } else {
                itemView.findViewById<ZTextInputField>(R.id.edit_text).clearFocus()
            }
        }
    }

    private fun setupTouchLayer() {
        // Routes touches on the overlay through TouchInterceptListener so the parent list does not
        // take over the gesture partway through.
        itemView.findViewById<FrameLayout>(R.id.touch_layer).setOnTouchListener(TouchInterceptListener)
    }

}
