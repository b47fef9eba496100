/*
 * Hosts the refund membership screen in a toolbar activity. createIntent stores the init model as
 * an extra under "init_model", and onCreate reads it back and passes it to a newly added
 * GoldRefundMembershipFragment. Messages from that fragment come back through onMessage and become
 * the toolbar title.
 */
package com.application.zomato.red.screens.cancelmembership

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.facebook.FragmentUtils
import com.application.zomato.R
import com.application.zomato.red.screens.cancelmembership.data.RefundMembershipInitModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class GoldRefundSuccessActivity : ZToolBarActivity(), GoldRefundMembershipFragment.MessageListener {

    companion object {
        fun createIntent(context: Context, initModel: RefundMembershipInitModel): Intent {
            val intent = Intent(context, GoldRefundSuccessActivity::class.java)
            intent.putExtra("init_model", initModel)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        setToolbarTitleWithIndent(ResourceUtils.getString(R.string.refund_success_page_title), true, 1)
        // If the extra is missing or is not a RefundMembershipInitModel, the safe cast hands null
        // to newInstance.
        FragmentUtils.addFragment(
            GoldRefundMembershipFragment.newInstance(intent?.getSerializableExtra("init_model") as? RefundMembershipInitModel),
            R.id.fragment_holder_container,
            supportFragmentManager,
            "GoldRefundMembershipFragment"
        )
    }

    /**
     * A null message is passed straight to setTitleString, and nothing happens if getToolbar
     * returns null.
     */
    override fun onMessage(message: String?) {
        getToolbar()?.setTitleString(message)
    }
}
