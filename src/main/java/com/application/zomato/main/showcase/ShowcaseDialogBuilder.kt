/*
 * Builds and shows a showcase dialog from ShowcaseData, and wires up tracking for it. showDialog
 * attaches a click action that opens the deeplink. It then shows the dialog with the bitmap as
 * background. It attaches show and dismiss listeners that send tracking events and mark the
 * campaign viewed. Each tracking call is passed the same first value, the page name, and an event
 * number: 1 on show, 2 on click, 3 on dismiss.
 */
package com.application.zomato.main.showcase

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.application.zomato.app.AppHelper
import com.application.zomato.app.ZomatoApp
import com.application.zomato.routers.DeepLinkRouter
import com.zomato.ui.android.dialogs.ShowcaseDialog
import com.zomato.zdatakit.callbacks.ClickListener
import java.lang.ref.WeakReference

class ShowcaseDialogBuilder(context: Context) {

    private val pageName = "HomePage"

    private val contextRef = WeakReference(context)
    /**
     * Read once at construction from the current city id. This value is the first argument to
     * every tracking call.
     */
    private val appRuns = ZomatoApp.getInstance().currentCityId

    fun showDialog(showcaseData: ShowcaseData): Dialog? {
        val data = showcaseData.viewObject
        data.setAction(object : ClickListener {
            override fun onClick(view: View?) {
                openDeepLink(showcaseData.deeplink, showcaseData.campaignId)
            }
        })
        // If the context has been collected, a null context and null resources are passed on. The
        // returned dialog may be null.
        val dialog = ShowcaseDialog.show(
            contextRef.get(),
            BitmapDrawable(contextRef.get()?.resources, showcaseData.bitmap),
            data
        )

        // Listeners are attached only when a dialog was returned, so a null dialog causes no
        // tracking.
        dialog?.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialog: DialogInterface?) {
                AppHelper.trackShowcaseEvent(
                    appRuns,
                    showcaseData.campaignId,
                    1,
                    pageName
                )

                // Besides tracking, showing the dialog sends a request telling the server the
                // campaign was viewed.
                ShowcaseLiveData.markViewed(showcaseData.campaignId)
            }
        })

        dialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                AppHelper.trackShowcaseEvent(
                    appRuns,
                    showcaseData.campaignId,
                    3,
                    pageName
                )
            }
        })
        return dialog
    }

    private fun openDeepLink(uri: String?, campaignId: Int) {
        // The deeplink goes through DeepLinkRouter, tagged as in-app and triggered by the
        // showcase, rather than being opened directly.
        val intent = Intent(contextRef.get(), DeepLinkRouter::class.java)
        intent.putExtra("isSourceInApp", true)
        intent.putExtra("uri", uri)
        intent.putExtra("trigger_identifier", "showcase")
        contextRef.get()?.startActivity(intent)
        // The click event (2) is tracked even when the context is gone and no activity was
        // started.
        AppHelper.trackShowcaseEvent(
            appRuns,
            campaignId,
            2,
            pageName
        )
    }
}
