/*
 * Hosts the FAQ screen. start packs a GoldFaqInitModel into the intent, and onCreate sets up the
 * toolbar with a default FAQ title, then adds a GoldFaqFragment built from that model. The
 * fragment later pushes its loaded title back through onTitleChanged. It finds this activity as
 * its title listener by casting its context, so the interface must stay implemented here.
 */
package com.application.zomato.red.screens.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.application.zomato.facebook.FragmentUtils
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class GoldFAQActivity : ZToolBarActivity(), GoldFaqFragment.OnTitleChangeListener {

    companion object {
        @JvmStatic
        fun start(context: Context, initModel: GoldFaqInitModel) {
            context.startActivity(Intent(context, GoldFAQActivity::class.java).apply {
                // This key must match the one read back in onCreate.
                putExtra("init_model", initModel)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gold_plan)
        setToolbarWithTitle(findViewById<Toolbar>(R.id.toolbar), ResourceUtils.getString(R.string.faq_short),
            false, Menu.NONE)
        val model = intent?.getSerializableExtra("init_model")
        // A missing or mismatched extra becomes null, which makes the fragment use
        // RemoteFaqRepository, whose fetch then reports an error.
        FragmentUtils.addFragment(GoldFaqFragment.newInstance(model as? GoldFaqInitModel),
            R.id.container, supportFragmentManager, "GoldFaqFragment")
    }

    /*
     ***************************************************************************
     ************************* OnTitleChangeListener ***************************
     ***************************************************************************
     */
    override fun onTitleChanged(title: String?) {
        toolbar?.setTitleString(title)
    }
}
