/*
 * Shows a full-width dialog with a title, a subtitle and up to two buttons, all filled from a
 * DialogData. Each text view or button is hidden when its text is empty; otherwise its text is
 * set, along with an optional named color and a click handler for buttons. The negative button
 * closes the dialog before calling its callback, while the positive button only calls its
 * callback.
 */
package com.application.zomato.red.planpage.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.application.zomato.R
import com.zomato.ui.android.buttons.ZUKButton
import com.zomato.ui.android.nitro.textViewNew.NitroTextView

/**
 * negativeCallback defaults to null so callers may leave it out; positiveCallback must be passed
 * but may also be null.
 */
class DualButtonDialog(context: Context, private val data: DialogData, private val positiveCallback: ((DialogData) -> Unit)?, private val negativeCallback: ((DialogData) -> Unit)? = null) : Dialog(context) {
    /**
     * The two color fields hold names that are turned into ZUKButton color indexes.
     */
    interface DialogData {
        val title: String
        val subtitle: String
        val negativeButtonText: String
        val positiveButtonText: String
        val negativeButtonColor: String
        val positiveButtonColor: String
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dual_button_pop_up)

        // Set after setContentView so the window spans the screen width and is only as tall as its
        // content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        // Marks the title clickable; no click listener is attached to it here.
        findViewById<NitroTextView>(R.id.title)?.let { texView ->
            texView.isClickable = true
        }

        findViewById<NitroTextView>(R.id.title)?.let { textView ->
            if(TextUtils.isEmpty(data.title)){
                textView.visibility = View.GONE
            }else{
                textView.text = data.title
            }
        }

        findViewById<NitroTextView>(R.id.subtitle)?.let { textView ->
            if(TextUtils.isEmpty(data.subtitle)){
                textView.visibility = View.GONE
            }else{
                textView.text = data.subtitle
            }
        }

        findViewById<ZUKButton>(R.id.negative_button)?.let { zukButton ->
            if(TextUtils.isEmpty(data.negativeButtonText)){
                zukButton.visibility = View.GONE
            }else{
                zukButton.setButtonPrimaryText(data.negativeButtonText)
                // A result of -Integer.MAX_VALUE is treated as no match, and the button keeps the
                // color from its layout.
                if(ZUKButton.colorNameToIndex(data.negativeButtonColor) != -Integer.MAX_VALUE){
                    zukButton.setButtonColor(ZUKButton.colorNameToIndex(data.negativeButtonColor))
                }
                // Dismisses first, so the negative callback runs with the dialog already closed.
                zukButton.setOnClickListener {
                    dismiss()
                    negativeCallback?.invoke(data)
                }
            }
        }

        findViewById<ZUKButton>(R.id.positive_button)?.let { zukButton ->
            if(TextUtils.isEmpty((data.positiveButtonText))){
                zukButton.visibility = View.GONE
            }else{
                zukButton.setButtonPrimaryText(data.positiveButtonText)
                val buttoncolorId = ZUKButton.colorNameToIndex(data.positiveButtonColor)
                if(buttoncolorId != -Integer.MAX_VALUE){
                    zukButton.setButtonColor(buttoncolorId)
                }
                // Unlike the negative button, this does not dismiss; the dialog stays open unless
                // the callback or its caller closes it.
                zukButton.setOnClickListener {
                    positiveCallback?.invoke(data)
                }
            }
        }
    }
}
