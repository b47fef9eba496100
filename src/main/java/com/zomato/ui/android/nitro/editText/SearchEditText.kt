/*
 * Sets up the secondary search field as a rounded search box with its error text hidden, and
 * forwards text changes, IME actions and cross taps to an optional SearchEditTextCallback. The
 * listeners read callback only when each event fires, so assigning it after construction takes
 * effect. With no callback set, events are dropped and editor actions return false.
 */
package com.zomato.ui.android.nitro.editText

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.callbacks.SearchEditTextCallback

class SearchEditText : SecondarySearchEditText {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Each shorter constructor fills in null attrs and zero style values and ends in the
     * four-argument super constructor.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    init {
        views.errorText.visibility = View.GONE
        setBackgroundResource(R.drawable.rounded_grey_drawable)

        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                callback?.afterTextChanged(editable)
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                callback?.onTextChanged(text, start, before, count)
            }
        }
        setTextWatcherWithDebounce(textWatcher, true)
        setOnEditorActionListener { view, actionId, event ->
            val currentCallback = callback
            if (currentCallback!= null) {
                currentCallback.onEditorAction(view, actionId, event)
            }
            else {
                // Returning false leaves the editor action unhandled, so the default handling
                // still applies.
                false
            }
        }

        setOnCrossClickListener(object : ZEditTextFinal.CrossClickListener {
            // onClick sends the text stored by the last onCrossClick, or an empty string if none
            // has arrived yet.
            private var crossText: String? = ""
            override fun onClick(view: View?) {
                callback?.onCrossClicked(crossText)
            }

            override fun onCrossClick(text: String?) {
                crossText = text
            }
        })

        views.editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        val smallPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_8)
        val smallPaddingHalf = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_4)

        // Left, right and bottom padding use nitro_vertical_padding_8, while top uses
        // nitro_vertical_padding_4.
        setPadding(smallPadding, smallPaddingHalf, smallPadding, ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_8))
    }


    /**
     * Declared after init, so its null initializer runs once init finishes; the listeners set up
     * there only read it later, when events fire.
     */
    var callback: SearchEditTextCallback? = null

    fun setEditTextClickListener(listener: View.OnClickListener) {
        views.editText.setOnClickListener(listener)
    }
}
