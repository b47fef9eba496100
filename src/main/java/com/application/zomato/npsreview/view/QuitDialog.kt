/*
 * Shows an untitled quit confirmation dialog and reports the tapped button to the hosting
 * activity, but only if that activity implements QuitListener. show creates the fragment and adds
 * it through the activity's fragment manager. onCreateDialog then lightly dims the window, and
 * onCreateView wires both buttons, stops outside taps from cancelling and gives the card a rounded
 * white background. Neither button dismisses the dialog here; each listener callback receives the
 * dialog so the host can act on it.
 */
package com.application.zomato.npsreview.view

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.binding.QuitDialogBinding
import com.zomato.ui.android.utils.ViewUtils

class QuitDialog : DialogFragment() {
    companion object {
        fun show(activity: FragmentActivity) {
            val dialog = QuitDialog()
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            // The tag names this fragment inside the activity's fragment manager.
            dialog.show(activity.supportFragmentManager, "QuitDialog")
        }
    }

    interface QuitListener {
        fun onQuitConfirmed(dialog: QuitDialog?)
        fun onQuitCancelled(dialog: QuitDialog?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = QuitDialogBinding.inflate(inflater, container, false)
        // The activity is cast when the button is clicked, so a host that does not implement
        // QuitListener gets no callback and nothing else happens.
        binding.continueButton.setOnClickListener {
            (activity as? QuitListener)?.onQuitCancelled(this)
        }
        binding.quitButton.setOnClickListener {
            (activity as? QuitListener)?.onQuitConfirmed(this)
        }
        // This only stops cancellation from taps outside the card; it does not change what the
        // back key does.
        dialog?.setCanceledOnTouchOutside(false)
        val backgroundDrawable: Drawable = ViewUtils.createRoundedDrawable(ResourceUtils.getColor(R.color.color_white), ResourceUtils.getDimension(R.dimen.sushi_spacing_base))
        // TouchConsumer returns true for every touch, so touches on the card itself are consumed
        // at the card.
        binding.dialogView.setOnTouchListener(TouchConsumer)
        binding.dialogView.background = backgroundDrawable
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A dim amount of 0.1 darkens the screen behind the dialog only slightly.
        dialog.window?.attributes?.dimAmount = 0.1f
        return dialog
    }
}
