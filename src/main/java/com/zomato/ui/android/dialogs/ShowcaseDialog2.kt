/*
 * Builds a full-screen, title-less dialog from a ShowcaseData and an optional drawable. show() has
 * createDialog inflate home_showcase_layout and fill the title, message, image, coupon area and
 * terms text. It then sets up the action button and stretches the window to match its parent. The
 * latest dialog lives in the object's shared currentDialog field, which each build replaces and
 * which the button and close listeners dismiss. The dialog is built and returned but not shown
 * here.
 */
package com.zomato.ui.android.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.zimageloader.ZImageLoader

object ShowcaseDialog2 {

    /**
     * Holds the one dialog built most recently; each createDialog call overwrites it.
     */
    private var currentDialog: Dialog? = null

    /**
     * Height is derived from screen width, not height: a 1080 px wide screen gives 1080 * 1.65 =
     * 1782 px.
     */
    fun getDialogHeight(): Int {
        return (ViewUtils.getScreenWidth() * 1.65).toInt()
    }

    private var hideActionButton = false

    @Suppress("unused")
    @JvmStatic
    fun show(context: Context?, drawable: Drawable?, data: ShowcaseData?): Dialog? {
        // A null context returns null before any dialog is built, leaving currentDialog untouched.
        if (context == null) return null

        // With null data nothing is built, and whatever currentDialog already holds (a previous
        // dialog or null) is returned.
        if (data != null) {
            val buttonText = data.actionText
            val action = data.action
            createDialog(context, drawable, data)
            hideActionButton = buttonText == null || buttonText.isEmpty()
            val actionButton = currentDialog?.findViewById<ZButton>(R.id.actionButton)
            // A null or empty actionText hides the button; otherwise a tap calls the action with a
            // null view and then dismisses the dialog.
            if (buttonText != null && buttonText.isNotEmpty()) {
                actionButton?.visibility = View.VISIBLE
                actionButton?.text = buttonText
                actionButton?.setOnClickListener {
                    action?.onClick(null)
                    currentDialog?.dismiss()
                }

            } else {
                actionButton?.visibility = View.GONE
            }

            // The layout is set after setContentView so that the window fills its parent in both
            // dimensions.
            if (currentDialog?.window != null) {
                currentDialog?.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

            }

        }

        return currentDialog
    }

    private fun createDialog(context: Context, drawable: Drawable?, data: ShowcaseData) {
        // The title feature must be requested before setContentView, which is why it comes first.
        currentDialog = Dialog(context, R.style.FullScreenDialog)
        currentDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        currentDialog?.setContentView(R.layout.home_showcase_layout)

        val showcaseImageView = currentDialog?.findViewById<View>(R.id.showcase_imageview)

        val couponCodeTitle = currentDialog?.findViewById<ZTextView>(R.id.couponCodeTitle)
        val couponCode = currentDialog?.findViewById<ZTextView>(R.id.couponCode)
        val tncTxt = currentDialog?.findViewById<ZTextView>(R.id.tnc)
        val crossIcon = currentDialog?.findViewById<ZIconFontTextView>(R.id.closeIcon)
        val layout = currentDialog?.findViewById<ConstraintLayout>(R.id.couponLayout)
        crossIcon?.setOnClickListener { currentDialog?.dismiss() }

        (currentDialog?.findViewById<View>(R.id.title) as ZTextView).text =
            data.title

        (currentDialog?.findViewById<View>(R.id.subtitle) as ZTextView).text =
            data.message

        // Image precedence: a given drawable wins, then data.subtitle is passed to the image
        // loader as the source, and otherwise the image view is hidden.
        if (drawable != null) {
            (showcaseImageView as ImageView).setImageDrawable(drawable)
        } else if (!TextUtils.isEmpty(data.subtitle)) {
            ZImageLoader.load(showcaseImageView as ImageView, null, data.subtitle, 0)
        } else {
            showcaseImageView?.visibility = View.GONE
        }

        // With no footerText, the coupon title and code are hidden on a white layout; otherwise
        // hint and footerText fill them on a grey background.
        if (data.footerText.isNullOrEmpty()) {
            couponCodeTitle?.visibility = View.GONE
            couponCode?.visibility = View.GONE
            layout?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
        } else {
            couponCodeTitle?.visibility = View.VISIBLE
            couponCode?.visibility = View.VISIBLE
            couponCodeTitle?.text = data.hint
            couponCode?.text = data.footerText
            layout?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_grey_100))
        }

        tncTxt?.text = data.linkText
    }
}
