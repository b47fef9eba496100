/*
 * Toolbar activity that hosts GoldRefundMembershipFragment. newIntent stores a
 * RefundMembershipInitModel as a serializable extra, and onCreate reads it back, sets the page
 * title and adds the fragment with that model. Messages sent by the fragment through
 * MessageListener replace the toolbar title.
 */
package com.application.zomato.red.screens.cancelmembership

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.facebook.FragmentUtils
import com.application.zomato.red.screens.cancelmembership.data.RefundMembershipInitModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class GoldRefundMembershipActivity : ZToolBarActivity(), GoldRefundMembershipFragment.MessageListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        setToolbarTitleWithIndent(
            ResourceUtils.getString3(R.string.cancel_membership_page_title),
            true,
            0
        )
        // The safe cast gives null when the extra is missing or of another type, and the fragment
        // then gets null.
        val initModel = intent?.getSerializableExtra("init_model") as? RefundMembershipInitModel
        FragmentUtils.addFragment(
            GoldRefundMembershipFragment.newInstance(initModel),
            R.id.fragment_holder_container,
            supportFragmentManager,
            "GoldRefundMembershipFragment"
        )
    }

    /**
     * Does nothing when there is no toolbar; a null message is passed on as it is.
     */
    override fun onMessage(message: String?) {
        toolbar?.setTitleString(message)
    }

    companion object{
        fun newIntent(context: Context, initModel: RefundMembershipInitModel): Intent {
            val intent = Intent(context, GoldRefundMembershipActivity::class.java)
            // The key must match the one read in onCreate.
            intent.putExtra("init_model", initModel)
            return intent
        }
    }
}
