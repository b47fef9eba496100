/*
 * Shows the refund feedback screen from a GoldCancellationFeedbackPageData passed as an intent
 * extra. start puts the model under "init_model" and launches the activity. onCreate reads the
 * model back and either binds it or closes the screen. bindFeedbackPage fills the header view and
 * the button from the first section item.
 */
package com.application.zomato.red.screens.cancelmembership

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.app.uikit.UiKitActionRouter
import com.application.zomato.red.screens.cancelmembership.data.GoldCancellationFeedbackPageData
import com.application.zomato.red.screens.cancelmembership.snippets.MemberRefundHeaderData
import com.application.zomato.red.screens.cancelmembership.snippets.MembershipRefundHeaderView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getOrNull
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.data.text.ZTextData

class RefundGoldFeedbackActivity : ZToolBarActivity() {

    companion object {
        fun start(context: Context, initModel: GoldCancellationFeedbackPageData) {
            val intent = Intent(context, RefundGoldFeedbackActivity::class.java)
            intent.putExtra("init_model", initModel)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund_feedback)
        setToolbarTitleWithIndent(ResourceUtils.getString(R.string.refund_feedback_page_title), true, 1)
        // A missing extra, or an extra of any other type, finishes the activity right away.
        when (val intentModel = intent?.getSerializableExtra("init_model")) {
            is GoldCancellationFeedbackPageData -> bindFeedbackPage(intentModel)
            else -> finish()
        }
    }

    fun bindFeedbackPage(data: GoldCancellationFeedbackPageData) {
        // When present, the page title replaces the toolbar title set in onCreate.
        data.pageTitle?.let { getToolbar()?.setTitleString(it) }
        data.sectionItems?.let {
            // An empty section list returns from bindFeedbackPage and leaves the header and button
            // unbound. Only the first section item is ever used.
            with(it.getOrNull(0) ?: return) {
                val headerModel = MemberRefundHeaderData(ZTextData.create(25, this.title), ZTextData.create(22, this.subtitle), this.image)
                findViewById<MembershipRefundHeaderView>(R.id.header).setData(headerModel)
                findViewById<ZButton>(R.id.button).bind(this.button)
                // The click listener is set only when the button has a click action; otherwise
                // this code gives the bound button no listener.
                this.button?.clickAction?.let { itemData ->
                    findViewById<ZButton>(R.id.button).setOnClickListener {
                        UiKitActionRouter.handleActionItem(this@RefundGoldFeedbackActivity, itemData)
                    }
                }
            }
        }
    }

}
